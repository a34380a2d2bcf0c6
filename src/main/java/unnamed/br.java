package unnamed;

/**
 * Look and feel: draws component backgrounds, text areas and check boxes. It leaves the graphics
 * with the component's font and text colour set.
 */
public class br {

    /** Background and border of c. */
    public void a(Graphics g, y c) {
        paintBackground(g, c.a_8(), c.hasFocus(), c.x, c.top, c.width, c.height);
    }

    /** Text area: its lines from the top, each at the left. */
    public void a(Graphics g, aj area) {
        a(g, (y) area);
        ck s = area.a_8();
        int lineHeight = s.a_4().getHeight() + area.r();
        for (int i = 0; i < area.d_2(); i++) {
            g.a(area.a_15(i), area.x + s.a(2), area.f() + s.a(0) + lineHeight * i);
        }
    }

    public void drawCheckBox(Graphics g, CheckBox box) {
        a(g, (y) box);
        ck s = box.a_8();
        int size = s.a_4().getHeight() - 2;
        int left = box.x + s.a(2);
        int y = box.top + s.a(0) + 1;
        g.g.drawRect(left, y, size - 1, size - 1);
        if (box.isSelected()) {
            g.d(left + 2, y + 2, size - 4, size - 4);
        }
        g.a(box.text, left + size + 2, y - 1);
    }

    public Dimension getCheckBoxSize(CheckBox box) {
        ck s = box.a_8();
        Font font = s.a_4();
        return new Dimension(font.getHeight() + font.stringWidth(box.text) + s.a(2) + s.a(3),
                font.getHeight() + s.a(0) + s.a(1));
    }

    void paintBackground(Graphics g, ck s, boolean focused, int x, int y, int w, int h) {
        javax.microedition.lcdui.Graphics lg = g.g;
        if (s.painter != null) {
            s.painter.a(g, new Box(x, y, w, h));
        } else if (s.bgImage != null && w > 0 && h > 0) {
            g.a(s.backgroundImage(w, h), x, y);
        } else if (s.transparency >= 0xff) {
            lg.setColor(focused ? s.selBgColor : s.bgColor);
            if (s.border != null) {
                lg.fillRoundRect(x, y, w, h, s.border.arcWidth, s.border.arcHeight);
            } else {
                lg.fillRect(x, y, w, h);
            }
        } else if (s.transparency > 0 && w > 0) {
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
        if (s.border != null) {
            lg.setColor(s.border.color);
            lg.drawRoundRect(x, y, w - 1, h - 1, s.border.arcWidth, s.border.arcHeight);
        }
        g.font = s.a_4();
        lg.setColor(focused ? s.selFgColor : s.fgColor);
    }
}
