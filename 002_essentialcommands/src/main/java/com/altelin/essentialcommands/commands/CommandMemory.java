/*
 * Sends the sender two green lines with the JVM's free and total memory, each turned into text by
 * the plugin's humanReadableByteCount helper. It works from the console as well as from a player.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandMemory implements CommandExecutor {
	private EssentialCommands ec;

	public CommandMemory(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender.isOp() || sender.hasPermission("essentialcommands.memory")) {
			// totalMemory is the heap the JVM has reserved so far, not its maximum, so the free
			// figure is measured against that amount.
			String freeMemory = ec.humanReadableByteCount(Runtime.getRuntime().freeMemory(), false);
			String totalMemory = ec.humanReadableByteCount(Runtime.getRuntime().totalMemory(), false);

			sender.sendMessage(ChatColor.GREEN + "Free Memory: " + freeMemory);
			sender.sendMessage(ChatColor.GREEN + "Total Memory: " + totalMemory);
		} else {
			ec.err.outputNoPermissionError(sender);
		}

		return true;
	}
}
