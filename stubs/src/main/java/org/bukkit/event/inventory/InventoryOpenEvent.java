/* Stand-in for Bukkit's InventoryOpenEvent: a player is about to open an inventory view. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends Event {
	private final Player player;

	public InventoryOpenEvent(Player player, Inventory inventory) {
		this.player = player;
	}

	public Player getPlayer() { return player; }
}
