/*
 * Checks ItemClassifier.SORT_ORDER. Each test lists stacks in the order the comparator must give,
 * then sortedReverse reverses them before sorting. A comparator that left its input in place would
 * get them backwards, so only one that really orders them passes.
 */
package dev.garnorix.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;

class ItemClassifierTest {
    private static List<ItemStack> sortedReverse(ItemStack... stacks) {
        List<ItemStack> list = new ArrayList<>(List.of(stacks));
        Collections.reverse(list);
        list.sort(ItemClassifier.SORT_ORDER);
        return list;
    }

    /**
     * An enchanted book with one stored enchantment at level 1, named by the text given.
     */
    private static ItemStack book(String enchantment) {
        Object2IntOpenHashMap<Holder<Enchantment>> levels = new Object2IntOpenHashMap<>();
        levels.put(Holder.direct(new Enchantment(Component.literal(enchantment))), 1);
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK, 1);
        book.set(DataComponents.STORED_ENCHANTMENTS, new ItemEnchantments(levels));
        return book;
    }

    @Test
    void kindsComeInOrder() {
        // The order these are written in is the order the comparator must put them in.
        ItemStack[] kinds = {
            new ItemStack(Items.STONE, 1), new ItemStack(Items.APPLE, 1), new ItemStack(Items.IRON_PICKAXE, 1),
            new ItemStack(Items.IRON_SWORD, 1), new ItemStack(Items.IRON_HELMET, 1), new ItemStack(Items.WHEAT, 1),
            new ItemStack(Items.DIAMOND, 1)
        };
        assertEquals(List.of(kinds), sortedReverse(kinds));
    }

    @Test
    void cookedBeforeRawAndTheLargerStackFirst() {
        // Cooked beef before raw, and among raw beef the 64 stack before the 5.
        ItemStack[] stacks = {
            new ItemStack(Items.COOKED_BEEF, 1), new ItemStack(Items.BEEF, 64), new ItemStack(Items.BEEF, 5)
        };
        assertEquals(List.of(stacks), sortedReverse(stacks));
    }

    @Test
    void enchantedBooksSortByEnchantmentName() {
        // Fortune comes before Smite by enchantment name.
        ItemStack[] books = {book("Fortune"), book("Smite")};
        assertEquals(List.of(books), sortedReverse(books));
    }
}
