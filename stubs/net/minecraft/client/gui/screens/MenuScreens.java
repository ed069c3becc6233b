// Stand-in for the game's MenuScreens: the screen registered for each menu type, and opening it on the client.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.HashMap;
import java.util.Map;

public class MenuScreens {

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }

    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<M> type, ScreenConstructor<M, U> constructor) {
        // A repeat registration silently replaces the old one here; the game throws
        // IllegalStateException instead.
        SCREENS.put(type, constructor);
    }

    /** Makes the client menu from the buffer and shows its screen; with no screen registered, warns and shows nothing. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> void create(MenuType<M> type, Minecraft minecraft, int id, Component title, FriendlyByteBuf buf) {
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(type);
        if (constructor == null) {
            System.err.println("[WARN] Failed to create screen for menu type: " + ForgeRegistries.MENU_TYPES.getKey(type));
            return;
        }
        Inventory inventory = minecraft.f_91074_.getInventory();
        minecraft.setScreen(constructor.create(type.create(id, inventory, buf), inventory, title));
    }
}
