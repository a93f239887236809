/* Stand-in for Bukkit's InventoryOpenEvent: a player is about to open an inventory view. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends Event {
	private final Player player;
	private final Inventory inventory;

	public InventoryOpenEvent(Player player, Inventory inventory) {
		this.player = player;
		this.inventory = inventory;
	}

	public Player getPlayer() { return player; }

	public Inventory getInventory() { return inventory; }
}
