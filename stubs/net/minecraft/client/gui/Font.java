// Stand-in for the game's Font: a monospaced AWT font, 5 pixels a character and 9 a line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {

    public final int lineHeight = 9;
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);

    /**
     * Every character is 5 wide here; the game's glyph widths vary.
     */
    public int width(String text) {
        return Component.stripFormatting(text).length() * 5;
    }
}
