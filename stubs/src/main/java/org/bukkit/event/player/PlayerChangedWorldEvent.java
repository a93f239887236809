/* Stand-in for Bukkit's PlayerChangedWorldEvent: raised after a player has reached another world. */
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class PlayerChangedWorldEvent extends PlayerEvent {
	public PlayerChangedWorldEvent(Player player, World from) {
		super(player);
	}
}
