/*
 * Holds one planned click on a menu slot; button 0 is a left click.
 */
package dev.garnorix.sort;

record ClickAction(int slotIndex, int button)
{
	static ClickAction leftClick(int slotIndex)
	{
		return new ClickAction(slotIndex, 0);
	}
}
