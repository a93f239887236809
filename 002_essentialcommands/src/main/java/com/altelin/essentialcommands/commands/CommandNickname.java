/*
 * Sets a player's nickname. The first argument becomes the player's display name at once and is
 * written under the "nickname" key of a per-player YAML file, named after the player, in
 * plugins/EssentialCommands/players/. That file is loaded first when it exists and created empty
 * when it does not. Only player senders with op or the nickname permission get past the checks.
 */
package com.altelin.essentialcommands.commands;

import com.altelin.essentialcommands.EssentialCommands;
import com.altelin.essentialcommands.config.PlayerConfiguration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class CommandNickname implements CommandExecutor {

	private EssentialCommands ec;

	public CommandNickname(EssentialCommands ec) {
		this.ec = ec;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// determine if command sender is player
		boolean isPlayer = false;
		Player player = null;
		if (ec.isPlayer(sender)) {
			isPlayer = true;
			player = (Player) sender;
		}

		if (sender.isOp() || sender.hasPermission("essentialcommands.nickname")) {
			if (isPlayer) {
				// Only args[0] is used, so "/nickname Big Bob" sets the nickname "Big".
				if (args.length == 0) {
					sender.sendMessage("Usage: /nickname <name>");
					return true;
				}
				// reference to our current players config
				File playerFile = new File("plugins/EssentialCommands/players/", player.getName() + ".yml");
				PlayerConfiguration playerConfig = new PlayerConfiguration(ec, playerFile);

				// the player has a file
				if (playerFile.exists()) {
					// load the config into the configuration object
					try {
						// Any load failure here returns before the nickname or display name is
						// set, so nothing changes.
						playerConfig.playerConfiguration.load(playerFile);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						return true;
					} catch (IOException e) {
						e.printStackTrace();
						return true;
					} catch (InvalidConfigurationException e) {
						e.printStackTrace();
						return true;
					}

					// set the nickname for the player
					playerConfig.playerConfiguration.set("nickname", args[0]);
					player.setDisplayName(args[0]);

					// save the player's config
					try {
						playerConfig.playerConfiguration.save(playerConfig.playerFile);
					} catch (IOException e) {
						e.printStackTrace();
					}

				} // the player does not have a file
				else {
					try {
						// createNewFile does not make missing parent folders. If it throws, the
						// nickname and display name are skipped, but the save below still runs.
						playerFile.createNewFile();
						// load the config into the configuration object
						try {
							// Load failures on the new empty file are only printed, and the
							// nickname is still set.
							playerConfig.playerConfiguration.load(playerFile);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (InvalidConfigurationException e) {
							e.printStackTrace();
						}

						// set the nickname for the player
						playerConfig.playerConfiguration.set("nickname", args[0]);
						player.setDisplayName(args[0]);
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						playerConfig.playerConfiguration.save(playerConfig.playerFile);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				ec.err.outputNonPlayerError(sender);
			}
		} else {
			ec.err.outputNoPermissionError(sender);
		}

		return true;
	}

}
