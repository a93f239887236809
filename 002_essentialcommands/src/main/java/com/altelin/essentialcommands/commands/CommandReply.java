/*
 * Sends a follow-up message to the player recorded for the sender in replyMap, keyed by sender
 * name with a player name as its value. This command only reads that map, so a reply needs an
 * earlier entry for the sender, and the stored name must still belong to an online player.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandReply implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandReply(EssentialCommands ec) {
		this.ec = ec;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length >= 1) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.reply")) {
				if (this.ec.replyMap.containsKey(sender.getName())) {
					String message = "";
					Player targetPlayer = Bukkit.getPlayerExact(this.ec.replyMap.get(sender.getName()));
					if (targetPlayer != null) {
						// Each word gets a leading space, so the arguments hi and there become "
						// hi there", and the target reads the sender's name, a colon and two
						// spaces before hi.
						for (int i = 0; i < args.length; i++) {
							message += " " + args[i];
						}
						targetPlayer.sendMessage(sender.getName() + ": " + message);
					} else { ec.err.outputSpecifiedPlayerNotFound(sender); }
				} else { sender.sendMessage("Nobody has messaged you."); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else { sender.sendMessage("Usage: /reply <message>"); }
		return true;
	}
}
