/*
 * Ranks item stacks for sorting through one multi-key comparator, SORT_ORDER, whose keys run from
 * coarse to fine. First comes a category rank (food, block kinds, tools, weapons, armor,
 * ingredients, other), then a family within that category, then a variant for food only, then the
 * item's first position in the creative tab listings. Potion, enchantment, damage and component
 * values, display name and registry id follow, and the larger count wins last. Most checks use
 * item tags, data components or the registry path. Creative positions are built on first use and
 * kept in a static map.
 */
package dev.garnorix.sort;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;

final class ItemClassifier {
    /**
     * Each key only breaks ties left by the keys before it. The hash-based keys (potion,
     * enchantment, component) place equal values next to each other, but their relative order
     * follows hash values, not any readable property. The final comparator swaps its arguments, so
     * a stack of 64 comes before an equal stack of 12.
     */
    static final Comparator<ItemStack> SORT_ORDER = Comparator
            .comparingInt(ItemClassifier::semanticCategory)
            .thenComparingInt(ItemClassifier::categoryFamily)
            .thenComparingInt(ItemClassifier::categoryVariant)
            .thenComparingInt(ItemClassifier::creativePosition)
            .thenComparingInt(ItemClassifier::potionOrder)
            .thenComparing(ItemClassifier::enchantmentNameOrder)
            .thenComparingInt(ItemClassifier::enchantmentOrder)
            .thenComparingInt(ItemStack::getDamageValue)
            .thenComparingInt(ItemClassifier::componentOrder)
            .thenComparing(ItemClassifier::displayName)
            .thenComparing(ItemClassifier::itemId)
            .thenComparing((first, second) -> Integer.compare(second.getCount(), first.getCount()));

    /**
     * Position given to items absent from every creative listing. It sorts them after every listed
     * item as long as the listings hold fewer than this many stacks.
     */
    private static final int CREATIVE_MISSING = 1_000_000;
    /**
     * Maps each item to its first index in the creative listings; it starts empty. An empty result
     * from buildCreativeOrder is stored but is still empty, so creativePosition rebuilds on each
     * call until the listings have content.
     */
    private static Map<Item, Integer> creativeOrder = Map.of();

    private ItemClassifier() {
    }

    /**
     * Lower ranks sort first: solid blocks 100, other blocks 160, food 180, plants 400, air-backed
     * blocks 900 (via blockCategory), tools 300, weapons 320, armor 340, ingredients 500,
     * damageable or unstackable items 700, everything else 800. Food is tested before BlockItem,
     * so cake, which isFood matches by path, ranks 180 and not as a block.
     */
    private static int semanticCategory(ItemStack stack) {
        if (isFood(stack)) {
            return 180;
        }

        Item item = stack.getItem();
        if (item instanceof BlockItem blockItem) {
            return blockCategory(blockItem.getBlock());
        }
        if (isTool(stack)) {
            return 300;
        }
        if (isWeapon(stack)) {
            return 320;
        }
        if (isArmor(stack)) {
            return 340;
        }
        if (isIngredient(stack)) {
            return 500;
        }
        if (stack.isDamageableItem() || stack.getMaxStackSize() == 1) {
            return 700;
        }
        return 800;
    }

    /**
     * Air is tested first so it lands at 900, after every other rank. Plant-like blocks are tested
     * before occlusion, so leaves rank 400 even if their state occludes.
     */
    private static int blockCategory(Block block) {
        if (block.defaultBlockState().isAir()) {
            return 900;
        }
        if (isPlantLike(block)) {
            return 400;
        }
        if (block.defaultBlockState().canOcclude()) {
            return 100;
        }
        return 160;
    }

