/*
 * Registers the loot generator's menu type as "loot_gen" under the "omnidev" namespace, built
 * through LootGenMenu's buffer constructor so that the client gets the file name from the buffer.
 */
package com.evtator.omnidev.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "omnidev");

    public static final RegistryObject<MenuType<LootGenMenu>> LOOT_GEN_MENU =
            MENUS.register("loot_gen", () -> IForgeMenuType.create(LootGenMenu::new));
}
