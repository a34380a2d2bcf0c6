/*
 * Draws component backgrounds, then text areas and check boxes on top of them. Every drawing path
 * goes through paintBackground. That method picks one fill: the painter, the stretched background
 * image, an opaque colour or a translucent colour. It then draws the border and sets the graphics
 * font and text colour, and the text calls that follow rely on this state.
 */
package unnamed;

/**
 * Look and feel: draws component backgrounds, text areas and check boxes. It leaves the graphics
 * with the component's font and text colour set.
 */
public class LookAndFeel {

    /** Background and border of c. */
    public void paintBackground(Graphics g, Component c) {
        // The component's focus picks the selected colours instead of the normal ones.
        paintBackground(g, c.getStyle(), c.hasFocus(), c.x, c.top, c.width, c.height);
    }

    /** Text area: its lines from the top, each at the left. */
    public void drawTextArea(Graphics g, TextArea area) {
        paintBackground(g, area);
        Style s = area.getStyle();
        // Each line advances by the font height plus the area's row gap.
        int lineHeight = s.getFont().getHeight() + area.getRowGap();
        for (int i = 0; i < area.getLineCount(); i++) {
            g.drawString(area.getLine(i), area.x + s.getPadding(2), area.getY() + s.getPadding(0) + lineHeight * i);
        }
    }

    public void drawCheckBox(Graphics g, CheckBox box) {
        paintBackground(g, box);
        Style s = box.getStyle();
        // The box is a square two pixels shorter than the font. drawRect covers size-1+1 pixels,
        // and the mark is inset 2 pixels. For example, font height 14 gives a 12-pixel box with an
        // 8-pixel mark.
        int size = s.getFont().getHeight() - 2;
        int left = box.x + s.getPadding(2);
        int y = box.top + s.getPadding(0) + 1;
        g.g.drawRect(left, y, size - 1, size - 1);
        if (box.isSelected()) {
            g.fillRect(left + 2, y + 2, size - 4, size - 4);
        }
        // Text starts 2 pixels right of the box, at the padding top, since y is one pixel below
        // it.
        g.drawString(box.text, left + size + 2, y - 1);
    }

    public Dimension getCheckBoxSize(CheckBox box) {
        Style s = box.getStyle();
        Font font = s.getFont();
        // One font height covers the box (height-2) plus its 2-pixel gap before the text.
        return new Dimension(font.getHeight() + font.stringWidth(box.text) + s.getPadding(2) + s.getPadding(3),
                font.getHeight() + s.getPadding(0) + s.getPadding(1));
    }

    void paintBackground(Graphics g, Style s, boolean focused, int x, int y, int w, int h) {
        javax.microedition.lcdui.Graphics lg = g.g;
        // Fill priority is painter, then image (only when the area has positive size), then opaque
        // colour, then translucent colour. Transparency 0 draws no fill.
        if (s.painter != null) {
            s.painter.paint(g, new Box(x, y, w, h));
        } else if (s.bgImage != null && w > 0 && h > 0) {
            g.drawImage(s.backgroundImage(w, h), x, y);
        } else if (s.transparency >= 0xff) {
            lg.setColor(focused ? s.selBgColor : s.bgColor);
            if (s.border != null) {
                lg.fillRoundRect(x, y, w, h, s.border.arcWidth, s.border.arcHeight);
            } else {
                lg.fillRect(x, y, w, h);
            }
        } else if (s.transparency > 0 && w > 0) {
            // A translucent fill is one w×1 ARGB row drawn h times. For example, transparency 0x80
            // and colour 0x336699 give pixels 0x80336699.
            int[] row = new int[w];
            int argb = s.transparency << 24 | ((focused ? s.selBgColor : s.bgColor) & 0xffffff);
            for (int i = 0; i < w; i++) {
                row[i] = argb;
            }
            javax.microedition.lcdui.Image line = javax.microedition.lcdui.Image.createRGBImage(row, w, 1, true);
            for (int i = 0; i < h; i++) {
                lg.drawImage(line, x, y + i, 0);
            }
        }
        // The border is drawn after any fill. Using w-1 and h-1 keeps the outline inside the box.
        if (s.border != null) {
            lg.setColor(s.border.color);
            lg.drawRoundRect(x, y, w - 1, h - 1, s.border.arcWidth, s.border.arcHeight);
        }
        // Font and text colour are set last, ready for the caller's drawString.
        g.font = s.getFont();
        lg.setColor(focused ? s.selFgColor : s.fgColor);
    }
}
