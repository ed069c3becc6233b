// Stand-in for the game's Player (and Entity): position, look, inventory, chat and the open menu.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Player {

    private final ServerLevel level;
    private final String name;
    private final UUID uuid;
    private final Inventory inventory = new Inventory();
    /** The chat lines the player has been shown. */
    public final List<String> chat = new ArrayList<>();
    public Vec3 position = new Vec3(0.5, 64, 0.5);
    public float yaw, pitch;
    public AbstractContainerMenu containerMenu;
    public int containerCounter;

    public Player(ServerLevel level, String name, UUID uuid) {
        this.level = level;
        this.name = name;
        this.uuid = uuid;
    }

    public String getName() { return name; }
    public UUID getUUID() { return uuid; }
    public UUID m_20148_() { return uuid; }
    public ServerLevel level() { return level; }
    public MinecraftServer m_20194_() { return level.getServer(); }
    public Vec3 position() { return position; }
    public Vec3 m_146892_() { return position.add(new Vec3(0, 1.62, 0)); }

    /** The unit look vector: yaw 0 faces +z, pitch 90 faces down. */
    public Vec3 m_20154_() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vec3(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public void sendSystemMessage(Component message) { chat.add(message.getString()); }
    public void m_213846_(Component message) { sendSystemMessage(message); }

    public Inventory getInventory() { return inventory; }
    public Inventory m_150109_() { return inventory; }
    /**
     * Always slot 0, unlike the game, which returns the selected hotbar slot.
     */
    public ItemStack getMainHandItem() { return inventory.getItem(0); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        // The off hand is ignored here, while the game would fill the off-hand slot.
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(0, stack);
    }

    public void drop(ItemStack stack, boolean randomly) {
        level.droppedItems.add(stack);
        chat.add("(dropped " + stack + " on the ground)");
    }
    public void m_36176_(ItemStack stack, boolean randomly) { drop(stack, randomly); }

    /** Closes the open menu, posting PlayerContainerEvent.Close. */
    public void m_6915_() {
        if (containerMenu == null) return;
        AbstractContainerMenu menu = containerMenu;
        // Leaves no menu open (null); in the game the player's own inventory menu becomes the open
        // menu instead.
        containerMenu = null;
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, menu));
    }
}