    /**
     * The test order differs from semanticCategory here, because ingredients are checked before
     * BlockItem. A BlockItem that also passes isIngredient therefore takes its category from
     * blockCategory but its family from ingredientFamily. Items outside every group return 0 and
     * tie, leaving creativePosition to order them.
     */
    private static int categoryFamily(ItemStack stack) {
        if (isFood(stack)) {
            return foodFamily(stack);
        }
        if (isIngredient(stack)) {
            return ingredientFamily(stack);
        }

        Item item = stack.getItem();
        if (item instanceof BlockItem blockItem) {
            return blockFamily(blockItem.getBlock());
        }
        if (isTool(stack)) {
            return toolFamily(stack);
        }
        if (isWeapon(stack)) {
            return weaponFamily(stack);
        }
        if (isArmor(stack)) {
            return armorFamily(stack);
        }
        return 0;
    }

    /**
     * Only food has variants; every other stack ties at 0 and falls through to the next key.
     */
    private static int categoryVariant(ItemStack stack) {
        if (isFood(stack)) {
            return foodVariant(stack);
        }
        return 0;
    }

    /**
     * Saplings are matched by the block's registry path suffix rather than by a tag.
     */
    private static boolean isPlantLike(Block block) {
        return block.defaultBlockState().is(BlockTags.FLOWERS)
                || block.defaultBlockState().is(BlockTags.LEAVES)
                || block.defaultBlockState().is(BlockTags.CROPS)
                || blockPath(block).endsWith("_sapling");
    }

    /**
     * Tests run in order and the first match wins, so a block in both LOGS and DIRT gets 100.
     * Stone-like and deepslate-like ore-replaceable blocks share 140. Unmatched blocks take 500,
     * which places them before plant-like blocks at 800.
     */
    private static int blockFamily(Block block) {
        if (block.defaultBlockState().is(BlockTags.LOGS)) {
            return 100;
        }
        if (block.defaultBlockState().is(BlockTags.PLANKS)) {
            return 120;
        }
        if (block.defaultBlockState().is(BlockTags.STONE_ORE_REPLACEABLES)
                || block.defaultBlockState().is(BlockTags.DEEPSLATE_ORE_REPLACEABLES)) {
            return 140;
        }
        if (block.defaultBlockState().is(BlockTags.DIRT)) {
            return 160;
        }
        if (isPlantLike(block)) {
            return 800;
        }
        return 500;
    }

    private static boolean isTool(ItemStack stack) {
        return stack.is(ItemTags.PICKAXES)
                || stack.is(ItemTags.AXES)
                || stack.is(ItemTags.SHOVELS)
                || stack.is(ItemTags.HOES);
    }

    /**
     * categoryFamily only calls this after isTool succeeds, so one of the four tagged returns
     * applies there and 900 is just a fallback.
     */
    private static int toolFamily(ItemStack stack) {
        if (stack.is(ItemTags.PICKAXES)) {
            return 100;
        }
        if (stack.is(ItemTags.AXES)) {
            return 120;
        }
        if (stack.is(ItemTags.SHOVELS)) {
            return 140;
        }
        if (stack.is(ItemTags.HOES)) {
            return 160;
        }
        return 900;
    }

    /**
     * Bows, crossbows, tridents and maces are detected through their enchantable tags. Because
     * semanticCategory tests isTool first, a stack in both a tool tag and one of these ranks as a
     * tool.
     */
    private static boolean isWeapon(ItemStack stack) {
        return stack.is(ItemTags.SWORDS)
                || stack.is(ItemTags.ARROWS)
                || stack.is(ItemTags.BOW_ENCHANTABLE)
                || stack.is(ItemTags.CROSSBOW_ENCHANTABLE)
                || stack.is(ItemTags.TRIDENT_ENCHANTABLE)
                || stack.is(ItemTags.MACE_ENCHANTABLE);
    }

