/*
 * When invoked as command id 6, opens the URL stored in the OperatorWAPPortal application property
 * through platformRequest. Any exception is swallowed, so a failed request leaves the screen
 * unchanged.
 */
package Main;

import unnamed.ActionEvent;
import unnamed.Command;

final class OperatorPortalCommand extends Command {
    
        OperatorPortalCommand(final CatalogMidlet m, String s1, int i) {
                super(s1, 6);
                this.midlet = m;
        }

        public final void actionPerformed(ActionEvent event) {
            try {
                this.midlet.platformRequest(midlet.getAppProperty("OperatorWAPPortal"));
            } catch (Exception e) {
            }
        }


		private final CatalogMidlet midlet;

}
