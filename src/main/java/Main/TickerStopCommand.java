/*
 * Stops the running text ticker, then runs a ClearCategoryTask built with this command. The task
 * can read the owning midlet through getMidlet.
 */
package Main;

import unnamed.ActionEvent;
import unnamed.Command;

final class TickerStopCommand extends Command {
		
		TickerStopCommand(final CatalogMidlet m, String s1, int i) {
                super(s1, 10);
                this.midlet = m;
        }

        public final void actionPerformed(ActionEvent event) {
                CatalogMidlet.getInstance().stopRunningTextTicker();
                new Thread(new ClearCategoryTask(this)).run();
        }

		/**
		 * @return midlet
		 */
		static CatalogMidlet getMidlet(TickerStopCommand tickerStopCommand) {
			// Static accessor that lets the task reach the private midlet field.
			return tickerStopCommand.midlet;
		}
                
		private final CatalogMidlet midlet;
        
}
