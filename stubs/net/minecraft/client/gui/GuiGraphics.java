// Stand-in for the game's GuiGraphics: draws into an image with Java2D and keeps the texts it drew.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {

    /** The colours of the § codes 0-9 and a-f. */
    private static final int[] FORMAT_COLORS = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};

    public final List<String> texts = new ArrayList<>();
    private final Graphics2D g;

    /** Draws on the image, scaled from GUI pixels. */
    public GuiGraphics(BufferedImage image, int scale) {
        g = image.createGraphics();
        g.scale(scale, scale);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280637_(int x, int y, int width, int height, int argb) {
        m_280509_(x, y, x + width, y + 1, argb);
        m_280509_(x, y + height - 1, x + width, y + height, argb);
        m_280509_(x, y + 1, x + 1, y + height - 1, argb);
        m_280509_(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    /** Draws the text, switching colour at each § code; a colour without alpha is opaque. Returns the x after it. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored; the game draws a darker copy one pixel down and right.
        texts.add(Component.stripFormatting(text));
        g.setFont(font.awtFont);
        int rgb = color, at = x;
        for (String part : ("§r" + text).split("§")) {
            if (part.isEmpty()) continue;
            int code = "0123456789abcdef".indexOf(Character.toLowerCase(part.charAt(0)));
            // Codes k to o change no style here, unlike in the game.
            if (code >= 0) rgb = FORMAT_COLORS[code]; else if (part.charAt(0) == 'r') rgb = color;
            g.setColor(new Color((rgb & 0xFC000000) == 0 ? rgb | 0xFF000000 : rgb, true));
            g.drawString(part.substring(1), at, y + 7);
            at += font.width(part.substring(1));
        }
        return at;
    }

    /** An item has no texture here: a square in a colour of its id, with its initial. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        String id = stack.getItem().toString();
        m_280509_(x, y, x + 16, y + 16, 0xFF000000 | id.hashCode() & 0x7F7F7F);
        g.setColor(Color.WHITE);
        g.drawString(id.substring(id.indexOf(':') + 1, id.indexOf(':') + 2).toUpperCase(), x + 5, y + 12);
    }
}