    /**
     * Bows and crossbows share 120, so they interleave by later keys, and arrows follow the
     * launchers.
     */
    private static int weaponFamily(ItemStack stack) {
        if (stack.is(ItemTags.SWORDS)) {
            return 100;
        }
        if (stack.is(ItemTags.BOW_ENCHANTABLE) || stack.is(ItemTags.CROSSBOW_ENCHANTABLE)) {
            return 120;
        }
        if (stack.is(ItemTags.ARROWS)) {
            return 140;
        }
        if (stack.is(ItemTags.TRIDENT_ENCHANTABLE) || stack.is(ItemTags.MACE_ENCHANTABLE)) {
            return 160;
        }
        return 900;
    }

    private static boolean isArmor(ItemStack stack) {
        return stack.is(ItemTags.HEAD_ARMOR)
                || stack.is(ItemTags.CHEST_ARMOR)
                || stack.is(ItemTags.LEG_ARMOR)
                || stack.is(ItemTags.FOOT_ARMOR);
    }

    /**
     * Orders armor from head down to feet; 900 is unreachable from categoryFamily, which calls
     * this only after isArmor.
     */
    private static int armorFamily(ItemStack stack) {
        if (stack.is(ItemTags.HEAD_ARMOR)) {
            return 100;
        }
        if (stack.is(ItemTags.CHEST_ARMOR)) {
            return 120;
        }
        if (stack.is(ItemTags.LEG_ARMOR)) {
            return 140;
        }
        if (stack.is(ItemTags.FOOT_ARMOR)) {
            return 160;
        }
        return 900;
    }

    /**
     * Cake is matched by path in addition to any stack carrying the FOOD component.
     */
    private static boolean isFood(ItemStack stack) {
        String path = itemPath(stack);
        return stack.has(DataComponents.FOOD) || path.equals("cake");
    }

    /**
     * Substring and suffix tests run in order, and the first match wins. Trace: "golden_carrot"
     * contains "carrot" and gets 120, the same as "carrot". "baked_potato" and "poisonous_potato"
     * both get 130. "rabbit_stew" contains "rabbit" and gets 260 before the stew test is reached,
     * so it groups with rabbit, not with the other stews at 430. The gaps separate produce
     * (100–160), meat (220–260), fish (320–350), stews, and berries, melon and kelp (520–540),
     * with unmatched food at 900.
     */
    private static int foodFamily(ItemStack stack) {
        String path = itemPath(stack);
        if (path.contains("apple")) {
            return 100;
        }
        if (path.contains("carrot")) {
            return 120;
        }
        if (path.contains("potato")) {
            return 130;
        }
        if (path.contains("beetroot")) {
            return 140;
        }
        if (path.equals("bread") || path.equals("cookie") || path.equals("cake") || path.equals("pumpkin_pie")) {
            return 160;
        }
        if (path.contains("porkchop")) {
            return 220;
        }
        if (path.endsWith("beef")) {
            return 230;
        }
        if (path.endsWith("chicken")) {
            return 240;
        }
        if (path.endsWith("mutton")) {
            return 250;
        }
        if (path.contains("rabbit")) {
            return 260;
        }
        if (path.contains("cod")) {
            return 320;
        }
        if (path.contains("salmon")) {
            return 330;
        }
        if (path.contains("tropical_fish")) {
            return 340;
        }
        if (path.contains("pufferfish")) {
            return 350;
        }
        if (path.endsWith("_stew") || path.endsWith("_soup")) {
            return 430;
        }
        if (path.contains("berries")) {
            return 520;
        }
        if (path.contains("melon")) {
            return 530;
        }
        if (path.contains("kelp")) {
            return 540;
        }
        return 900;
    }

