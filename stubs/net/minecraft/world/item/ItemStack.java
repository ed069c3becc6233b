// Stand-in for the game's ItemStack: an item with a count, a tag, a hover name, enchantments and damage.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final ItemStack f_41583_ = EMPTY;

    private final Item item;
    private int count, damage;
    /**
     * Hover name, enchantments and damage are fields beside the tag here, while the game stores
     * them inside the tag, so hasTag and getTag ignore them.
     */
    private CompoundTag tag;
    private Component hoverName;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }
    public boolean m_41619_() { return isEmpty(); }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Item m_41720_() { return getItem(); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public int getMaxStackSize() { return item.getMaxStackSize(); }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.setCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.copy();
        copy.hoverName = hoverName;
        copy.enchantments.putAll(enchantments);
        return copy;
    }
    public ItemStack m_41777_() { return copy(); }

    public boolean hasTag() { return tag != null; }
    public CompoundTag getTag() { return tag; }
    public CompoundTag m_41783_() { return tag; }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void setHoverName(Component name) { hoverName = name; }
    public Component getHoverName() { return hoverName != null ? hoverName : Component.literal(Item.nameOf(ForgeRegistries.ITEMS.getKey(getItem()))); }
    public Component m_41786_() { return getHoverName(); }

    public void enchant(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
    /**
     * Returns the live map, where the game builds a new one from the tag.
     */
    public Map<Enchantment, Integer> getAllEnchantments() { return enchantments; }
    public boolean m_41793_() { return !enchantments.isEmpty(); }

    public boolean m_41768_() { return item.getMaxDamage() > 0 && damage > 0; }
    public int m_41773_() { return damage; }
    public void setDamageValue(int damage) { this.damage = damage; }
    public int m_41776_() { return item.getMaxDamage(); }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        // Also compares hover name, enchantments and damage, which the game covers by comparing
        // tags alone.
        return a.getItem() == b.getItem() && Objects.equals(a.tag, b.tag) && Objects.equals(a.hoverName, b.hoverName)
                && a.enchantments.equals(b.enchantments) && a.damage == b.damage;
    }

    @Override
    public String toString() {
        String text = getCount() + "x " + getItem();
        if (hoverName != null) text += " \"" + Component.stripFormatting(hoverName.getString()) + "\"";
        if (!enchantments.isEmpty()) text += " " + enchantments;
        if (damage > 0) text += " damage " + damage;
        return tag == null ? text : text + " " + tag;
    }
}
