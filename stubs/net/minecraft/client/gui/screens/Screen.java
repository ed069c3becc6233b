// Stand-in for the game's Screen: widgets, clicks that focus them, keys and typing for the focused one, Escape (256) closes.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen {

    /** Whether shift is held during the current click. */
    public static boolean shiftDown;

    public Minecraft f_96541_;
    public Font f_96547_;
    public int width, height;
    protected final Component title;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() { }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        widgets.forEach(widget -> widget.render(g));
    }

    public void m_280273_(GuiGraphics g) {
        g.m_280509_(0, 0, width, height, 0xC0101010);
    }

    /** The widget under the mouse takes the focus and the click. */
    public boolean m_6375_(double mx, double my, int button) {
        AbstractWidget hit = widgets.stream().filter(widget -> widget.isMouseOver(mx, my)).findFirst().orElse(null);
        widgets.forEach(widget -> widget.setFocused(widget == hit));
        // The button argument is ignored, so any mouse button clicks the widget, while the game's
        // widgets answer only the left button.
        if (hit != null) hit.onClick(mx, my);
        return hit != null;
    }

    public boolean m_7933_(int key, int scan, int modifiers) {
        if (key == 256) {
            m_7379_();
            return true;
        }
        widgets.stream().filter(AbstractWidget::isFocused).forEach(widget -> widget.keyPressed(key));
        // This returns true even when no widget is focused, unlike the game, which returns false
        // for a key that nothing handles.
        return true;
    }

    public void charTyped(char c) {
        widgets.stream().filter(AbstractWidget::isFocused).forEach(widget -> widget.charTyped(c));
    }

    public void m_7379_() {
        f_96541_.setScreen(null);
    }
}