    /**
     * Orders items within one food family, with prefixes tested before the raw list. Trace for the
     * apple family: "apple" falls to the default 20, "golden_apple" gets 40, and
     * "enchanted_golden_apple" starts with "enchanted_", not "golden_", so it gets 50. For
     * potatoes: "baked_potato" 10, "potato" 20, "poisonous_potato" 90.
     */
    private static int foodVariant(ItemStack stack) {
        String path = itemPath(stack);
        if (path.startsWith("cooked_") || path.startsWith("baked_")) {
            return 10;
        }
        if (isRawMeatOrFish(path)) {
            return 20;
        }
        if (path.endsWith("_stew") || path.endsWith("_soup")) {
            return 30;
        }
        if (path.startsWith("golden_")) {
            return 40;
        }
        if (path.startsWith("enchanted_")) {
            return 50;
        }
        if (path.startsWith("poisonous_")) {
            return 90;
        }
        return 20;
    }

    /**
     * Exact path match, so only the unprocessed names count; "cooked_beef" is already caught by
     * the "cooked_" prefix in foodVariant.
     */
    private static boolean isRawMeatOrFish(String path) {
        return path.equals("beef")
                || path.equals("chicken")
                || path.equals("mutton")
                || path.equals("porkchop")
                || path.equals("rabbit")
                || path.equals("cod")
                || path.equals("salmon")
                || path.equals("tropical_fish")
                || path.equals("pufferfish");
    }

    /**
     * Seeds are caught either by the villager-plantable tag or by the "_seeds" path suffix; the
     * other ingredients are exact path names.
     */
    private static boolean isIngredient(ItemStack stack) {
        String path = itemPath(stack);
        return stack.is(ItemTags.VILLAGER_PLANTABLE_SEEDS)
                || path.equals("wheat")
                || path.equals("bowl")
                || path.equals("egg")
                || path.equals("sugar")
                || path.equals("milk_bucket")
                || path.equals("brown_mushroom")
                || path.equals("red_mushroom")
                || path.endsWith("_seeds");
    }

    /**
     * Seeds are matched here only by the "_seeds" suffix, so a stack that passed isIngredient
     * through the tag alone, without that suffix, gets 900.
     */
    private static int ingredientFamily(ItemStack stack) {
        String path = itemPath(stack);
        if (path.endsWith("_seeds")) {
            return 100;
        }
        if (path.equals("wheat")) {
            return 120;
        }
        if (path.equals("brown_mushroom") || path.equals("red_mushroom")) {
            return 140;
        }
        if (path.equals("egg") || path.equals("sugar") || path.equals("milk_bucket")) {
            return 160;
        }
        if (path.equals("bowl")) {
            return 180;
        }
        return 900;
    }

    /**
     * Builds the lookup lazily on the first comparison and again while it stays empty. Items
     * missing from the listings get CREATIVE_MISSING.
     */
    private static int creativePosition(ItemStack stack) {
        Map<Item, Integer> order = creativeOrder;
        if (order == null || order.isEmpty()) {
            order = buildCreativeOrder();
            creativeOrder = order;
        }
        return order.getOrDefault(stack.getItem(), CREATIVE_MISSING);
    }

    /**
     * Prefers the search tab listing. Only if that listing held no stacks at all (index still 0)
     * does it walk every tab in turn, continuing the index across tabs so later tabs sort after
     * earlier ones. If both sources are empty, the returned map is empty.
     */
    private static Map<Item, Integer> buildCreativeOrder() {
        Map<Item, Integer> order = new HashMap<>();
        int nextIndex = addStacksToOrder(CreativeModeTabs.searchTab().getSearchTabDisplayItems(), order, 0);
        if (nextIndex == 0) {
            for (CreativeModeTab group : CreativeModeTabs.tabs()) {
                nextIndex = addStacksToOrder(group.getDisplayItems(), order, nextIndex);
            }
        }
        return order;
    }

    /**
     * Empty stacks are skipped but still advance the index, so positions match the listing.
     * putIfAbsent keeps an item's first position when it appears again. Trace from 0 with [stone,
     * empty, stone, dirt]: stone maps to 0, dirt to 3, and 4 is returned as the next start.
     */
    private static int addStacksToOrder(Collection<ItemStack> stacks, Map<Item, Integer> order, int startIndex) {
        int index = startIndex;

        for (ItemStack stack : stacks) {
            if (!stack.isEmpty()) {
                order.putIfAbsent(stack.getItem(), index);
            }
            index++;
        }

        return index;
    }

