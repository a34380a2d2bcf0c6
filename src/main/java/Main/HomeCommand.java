/*
 * Leaves the current catalog view for a new search screen. It stops the running ticker, releases
 * the images held by the slide form's item set, and drops the slide form. It then shows a
 * SearchForm tied to the main form. On any exception it prints the trace and shows the main form
 * if there is one.
 */
package Main;

import unnamed.ActionEvent;
import unnamed.CatalogLoader;
import unnamed.Command;

final class HomeCommand extends Command {
                
                HomeCommand(final CatalogMidlet m, String s1, int i) {
                    super(s1, 5);
                    this.midlet = m;
                }

                public final void actionPerformed(ActionEvent event) {
                        try {
                            CatalogMidlet.getInstance().stopRunningTextTicker();
                            // Both the slide form and its item set are checked, since clearImages
                            // is only called with an existing set.
                            if ((CatalogMidlet.getSlideForm(midlet) != null) && (CatalogMidlet.getSlideForm(midlet).getItemSet() != null)) {
                                CatalogLoader.clearImages(CatalogMidlet.getSlideForm(midlet).getItemSet());
                            }
                            CatalogMidlet.clearSlideForm(midlet, null);
                            System.gc();
                            System.gc();
                            new SearchForm(CatalogMidlet.getMainForm(midlet)).show();
                        } catch (final Exception exception) {
                                exception.printStackTrace();
                                if (CatalogMidlet.getMainForm(midlet) != null) {
                                    CatalogMidlet.getMainForm(midlet).show();
                                }
                        }
                }
                
                private final CatalogMidlet midlet;

}
