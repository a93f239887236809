/*
 * Disconnects every online player whose name differs from the sender's, with the kick reason
 * "Kicking all", then confirms to the sender in green. A sender with neither op nor the kickall
 * permission gets the shared no-permission error instead, and any arguments are ignored.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandKickAll implements CommandExecutor {
	private EssentialCommands ec;

	public CommandKickAll(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender.isOp() || sender.hasPermission("essentialcommands.kickall")) {
			for (Player p : Bukkit.getServer().getOnlinePlayers()) {
				// The sender is skipped by an exact, case-sensitive match on names, so nobody is
				// kicked on the sender's behalf by mistake.
				if (p.getName().equals(sender.getName())) {
					// do nothing because you do not need to self kick unless you intend to
				} else {
					p.kickPlayer("Kicking all");
				}
			}
			sender.sendMessage(ChatColor.GREEN + "All Players except you have been kicked.");
		} else {
			ec.err.outputNoPermissionError(sender);
		}

		return true;
	}

}
