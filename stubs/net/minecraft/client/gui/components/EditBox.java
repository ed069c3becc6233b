// Stand-in for the game's EditBox: a text field that takes typing and Backspace (259) while focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        m_94144_(value);
    }

    public void m_94144_(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String m_94155_() { return value; }
    public boolean m_93696_() { return isFocused(); }

    @Override
    public void keyPressed(int key) {
        // Cuts the last char; the game cuts at the cursor.
        if (key == 259 && !value.isEmpty()) value = value.substring(0, value.length() - 1);
    }

    @Override
    public void charTyped(char c) {
        // Appends any char, unlike the game, which filters to allowed chat characters.
        if (value.length() < maxLength) value += c;
    }

    @Override
    public void render(GuiGraphics g) {
        g.m_280509_(x, y, x + width, y + height, 0xFF000000);
        g.m_280637_(x, y, width, height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.m_280056_(font, value + (isFocused() ? "_" : ""), x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
    }
}
