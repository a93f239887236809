/* Stand-in for Bukkit's Chest: a chest block's state, with the chest's inventory. */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
	private final Inventory inventory;

	public Chest(Block block, Inventory inventory) {
		super(block);
		this.inventory = inventory;
	}

	public Inventory getInventory() { return inventory; }
}
