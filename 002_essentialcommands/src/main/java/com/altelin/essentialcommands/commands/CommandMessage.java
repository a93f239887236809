package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends a private message and records the sender so the target can reply.
 */
public class CommandMessage implements CommandExecutor {
	private EssentialCommands ec;

	public CommandMessage(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// At least a target name and one word of text are required; everything after the name is
		// the message.
		if (args.length >= 2) {
			// test for permissions
			if (sender.isOp() || sender.hasPermission("essentialcommands.msg")) {
				// get the specified player
				Player targetPlayer = Bukkit.getPlayerExact(args[0]);

				// declare variable to store message
				String message = "";

				// were not able to find the specified player
				if (targetPlayer == null) {
					ec.err.outputSpecifiedPlayerNotFound(sender);
				} else {
					// add the player to the replyMap so that the targetPlayer can send a reply to the other player
					ec.replyMap.put(targetPlayer.getName(), sender.getName());
					
					// generate the message we are going to send
					for (int i = 1; i < args.length; i++) {
						// Each word gets a leading space, so args "bob hi there" build " hi there"
						// and the target sees "name:  hi there".
						message += " " + args[i];
					}
					targetPlayer.sendMessage(sender.getName() + ": " + message);
				}

			} else {
				ec.err.outputNoPermissionError(sender);
			}
		} else {
			sender.sendMessage("Usage: /message <player> <message>");
		}

		return true;
	}

}
