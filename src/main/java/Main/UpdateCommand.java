/*
 * Asks the platform to open the URL held in the CheckAppNewVersionUrl application property. The
 * command uses id 9 and ignores any exception from the request.
 */
package Main;

import unnamed.ActionEvent;
import unnamed.Command;

final class UpdateCommand extends Command {
		
		private final CatalogMidlet midlet;
		
        UpdateCommand(final CatalogMidlet m, String s1, int i) {
                super(s1, 9);
                this.midlet = m;
        }
        
        public final void actionPerformed(ActionEvent event) {
            try {
                midlet.platformRequest(midlet.getAppProperty("CheckAppNewVersionUrl"));
            } catch (Exception e) {
            }
        }

}
