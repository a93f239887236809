/*
 * Handles the plugin's main command. With no arguments it prints a help banner, with "reload" it
 * rereads the configuration, and with "reset" it deletes config.yml and warps.yml from the data
 * folder and restores the default configuration. Each action has its own permission
 * (essentialcommands.ec, .reload or .reset), and op passes every check.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandEc implements org.bukkit.command.CommandExecutor {

	private EssentialCommands ec;

	public CommandEc(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (args.length == 0) {
			if (sender.isOp() || sender.hasPermission("essentialcommands.ec")) {
				sender.sendMessage(ChatColor.RED + "Welcome to EssentialCommands");
				sender.sendMessage(ChatColor.RED + "Type /help EssentialCommands to find out commands this plugin has");
				sender.sendMessage(ChatColor.RED + "Type /ec reload to reload EssentialCommand's configuration");
				sender.sendMessage(ChatColor.RED + "Type /ec reset to reset EssentialCommand's configuration");
			} else {
				ec.err.outputNoPermissionError(sender);
			}
			return true;
		} else if (args.length == 1) {

			// Subcommands match case-insensitively, so "RELOAD" works; an unknown single word does
			// nothing and prints nothing.
			if (args[0].equalsIgnoreCase("reload")) {

				if (sender.isOp() || sender.hasPermission("essentialcommands.reload")) {
					ec.reloadConfig();
					sender.sendMessage(ChatColor.RED + "EssentialCommands configuration was reloaded");
				} else {
					ec.err.outputNoPermissionError(sender);
				}
			}
			if (args[0].equalsIgnoreCase("reset")) {

				if (sender.isOp() || sender.hasPermission("essentialcommands.reset")) {
					// Delete the stored files and write the defaults back
					final File configFile = new File(ec.getDataFolder(), "config.yml");
					final File warpsFile = new File(ec.getDataFolder(), "warps.yml");
					configFile.delete();
					warpsFile.delete();
					// saveDefaultConfig writes the bundled config.yml only when no file exists,
					// which is why the file is deleted first; reloadConfig then loads the new copy
					// into memory.
					ec.saveDefaultConfig();
					ec.reloadConfig();
				} else {
					ec.err.outputNoPermissionError(sender);
				}
			}
			return true;
		}
		// Two or more arguments reach this point without any message.
		return true;

	}

}
