/* Stand-in for Bukkit's PlayerMoveEvent: a player is about to walk; cancelled, the player stays. */
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player, Location to) {
		super(player);
	}
}
