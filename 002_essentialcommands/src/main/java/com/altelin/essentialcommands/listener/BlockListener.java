/*
 * Undoes TNT placement by non-op players while the tntprotect config flag is true: the block is
 * swapped for air in place, and the event itself is not cancelled.
 */
package com.altelin.essentialcommands.listener;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener implements Listener {
	
	public EssentialCommands ec;

	public BlockListener(EssentialCommands instance) {
		ec = instance;
	}
	
    @EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event) {
		// All three checks must hold: the flag on, the placed block is TNT, and the placer is not
		// an op.
		if (ec.getConfig().getBoolean("tntprotect") && event.getBlock().getType() == Material.TNT && !event.getPlayer().isOp()){
			event.getBlock().setType(Material.AIR);
		}
	}

}
