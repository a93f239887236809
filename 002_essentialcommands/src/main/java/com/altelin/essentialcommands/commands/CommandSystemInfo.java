/*
 * Gives an op, or a sender holding essentialcommands.systeminfo, three green lines built from JVM
 * system properties and the runtime's processor count. Every other sender gets the shared
 * no-permission reply from ec.err.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Reports the operating system, the Java version and the number of processors. The console may
 * use it too.
 */
public class CommandSystemInfo implements CommandExecutor {
	/**
	 * Used only to reach the shared error replies.
	 */
	private EssentialCommands ec;

	public CommandSystemInfo(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender.isOp() || sender.hasPermission("essentialcommands.systeminfo")) {
			sender.sendMessage(ChatColor.GREEN + "Operating System: " + System.getProperty("os.name") + " "
					+ System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")");
			sender.sendMessage(ChatColor.GREEN + "Java Version: " + System.getProperty("java.version"));
			sender.sendMessage(ChatColor.GREEN + "Processors: " + Runtime.getRuntime().availableProcessors());
		} else {
			ec.err.outputNoPermissionError(sender);
		}

		// Returning true in every branch keeps Bukkit from printing the command's usage text after
		// these replies.
		return true;
	}
}
