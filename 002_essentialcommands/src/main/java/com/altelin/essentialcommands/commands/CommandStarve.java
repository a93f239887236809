/*
 * Drops a player's food level to zero: with no arguments the sender's own, with one name another
 * online player's, who is also told who did it. Only the self form needs a player sender, so the
 * other form works from the console.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandStarve implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandStarve(EssentialCommands ec) {
		this.ec = ec;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		boolean isPlayer = false;
		Player player = null;
		if(this.ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}
		
		if (args.length == 0) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.starve.self")) {
				// A console sender gets the non-player error and false, which makes Bukkit also
				// send the command's usage text from plugin.yml; every other path returns true.
				if (isPlayer) {
					// Zero is the bottom of the 0 to 20 food range; only hunger is set here, and
					// health is left unchanged.
					player.setFoodLevel(0);
					player.sendMessage(ChatColor.GREEN + "You have been starved to death!");
				} else { ec.err.outputNonPlayerError(sender); return false; }
			} else { ec.err.outputNoPermissionError(sender); }
		} else if (args.length == 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.starve.other")) {
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
				if (targetPlayer != null) {
					targetPlayer.setFoodLevel(0);
					sender.sendMessage(ChatColor.GREEN + "You have starved " + targetPlayer.getName() + " to death");
					targetPlayer.sendMessage(ChatColor.GREEN + "You have been starved by " + sender.getName());
				} else { sender.sendMessage("The specified player could not be found"); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else {
			sender.sendMessage("Usage: /starve or /starve <player>");
		}
		return true;
	}
}
