/*
 * Plans a sequence of left clicks that sorts a run of inventory slots, working on generic stack
 * and click types through the two callback interfaces. Planning acts on a list built from
 * stacks.copy of each entry and replays every click on that list. First it merges partial stacks
 * of the same item into earlier ones, then it computes the target order and swaps each position
 * into place from left to right. Non-empty stacks are ordered by the supplied comparator, and
 * empties go last. isAlreadySorted runs the same merge and order steps without producing clicks.
 */
package dev.garnorix.common.sort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CommonSortPlanBuilder<T, C> {
    private final StackOps<T> stacks;
    private final ClickFactory<C> clicks;

    public CommonSortPlanBuilder(StackOps<T> stacks, ClickFactory<C> clicks) {
        this.stacks = stacks;
        this.clicks = clicks;
    }

    /**
     * True when the slots already match what build would produce after merging, so stacks that
     * could still be merged count as unsorted. Example with max 64: [A32, A32] compacts to [A64,
     * empty], which differs from the current list, so the result is false.
     */
    public boolean isAlreadySorted(List<T> currentStacks) {
        if (currentStacks.size() < 2) {
            return true;
        }

        List<T> current = copyStacks(currentStacks);
        List<T> desired = desiredOrder(compactedCopy(current));
        return sameStacks(current, desired);
    }

    /**
     * Position i of currentStacks must hold the contents of slotIndices.get(i). The clicks come
     * back in the order they must be sent, and an empty list means nothing needs to move.
     */
    public List<C> build(List<T> currentStacks, List<Integer> slotIndices) {
        if (slotIndices.size() < 2) {
            return List.of();
        }
        if (currentStacks.size() != slotIndices.size()) {
            throw new IllegalArgumentException("Stack count must match slot count.");
        }

        List<T> current = copyStacks(currentStacks);
        List<C> plan = new ArrayList<>();
        // Merging runs first so the sort pass sees final counts; its clicks are already appended
        // to plan.
        compactStacks(current, slotIndices, plan);

        List<T> desired = desiredOrder(current);
        // The early exit applies only when no merge clicks were emitted, because merge clicks must
        // still be returned.
        if (plan.isEmpty() && sameStacks(current, desired)) {
            return List.of();
        }

        // Positions before index are already final, so each step only searches to the right for
        // the wanted stack and swaps it in.
        for (int index = 0; index < current.size(); index++) {
            T wanted = desired.get(index);
            if (sameStack(current.get(index), wanted)) {
                continue;
            }

            int source = findMatchingStack(current, wanted, index + 1);
            if (source < 0) {
                // No stack with an exact item-and-count match remains to the right, so this
                // position is left as it is.
                continue;
            }

            int targetSlot = slotIndices.get(index);
            int sourceSlot = slotIndices.get(source);
            if (stacks.isEmpty(current.get(index))) {
                // Empty target: pick up the source stack and drop it into the empty slot.
                plan.add(clicks.leftClick(sourceSlot));
                plan.add(clicks.leftClick(targetSlot));
            } else {
                // Pick up the target, swap it with the source, then drop the source stack into the target slot.
                plan.add(clicks.leftClick(targetSlot));
                plan.add(clicks.leftClick(sourceSlot));
                plan.add(clicks.leftClick(targetSlot));
            }

            // Mirror the swap in the simulated list so later searches see where stacks now sit.
            T previousTarget = current.get(index);
            current.set(index, current.get(source));
            current.set(source, previousTarget);
        }

        return plan;
    }

    private List<T> compactedCopy(List<T> current) {
        List<T> compacted = copyStacks(current);
        // Null slots and plan make compactStacks simulate the merges without emitting clicks.
        compactStacks(compacted, null, null);
        return compacted;
    }

    /**
     * Pours later stackable stacks of the same item into the earliest non-full one until it fills.
     * Example with max 64: a target of 60 and a source of 10 move min(4, 10) = 4, leaving 64 and
     * 6. The clicks are source, target and source again, and the last click returns the 6 leftover
     * items.
     */
    private void compactStacks(List<T> current, List<Integer> slotIndices, List<C> plan) {
        for (int targetIndex = 0; targetIndex < current.size(); targetIndex++) {
            T target = current.get(targetIndex);
            if (!canReceiveMore(target)) {
                continue;
            }

            for (int sourceIndex = targetIndex + 1; sourceIndex < current.size() && canReceiveMore(target); sourceIndex++) {
                T source = current.get(sourceIndex);
                if (!canMerge(target, source)) {
                    continue;
                }

                int movedCount = Math.min(stacks.maxCount(target) - stacks.count(target), stacks.count(source));
                if (movedCount <= 0) {
                    continue;
                }

                int sourceSlot = -1;
                if (slotIndices != null && plan != null) {
                    int targetSlot = slotIndices.get(targetIndex);
                    sourceSlot = slotIndices.get(sourceIndex);
                    plan.add(clicks.leftClick(sourceSlot));
                    plan.add(clicks.leftClick(targetSlot));
                }

                stacks.setCount(target, stacks.count(target) + movedCount);
                stacks.setCount(source, stacks.count(source) - movedCount);
                if (stacks.isEmpty(source)) {
                    // A drained source becomes the empty placeholder, so later checks treat the
                    // slot as free.
                    current.set(sourceIndex, stacks.empty());
                } else if (plan != null && slotIndices != null) {
                    // Put the leftover items on the cursor back into the source slot.
                    plan.add(clicks.leftClick(sourceSlot));
                }
            }
        }
    }

    private List<T> copyStacks(List<T> source) {
        List<T> copied = new ArrayList<>(source.size());
        for (T stack : source) {
            copied.add(stacks.copy(stack));
        }
        return copied;
    }

    /**
     * The result has the same length as current: sorted copies of the non-empty stacks, with null
     * comparisons placed last, then empty placeholders at the end.
     */
    private List<T> desiredOrder(List<T> current) {
        List<T> sorted = new ArrayList<>(current.size());
        for (T stack : current) {
            if (!stacks.isEmpty(stack)) {
                sorted.add(stacks.copy(stack));
            }
        }

        sorted.sort(Comparator.nullsLast(stacks.sortOrder()));
        while (sorted.size() < current.size()) {
            sorted.add(stacks.empty());
        }
        return sorted;
    }

    private int findMatchingStack(List<T> current, T wanted, int startIndex) {
        for (int index = startIndex; index < current.size(); index++) {
            if (sameStack(current.get(index), wanted)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Two empties match each other but never a non-empty stack; otherwise item and count must both
     * match, so A10 and A20 differ.
     */
    private boolean sameStack(T left, T right) {
        if (stacks.isEmpty(left) || stacks.isEmpty(right)) {
            return stacks.isEmpty(left) && stacks.isEmpty(right);
        }
        return stacks.count(left) == stacks.count(right) && stacks.sameItem(left, right);
    }

    private boolean sameStacks(List<T> left, List<T> right) {
        if (left.size() != right.size()) {
            return false;
        }
        for (int index = 0; index < left.size(); index++) {
            if (!sameStack(left.get(index), right.get(index))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unstackable items (max count 1) and full stacks never receive merges.
     */
    private boolean canReceiveMore(T stack) {
        return !stacks.isEmpty(stack)
            && stacks.maxCount(stack) > 1
            && stacks.count(stack) < stacks.maxCount(stack);
    }

    private boolean canMerge(T target, T source) {
        return !stacks.isEmpty(source)
            && stacks.maxCount(source) > 1
            && stacks.sameItem(target, source);
    }

    /**
     * setCount must change the given stack in place, because the planner updates its copies
     * through it.
     */
    public interface StackOps<T> {
        T copy(T stack);

        T empty();

        boolean isEmpty(T stack);

        int count(T stack);

        void setCount(T stack, int count);

        int maxCount(T stack);

        boolean sameItem(T left, T right);

        Comparator<T> sortOrder();
    }

    public interface ClickFactory<C> {
        C leftClick(int slot);
    }
}
