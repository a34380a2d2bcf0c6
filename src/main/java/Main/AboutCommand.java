package Main;

import unnamed.Bitmap;
import unnamed.aw;
import unnamed.cg;
import unnamed.ck;
import unnamed.t;
import unnamed.x;

final class AboutCommand extends cg {
                
                AboutCommand(final CatalogMidlet m, String s1, int i) {
                    super(s1, 2);
                    this.midlet = m;
                }

                /**
                 * Shows the "about" image in a dialog when that resource exists, and a text alert
                 * otherwise. On any exception it falls back to the main form.
                 */
                public final void actionPerformed(x event) {
                    try {
                        
                            // Collections are requested before the image resource is loaded.
                            System.gc();
                            System.gc();
                            Bitmap about = CatalogMidlet.getImageResource("about");
                            if (about != null) {
                                    aw alert = new aw();
                                    alert.a_8().a(about, false);
                                    ck style = alert.c_5();
                                    style.e(0, false);
                                    alert.c(4);
                                    alert.d(new cg("רוגס"));
                                    alert.s();
                                    return;
                            } else {
                        	String string = t.a("האפליקציה משמשת כקטלוג משחקים בממשק מרהיב וחדשני. מומלץ לעדכן פעם בשבוע בכדי לקבל את המשחקים החדשים ביותר. העדכון מתבצע תוך שימוש בחבילת הגלישה הקיימת.");
                                // Uses a fixed English line when the text conversion returns null.
                                aw.a("תודוא", string == null ? "Powered byAcmeSoft" : string, "רוגס", null);
                            }
                        
                    } catch (final Exception exception) {
                            exception.printStackTrace();
                            // The main form may not exist yet, hence the null check before showing
                            // it.
                            if (CatalogMidlet.getMainForm(midlet) != null) {
                            	CatalogMidlet.getMainForm(midlet).s();
                            }
                    }
                }
        
		private final CatalogMidlet midlet;
        
}
