// Stand-in for Minecraft's ItemStack: an item, a count and the stack's components; stacks compare
// and hash by item and components.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item, int count) {
        this(item, count, new HashMap<>(item.components));
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Reads the item's fixed size; Minecraft reads the stack's MAX_STACK_SIZE component, so a
     * per-stack override is ignored here.
     */
    public int getMaxStackSize() {
        return item.maxStackSize;
    }

    /**
     * Uses the item's durability, not the stack's MAX_DAMAGE component, and ignores UNBREAKABLE,
     * unlike Minecraft.
     */
    public boolean isDamageableItem() {
        return item.maxDamage > 0;
    }

    public int getDamageValue() {
        Integer damage = get(DataComponents.DAMAGE);
        return damage == null ? 0 : damage;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count, new HashMap<>(components));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public Map<DataComponentType<?>, Object> getComponents() {
        return Collections.unmodifiableMap(components);
    }

    /**
     * Without an ITEM_NAME component, the item's id stands for its translated name.
     */
    public Component getHoverName() {
        // CUSTOM_NAME is not checked, unlike Minecraft, where it wins over ITEM_NAME.
        Component name = get(DataComponents.ITEM_NAME);
        return name != null ? name : Component.literal(BuiltInRegistries.ITEM.getKey(item).getPath());
    }

    public boolean is(TagKey<Item> tag) {
        return item.tags.contains(tag);
    }

    public static boolean isSameItemSameComponents(ItemStack left, ItemStack right) {
        return left.getItem() == right.getItem() && (left.isEmpty() || left.components.equals(right.components));
    }

    public static int hashItemAndComponents(ItemStack stack) {
        return stack.isEmpty() ? 0 : 31 * stack.item.hashCode() + stack.components.hashCode();
    }

    @Override
    public String toString() {
        return isEmpty() ? "-" : BuiltInRegistries.ITEM.getKey(item).getPath() + " x" + count;
    }
}
