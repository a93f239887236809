/*
 * Removes TNT placed by non-operators while the config key tntprotect is true. The placed block is
 * turned back into air and the attempt is logged at FINE level. A missing key reads as false,
 * which leaves the protection off.
 */
package com.altelin.essentialcommands.listener;

import com.altelin.essentialcommands.EssentialCommands;

import java.util.logging.Level;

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
	public void onBlockPlace(BlockPlaceEvent event){
		if(ec.getConfig().getBoolean("tntprotect"))
			if(event.getBlock().getType() == Material.TNT){
				if(!event.getPlayer().isOp()){
					event.getBlock().setType(Material.AIR);
					ec.getLogger().log(Level.FINE, event.getPlayer().getDisplayName() + " attempted to place TNT!");
				}
			}
	}
}
