// Stand-in for the game's client (Minecraft): its player, its font and the screen on show (480 x 270 GUI pixels).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    private static Minecraft instance;
    public final Player f_91074_;
    public final Font font = new Font();
    /**
     * Fixed here; the game derives these from the window size and GUI scale.
     */
    public final int width = 480, height = 270;
    public Screen screen;

    public Minecraft(Player player) {
        this.f_91074_ = player;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, width, height);
    }
}
