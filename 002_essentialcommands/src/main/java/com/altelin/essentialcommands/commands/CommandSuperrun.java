/*
 * Toggles fast walking for the sending player: true sets the walk speed to 0.8, false restores
 * 0.2, and any other word is rejected with a hint. Only operators or holders of the superrun
 * permission may use it, and the console gets the non-player error.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSuperrun implements CommandExecutor {
	
	private EssentialCommands ec;
	
	public CommandSuperrun(EssentialCommands ec) {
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
		
		if(args.length == 1) {
			if(sender.isOp() || sender.hasPermission("essentialcommands.superrun")) {
				if(isPlayer) {
					if(args[0].equalsIgnoreCase("true")) {
						// 0.8 is four times Bukkit's default walk speed of 0.2, within the
						// accepted range of -1 to 1.
						player.setWalkSpeed(0.8F);
					} else if(args[0].equalsIgnoreCase("false")) {
						player.setWalkSpeed(0.2F);
					} else { sender.sendMessage("You must either specify true or false"); }
				} else { ec.err.outputNonPlayerError(sender); }
			} else { ec.err.outputNoPermissionError(sender); }
		} else {
			sender.sendMessage("Usage: /superrun <true or false>");
		}
		return true;
	}
}
