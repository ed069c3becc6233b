// Stand-in for the game's Button: pressed by a click.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {

    public interface OnPress {
        void onPress(Button button);
    }

    private final OnPress onPress;

    private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void onClick(double mx, double my) {
        onPress.onPress(this);
    }

    @Override
    public void render(GuiGraphics g) {
        g.m_280509_(x, y, x + width, y + height, 0xFF6F6F6F);
        g.m_280637_(x, y, width, height, isFocused() ? 0xFFFFFFFF : 0xFF000000);
        int textWidth = Minecraft.getInstance().font.width(message.getString());
        g.m_280056_(Minecraft.getInstance().font, message.getString(), x + (width - textWidth) / 2, y + (height - 8) / 2, 0xFFFFFF, true);
    }

    public static class Builder {

        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress);
        }
    }
}
