/*
 * Holds the clicks of one sort plan and sends them for the menu they were planned against. start
 * replaces any earlier plan. On its next call, tick sends every queued click as a pickup, but only
 * while the player's open menu still has the recorded container id; otherwise the plan is dropped.
 */
package dev.garnorix.sort;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;

final class ClickExecutor
{
	private final Queue<ClickAction> pendingClicks = new ArrayDeque<>();
	/**
	 * -1 marks that no plan is held; it is set only together with a non-empty queue.
	 */
	private int containerId = -1;
	
	boolean isBusy()
	{
		return !pendingClicks.isEmpty();
	}
	
	void clear()
	{
		pendingClicks.clear();
		containerId = -1;
	}
	
	void start(int containerId, List<ClickAction> clicks)
	{
		clear();
		
		if(clicks.isEmpty())
			return;
		
		this.containerId = containerId;
		pendingClicks.addAll(clicks);
	}
	
	void tick(Minecraft client)
	{
		if(!isBusy())
			return;
		
		// Drop the queue if the menu the clicks were planned for is gone
		if(!canSend(client))
		{
			clear();
			return;
		}
		
		for(int remaining = pendingClicks.size(); remaining-- > 0
			&& !pendingClicks.isEmpty();)
		{
			ClickAction click = pendingClicks.poll();
			client.gameMode.handleContainerInput(containerId, click.slotIndex(),
				click.button(), ContainerInput.PICKUP, client.player);
		}
	}
	
	private boolean canSend(Minecraft client)
	{
		if(client.player == null || client.gameMode == null)
			return false;
		
		AbstractContainerMenu menu = client.player.containerMenu;
		return menu != null && menu.containerId == containerId;
	}
}
