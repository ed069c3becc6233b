/*
 * Registers LootGenScreen's constructor, during client setup, as the factory the client uses to
 * build a screen whenever a Loot Generator menu is opened.
 */
package com.evtator.omnidev.client;

import com.evtator.omnidev.Omnidev;
import com.evtator.omnidev.client.screen.LootGenScreen;
import com.evtator.omnidev.menu.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only setup on the mod bus: ties the Loot Generator menu type to its screen.
 */
@Mod.EventBusSubscriber(modid = Omnidev.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the call to the main thread, since setup events run in parallel on
        // loader threads.
        event.enqueueWork(() -> MenuScreens.register(ModMenuTypes.LOOT_GEN_MENU.get(), LootGenScreen::new));
    }
}