    /**
     * Stacks without potion contents get 0. Others are keyed by the hash of their contents, which
     * groups identical potions together; the hash may be negative and so sort before 0.
     */
    private static int potionOrder(ItemStack stack) {
        PotionContents potion = stack.get(DataComponents.POTION_CONTENTS);
        return potion == null ? 0 : potion.hashCode();
    }

    /**
     * Stored enchantments take precedence over applied ones. Plain string comparison means stacks
     * with no enchantments (empty string) sort before any enchanted stack.
     */
    private static String enchantmentNameOrder(ItemStack stack) {
        String storedNames = enchantmentNames(stack.get(DataComponents.STORED_ENCHANTMENTS));
        if (!storedNames.isEmpty()) {
            return storedNames;
        }
        return enchantmentNames(stack.get(DataComponents.ENCHANTMENTS));
    }

    private static String enchantmentNames(ItemEnchantments enchantments) {
        if (enchantments == null || enchantments.isEmpty()) {
            return "";
        }

        List<String> names = new ArrayList<>();
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            String name = entry.getKey().value().description().getString().toLowerCase(Locale.ROOT);
            names.add(name + "#" + String.format(Locale.ROOT, "%03d", entry.getIntValue()));
        }
        names.sort(String::compareTo);
        return String.join("|", names);
    }

    /**
     * Folds both enchantment sets into one int with the usual 31 multiplier. It only matters
     * between stacks whose name keys were equal.
     */
    private static int enchantmentOrder(ItemStack stack) {
        ItemEnchantments enchantments = stack.get(DataComponents.ENCHANTMENTS);
        ItemEnchantments storedEnchantments = stack.get(DataComponents.STORED_ENCHANTMENTS);
        int hash = 1;
        hash = 31 * hash + enchantmentHash(enchantments);
        hash = 31 * hash + enchantmentHash(storedEnchantments);
        return hash;
    }

    /**
     * Null and empty sets both give 0, so they tie. Otherwise the size is mixed in with the set's
     * own hash.
     */
    private static int enchantmentHash(ItemEnchantments enchantments) {
        if (enchantments == null || enchantments.isEmpty()) {
            return 0;
        }
        return 31 * enchantments.size() + enchantments.hashCode();
    }

    /**
     * Final numeric tie-break before names. It combines three specific components with the hash of
     * the stack's whole component map, so stacks differing in any component usually separate here.
     */
    private static int componentOrder(ItemStack stack) {
        int hash = 1;
        hash = 31 * hash + componentHash(stack, DataComponents.DYED_COLOR);
        hash = 31 * hash + componentHash(stack, DataComponents.FOOD);
        hash = 31 * hash + componentHash(stack, DataComponents.ITEM_NAME);
        hash = 31 * hash + stack.getComponents().hashCode();
        return hash;
    }

    private static int componentHash(ItemStack stack, DataComponentType<?> type) {
        Object component = stack.get(type);
        return component == null ? 0 : component.hashCode();
    }

    /**
     * Uses the custom name if one is set, otherwise the hover name, lowercased with the root
     * locale so letter case never affects the order.
     */
    private static String displayName(ItemStack stack) {
        Component customName = stack.get(DataComponents.CUSTOM_NAME);
        Component name = customName == null ? stack.getHoverName() : customName;
        return name.getString().toLowerCase(Locale.ROOT);
    }

    /**
     * The full namespaced id is the last textual tie-break, separating items whose names matched.
     */
    private static String itemId(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    /**
     * Path without its namespace, so the path-based rules above also match same-named items from
     * any namespace.
     */
    private static String itemPath(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
    }

    private static String blockPath(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block).getPath();
    }

}
