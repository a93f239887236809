/*
 * For the no-argument form, every other living online player is pulled to the sender's position,
 * and any argument only prints the usage line. Op status or the teleportall permission is
 * required. A console sender has no position to gather players at, so it gets the not-player
 * error.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTeleportAll implements CommandExecutor { 
	
	private EssentialCommands ec; 
	
	public CommandTeleportAll(EssentialCommands ec) {
		this.ec = ec; 
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean isPlayer = false;
		Player player = null;
		if(ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player)sender;
		}
		
		if(args.length == 0) {
			if(sender.isOp() || sender.hasPermission("essentialcommands.teleportall")) {
				if(isPlayer) {
					for(Player targetPlayer : Bukkit.getOnlinePlayers()) {
						// Names are compared ignoring case so the sender is skipped, and dead
						// players are left where they are.
						if((!targetPlayer.getName().equalsIgnoreCase(player.getName())) && !targetPlayer.isDead()) {
							targetPlayer.teleport(player);
						}
					}
					player.sendMessage(ChatColor.DARK_BLUE + "Teleporting everyone.");
				}
				else {
					ec.err.outputNonPlayerError(sender);
				}
			}
			else {
				ec.err.outputNoPermissionError(sender);
			}
		}
		else {
			sender.sendMessage("Usage: /tpall");
		}
		
		return true;
	}

}
