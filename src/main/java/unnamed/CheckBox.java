/*
 * A labeled button holding a selected flag that each press toggles while enabled; drawing and
 * sizing are left to the current theme painter.
 */
package unnamed;

public final class CheckBox extends LabeledButton {
   private boolean selected = false;

   private CheckBox(String text) {
      this(text, null);
   }

   public CheckBox() {
      this("");
   }

   private CheckBox(String text, Bitmap icon) {
      super(text, null);
   }

   protected final String getTypeName() {
      return "CheckBox";
   }

   public final boolean isSelected() {
      return this.selected;
   }

   /**
    * The toggle comes before super.onPress, so whatever that call triggers already sees the new
    * state.
    */
   final void onPress() {
	   if (this.isEnabled())
		   this.selected = !this.selected;
      super.onPress();
   }

   public final void paint(Graphics g) {
      ThemeManager.getInstance().getPainter().drawCheckBox(g, this);
   }

   protected final Dimension calcPreferredSize() {
      return ThemeManager.getInstance().getPainter().getCheckBoxSize(this);
   }

   protected final String toDebugString() {
      return super.toDebugString() + ", selected = " + this.selected;
   }
}
