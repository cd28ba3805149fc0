/*
 * Checks the shared planner through its ItemStack adapter on the first three slots of a chest.
 * planAndClick builds a plan and plays each ClickAction through the menu as a pickup click, so a
 * test can check both the clicks and the layout they leave. The last test reads the adapter's
 * private planner by reflection and calls it directly.
 */
package dev.garnorix.sort;

import static dev.garnorix.TestGame.slots;
import static dev.garnorix.sort.ClickAction.leftClick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.garnorix.common.sort.CommonSortPlanBuilder;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/**
 * The shared planner, through the ItemStack adapter, on the first three slots of a chest.
 */
class SortPlanBuilderTest {
    private static final List<Integer> SLOTS = List.of(0, 1, 2);

    private final SimpleContainer chest = new SimpleContainer(27);
    /**
     * A fresh Inventory, so the menu's player slots start empty.
     */
    private final ChestMenu menu = new ChestMenu(1, new Inventory(), chest);
    private final SortPlanBuilder builder = new SortPlanBuilder();

    private void fill(Item first, int firstCount, Item second, int secondCount) {
        chest.setItem(0, new ItemStack(first, firstCount));
        chest.setItem(1, new ItemStack(second, secondCount));
    }

    /** Builds the plan and clicks it through the menu. */
    private List<ClickAction> planAndClick() {
        List<ClickAction> plan = builder.build(menu, SLOTS);
        for (ClickAction click : plan) {
            menu.clicked(click.slotIndex(), click.button(), ContainerInput.PICKUP, null);
        }
        return plan;
    }

    @Test
    void partialStacksAreMergedAndTheLeftoverPutBack() {
        fill(Items.DIRT, 40, Items.DIRT, 30);
        // Picking up the 30 from slot 1 and clicking slot 0 fills it to 64 with 40 + 30 - 64 = 6
        // left on the cursor, which the third click puts back in slot 1.
        assertEquals(List.of(leftClick(1), leftClick(0), leftClick(1)), planAndClick());
        assertEquals("dirt x64, dirt x6, -", slots(chest, 0, 3));
    }

    @Test
    void aStackIsSwappedIntoPlace() {
        fill(Items.DIRT, 5, Items.OAK_LOG, 5);
        // Dirt goes to the cursor, the click on slot 1 swaps it for the oak_log, and the last
        // click drops the log into the empty slot 0.
        assertEquals(List.of(leftClick(0), leftClick(1), leftClick(0)), planAndClick());
        assertEquals("oak_log x5, dirt x5, -", slots(chest, 0, 3));
    }

    @Test
    void aSortedLayoutGivesNoClicks() {
        fill(Items.OAK_LOG, 5, Items.DIRT, 5);
        // Log before dirt is already the sorted order, so the plan is empty.
        assertTrue(builder.isAlreadySorted(menu, SLOTS));
        assertEquals(List.of(), builder.build(menu, SLOTS));
    }

    @Test
    void twoPartialStacksOfOneItemCountAsUnsorted() {
        fill(Items.DIRT, 5, Items.DIRT, 5);
        // Two dirt stacks of 5 could merge into one, so the layout is not sorted even though their
        // order is fine.
        assertFalse(builder.isAlreadySorted(menu, SLOTS));
    }

    @Test
    @SuppressWarnings("unchecked")
    void mismatchedSizesThrow() throws ReflectiveOperationException {
        // COMMON is a private static field, read here through reflection.
        Field common = SortPlanBuilder.class.getDeclaredField("COMMON");
        common.setAccessible(true);
        CommonSortPlanBuilder<ItemStack, ClickAction> planner = (CommonSortPlanBuilder<ItemStack, ClickAction>) common.get(null);
        // Three stacks but only two slot indices.
        assertThrows(IllegalArgumentException.class,
            () -> planner.build(List.of(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY), List.of(0, 1)));
    }
}
