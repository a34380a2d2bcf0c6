/*
 * Shows an about screen when invoked. If the "about" image resource loads, a dialog uses it as its
 * background; otherwise a standard text dialog with one dismiss command appears. Any exception is
 * printed, and control falls back to the main form if one exists.
 */
package Main;

import unnamed.ActionEvent;
import unnamed.Bitmap;
import unnamed.Command;
import unnamed.Dialog;
import unnamed.Style;
import unnamed.TextCodec;

final class AboutCommand extends Command {
                
                AboutCommand(final CatalogMidlet m, String s1, int i) {
                    super(s1, 2);
                    this.midlet = m;
                }

                public final void actionPerformed(ActionEvent event) {
                    try {
                        
                            System.gc();
                            System.gc();
                            // Garbage collection is requested twice before the bitmap is loaded,
                            // and a null result selects the text-dialog branch below.
                            Bitmap about = CatalogMidlet.getImageResource("about");
                            if (about != null) {
                                    Dialog alert = new Dialog();
                                    alert.getStyle().setBgImage(about, false);
                                    Style style = alert.getDialogStyle();
                                    style.setBgTransparency(0, false);
                                    alert.setDialogPosition(4);
                                    alert.addCommand(new Command("רוגס"));
                                    alert.show();
                                    return;
                            } else {
                        	String string = TextCodec.reorder("האפליקציה משמשת כקטלוג משחקים בממשק מרהיב וחדשני. מומלץ לעדכן פעם בשבוע בכדי לקבל את המשחקים החדשים ביותר. העדכון מתבצע תוך שימוש בחבילת הגלישה הקיימת.");
                                // If reorder returns null, a fixed fallback text is shown in place
                                // of the description.
                                Dialog.show("תודוא", string == null ? "Powered byAcmeSoft" : string, "רוגס", null);
                            }
                        
                    } catch (final Exception exception) {
                            exception.printStackTrace();
                            // The main form is checked for null because recovery applies only once
                            // one exists; otherwise nothing is shown after the trace.
                            if (CatalogMidlet.getMainForm(midlet) != null) {
                            	CatalogMidlet.getMainForm(midlet).show();
                            }
                    }
                }
        
		private final CatalogMidlet midlet;
        
}
