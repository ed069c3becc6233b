// Stand-in for the game's AbstractWidget: a clickable box on a screen that may hold the focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    protected final int x, y, width, height;
    protected final Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean isMouseOver(double mx, double my) {
        // The game also requires the widget to be active and visible; this stub ignores both.
        return mx >= x && mx < x + width && my >= y && my < y + height;
    }

    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }

    public void onClick(double mx, double my) { }
    public void keyPressed(int key) { }
    public void charTyped(char c) { }

    public abstract void render(GuiGraphics g);
}
