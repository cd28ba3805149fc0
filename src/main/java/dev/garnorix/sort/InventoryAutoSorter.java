/*
 * Decides when to reorder the player's main inventory or an open container, and starts the
 * reorder. The public sort methods act at once and drop any pending automatic sort. tick watches
 * both inventories through slot signatures and queues a delayed sort when one changes and is not
 * already in order. Every sort goes through startSort, which builds click steps with
 * SortPlanBuilder, hands them to ClickExecutor and sets a cooldown; nothing new starts while the
 * executor still holds clicks. tick must be called once per client tick for queued sorts and
 * clicks to run.
 */
package dev.garnorix.sort;

import dev.garnorix.GarnoRixClient;
import dev.garnorix.config.GarnoRixConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public final class InventoryAutoSorter
{
	/**
	 * Number of ticks after a sort starts before a queued automatic sort may run. With 10, a sort
	 * started on tick T lets a pending one run on tick T+10 at the earliest; manual sorts ignore
	 * this cooldown.
	 */
	private static final int COOLDOWN_TICKS = 10;
	
	private final GarnoRixConfig config;
	private final ClickExecutor clickExecutor = new ClickExecutor();
	private final SortPlanBuilder sortPlanBuilder = new SortPlanBuilder();
	
	/**
	 * Last signature seen for each scope; null means there is no baseline yet, so the next reading
	 * has nothing to compare against.
	 */
	private Long lastPlayerSignature;
	private Long lastContainerSignature;
	private int lastContainerId = -1;
	private SortTarget pendingTarget;
	private int pendingTicks;
	private int cooldownTicks;
	
	public InventoryAutoSorter(GarnoRixConfig config)
	{
		this.config = config;
	}
	
	public void sortCurrentScreen(Minecraft client)
	{
		// Requests made while clicks are pending are dropped, not queued.
		if(!canWatch(client) || clickExecutor.isBusy())
			return;
		
		pendingTarget = null;
		pendingTicks = 0;
		
		if(client.gui.screen() instanceof AbstractContainerScreen<?> screen
			&& SlotScopes.isSupportedContainer(client, screen.getMenu()))
			sortContainer(client);
		else if(SlotScopes.isPlayerInventory(client.player.containerMenu))
			sortPlayerInventory(client, true);
		else
			GarnoRixClient.LOGGER.debug(
				"Ignoring manual sort on unsupported screen.");
	}
	
	public void sortOpenContainer(Minecraft client)
	{
		if(!canWatch(client) || clickExecutor.isBusy())
			return;
		
		pendingTarget = null;
		pendingTicks = 0;
		sortContainer(client);
	}
	
	public void sortVisiblePlayerInventory(Minecraft client)
	{
		if(!canWatch(client) || clickExecutor.isBusy())
			return;
		
		pendingTarget = null;
		pendingTicks = 0;
		sortPlayerInventory(client, client.gui.screen() != null);
	}
	
	public void sortHoveredSlot(Minecraft client, Slot hoveredSlot)
	{
		if(!canWatch(client) || clickExecutor.isBusy())
			return;
		
		pendingTarget = null;
		pendingTicks = 0;
		
		// Without a hovered slot, this falls back to whatever the current screen supports.
		if(hoveredSlot == null || client.player == null)
		{
			sortCurrentScreen(client);
			return;
		}
		
		Inventory playerInventory = client.player.getInventory();
		if(SlotScopes.isPlayerInventorySlot(hoveredSlot, playerInventory))
			sortPlayerInventory(client, true);
		else if(client.gui.screen() instanceof AbstractContainerScreen<?> screen
			&& SlotScopes.isSupportedContainer(client, screen.getMenu())
			&& SlotScopes.isContainerSlot(hoveredSlot, playerInventory))
			sortContainer(client);
	}
	
	public void tick(Minecraft client)
	{
		clickExecutor.tick(client);
		
		// Leaving the world clears every watcher and the click queue, so nothing carries into the
		// next world.
		if(!canWatch(client))
		{
			resetTransientState();
			return;
		}
		
		if(cooldownTicks > 0)
			cooldownTicks--;
		
		if(clickExecutor.isBusy())
			return;
		
		watchPlayerInventory(client);
		watchContainer(client);
		runPendingSort(client);
	}
	
	private boolean canWatch(Minecraft client)
	{
		return client.player != null && client.gameMode != null
			&& client.level != null;
	}
	
	private void watchPlayerInventory(Minecraft client)
	{
		if(!config.autoSortPlayerInventory
			|| !isPlayerInventoryAvailable(client))
		{
			lastPlayerSignature = null;
			return;
		}
		
		AbstractContainerMenu menu = client.player.containerMenu;
		// While an item is on the cursor or in use, the signature is left untouched, so a change
		// made in the meantime is still noticed once that ends.
		if(menu == null || !menu.getCarried().isEmpty()
			|| client.player.isUsingItem())
			return;
		
		List<Integer> slots = SlotScopes.playerMainInventorySlots(client, menu);
		long signature = SlotSignature.create(menu, slots);
		
		if((lastPlayerSignature == null
			|| lastPlayerSignature.longValue() != signature)
			&& !sortPlanBuilder.isAlreadySorted(menu, slots))
			queueSort(SortTarget.PLAYER);
			
		lastPlayerSignature = signature;
	}
	
	private void watchContainer(Minecraft client)
	{
		if(!config.autoSortContainers
			|| !(client.gui.screen() instanceof AbstractContainerScreen<?> screen))
		{
			lastContainerSignature = null;
			lastContainerId = -1;
			return;
		}
		
		AbstractContainerMenu menu = screen.getMenu();
		if(!SlotScopes.isSupportedContainer(client, menu)
			|| !menu.getCarried().isEmpty())
			return;
			
		// A new container id drops the old baseline. The first look at a freshly opened container
		// therefore sorts it at once below, while later changes wait for the delay.
		if(menu.containerId != lastContainerId)
		{
			lastContainerId = menu.containerId;
			lastContainerSignature = null;
		}
		
		List<Integer> slots = SlotScopes.containerSlots(client, menu);
		if(slots.size() < 2)
			return;
			
		long signature = SlotSignature.create(menu, slots);
		if(lastContainerSignature == null)
		{
			if(!sortPlanBuilder.isAlreadySorted(menu, slots))
				sortContainer(client);
		}else if(lastContainerSignature.longValue() != signature
			&& !sortPlanBuilder.isAlreadySorted(menu, slots))
			queueSort(SortTarget.CONTAINER);
		
		lastContainerSignature = signature;
	}
	
	private void queueSort(SortTarget target)
	{
		pendingTarget = target;
		pendingTicks = config.delayTicks;
	}
	
	private void runPendingSort(Minecraft client)
	{
		if(pendingTarget == null)
			return;
		
		// && binds tighter than ||, so this drops the pending sort when its own target's option
		// was switched off during the delay.
		if(pendingTarget == SortTarget.PLAYER
			&& !config.autoSortPlayerInventory
			|| pendingTarget == SortTarget.CONTAINER
				&& !config.autoSortContainers)
		{
			pendingTarget = null;
			pendingTicks = 0;
			return;
		}
		
		// With delayTicks 3, a sort queued in tick T is counted down to 2 here in that same tick
		// and runs on tick T+3, if the cooldown allows.
		if(pendingTicks > 0)
		{
			pendingTicks--;
			return;
		}
		
		// The target stays pending during the cooldown and is retried on each tick.
		if(cooldownTicks > 0)
			return;
		
		SortTarget target = pendingTarget;
		pendingTarget = null;
		
		if(target == SortTarget.PLAYER)
			sortPlayerInventory(client, client.gui.screen() != null);
		else
			sortContainer(client);
	}
	
	private void sortPlayerInventory(Minecraft client,
		boolean visibleInventoryOnly)
	{
		if(client.player == null)
			return;
		
		if(visibleInventoryOnly && !canSortVisiblePlayerInventory(client))
			return;
		
		AbstractContainerMenu menu = client.player.containerMenu;
		List<Integer> slots = SlotScopes.playerMainInventorySlots(client, menu);
		startSort(client, menu, slots);
	}
	
	private boolean canSortVisiblePlayerInventory(Minecraft client)
	{
		// With no screen open, the main inventory is always sortable; under a non-container screen
		// it never is.
		if(client.gui.screen() == null)
			return true;
			
		if(!(client.gui.screen() instanceof AbstractContainerScreen<?> screen))
			return false;
			
		AbstractContainerMenu menu = screen.getMenu();
		return SlotScopes.isPlayerInventory(menu)
			|| SlotScopes.isSupportedContainer(client, menu);
	}
	
	private void sortContainer(Minecraft client)
	{
		if(!(client.gui.screen() instanceof AbstractContainerScreen<?> screen))
			return;
		
		AbstractContainerMenu menu = screen.getMenu();
		if(!SlotScopes.isSupportedContainer(client, menu))
			return;
		
		List<Integer> slots = SlotScopes.containerSlots(client, menu);
		startSort(client, menu, slots);
	}
	
	private void startSort(Minecraft client, AbstractContainerMenu menu,
		List<Integer> slots)
	{
		// A sort never starts with an item on the cursor, and fewer than two slots leave nothing
		// to reorder.
		if(menu == null || !menu.getCarried().isEmpty() || slots.size() < 2)
			return;
			
		List<ClickAction> clicks = sortPlanBuilder.build(menu, slots);
		if(clicks.isEmpty())
			return;
		
		clickExecutor.start(menu.containerId, clicks);
		cooldownTicks = COOLDOWN_TICKS;
		// Clearing both baselines makes the watchers re-read the inventories after the clicks;
		// isAlreadySorted then keeps a finished sort from being queued again.
		lastPlayerSignature = null;
		lastContainerSignature = null;
	}
	
	private boolean isPlayerInventoryAvailable(Minecraft client)
	{
		// The main inventory is watched when no screen is open or when any container screen is
		// open.
		return client.gui.screen() == null
			|| client.gui.screen() instanceof AbstractContainerScreen;
	}
	
	private void resetTransientState()
	{
		lastPlayerSignature = null;
		lastContainerSignature = null;
		lastContainerId = -1;
		pendingTarget = null;
		pendingTicks = 0;
		cooldownTicks = 0;
		clickExecutor.clear();
	}
	
	private enum SortTarget
	{
		PLAYER,
		CONTAINER
	}
}
