/*
 * Mod entry point, built once by Forge when loading: it registers the instance on the Forge event
 * bus, attaches the menu-type registry to this mod's event bus, and sets up networking.
 */
package com.evtator.omnidev;

import com.evtator.omnidev.menu.ModMenuTypes;
import com.evtator.omnidev.network.ModNetworking;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Omnidev.MODID)
public class Omnidev {

    public static final String MODID = "omnidev";

    public Omnidev() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);

        ModMenuTypes.MENUS.register(modBus);

        ModNetworking.register();

    }
}
