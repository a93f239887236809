/*
 * Opens a crafting grid for a player who is op or holds the workbench permission. Other senders
 * get the permission error or the not-player error.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandWorkbench implements CommandExecutor { 
	
	private EssentialCommands ec; 
	
	public CommandWorkbench(EssentialCommands ec) {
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
		
		if(sender.isOp() || sender.hasPermission("essentialcommands.workbench")) {
			if(isPlayer) {
				// A null location opens the view at the player, and true forces it open even with
				// no crafting table block present.
				player.openWorkbench(null, true);
			}
			else {
				ec.err.outputNonPlayerError(sender);
			}
		}
		else {
			ec.err.outputNoPermissionError(sender);
		}
		
		return true;
	}

}
