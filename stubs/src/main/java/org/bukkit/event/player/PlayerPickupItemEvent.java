/* Stand-in for Bukkit's PlayerPickupItemEvent: a player is about to pick an item up. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerPickupItemEvent extends PlayerEvent {
	public PlayerPickupItemEvent(Player player, ItemStack item) {
		super(player);
	}
}
