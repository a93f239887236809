/*
 * Serves as the plugin's entry point. The constructor builds the block and player listeners around
 * this instance, onEnable makes sure a config file exists and registers both listeners, and
 * onDisable writes the in-memory config back. Every command arrives in onCommand, which tests the
 * command name against each supported name in turn and requires operator status or a matching
 * permission node. Most commands act on the sender, so a console sender is told it is not a
 * player. The listeners read the config through this instance.
 */
package com.altelin.essentialcommands;

import com.altelin.essentialcommands.listener.BlockListener;
import com.altelin.essentialcommands.listener.PlayerListener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EssentialCommands extends JavaPlugin{
	private PlayerListener pl;
	private BlockListener bl;
	/**
	 * Both listeners are built here, before onEnable runs, and keep this instance so they can
	 * reach its config and logger later.
	 */
	public EssentialCommands(){
		this.pl = new PlayerListener(this);
		this.bl = new BlockListener(this);
	}
	public void onEnable(){
		getLogger().info("EssentialCommands has been enabled!");
		// On a first run the data folder is created and config.yml is copied from the default
		// bundled with the plugin; an existing file is left as it is.
		File configFile = new File(getDataFolder(), "config.yml");
		if(!configFile.exists()){
			configFile.getParentFile().mkdirs();
			saveDefaultConfig();
		}
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(pl, this);
		pm.registerEvents(bl, this);
	}
	public void onDisable(){
		getLogger().info("EssentialCommands has been disabled!");
		// Writes the config as held in memory back to config.yml, so values changed while running
		// are kept.
		saveConfig();
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args){
		// player stays null for console or command-block senders, and each branch below checks
		// sender instanceof Player before using it. sendername is the display name for players,
		// which /nickname can change, and the plain sender name otherwise.
		Player player = null;
		String sendername;
		if(sender instanceof Player){
			player = (Player) sender;
			sendername = player.getDisplayName();
		}
		else
			sendername = sender.getName();
		// The command names differ, so at most one of these blocks runs per call. A sender with
		// neither operator status nor the permission gets no reply, and because the method still
		// returns true, Bukkit prints no usage line.
		if((cmd.getName().equalsIgnoreCase("ec")) && (sender.isOp() || sender.hasPermission("essentialcommands.ec"))){
			sender.sendMessage(ChatColor.RED + "Welcome to EssentialCommands");
			sender.sendMessage(ChatColor.RED + "The upcoming commands plugin for Bukkit");			
			sender.sendMessage(ChatColor.RED + "Type /help EssentialCommands to find out commands this plugin has");
		}
		// Setting health to 0 kills the sender.
		if(cmd.getName().equalsIgnoreCase("death") && (sender.isOp() || sender.hasPermission("essentialcommands.death"))){
			if(sender instanceof Player)
				player.setHealth(0);
			else
				sender.sendMessage("You are not a player.");
		}
		if(cmd.getName().equalsIgnoreCase("heal") && (sender.isOp() || sender.hasPermission("essentialcommands.heal"))){
			if(sender instanceof Player){
				player.setHealth(20);
				player.sendMessage(ChatColor.GREEN + "You have been healed.");
			}
			else
				sender.sendMessage("You are not a player.");	
		}
		if(cmd.getName().equalsIgnoreCase("feed") && (sender.isOp() || sender.hasPermission("essentialcommands.feed"))){
			if(sender instanceof Player){
				player.setFoodLevel(20);
				player.sendMessage(ChatColor.GREEN + "You have been fed!");
			}
			else{
				sender.sendMessage("You are not a player.");
				// Unlike the other player-only commands, this returns false, which makes Bukkit
				// also show the command's usage text from plugin.yml.
				return false;
			}
		}
		if(cmd.getName().equalsIgnoreCase("survival") && (sender.isOp() || sender.hasPermission("essentialcommands.survival"))){
			if(sender instanceof Player){
				player.setGameMode(GameMode.SURVIVAL);
				// The message uses sendername, so after /nickname it shows the nickname rather
				// than the login name.
				player.sendMessage(ChatColor.GREEN + "Switched " + sendername + " to survival");
			}
			else
				sender.sendMessage("You are not a player.");	
			
		}
		if(cmd.getName().equalsIgnoreCase("creative") && (sender.isOp() || sender.hasPermission("essentialcommands.creative"))){
			if(sender instanceof Player){
				player.setGameMode(GameMode.CREATIVE);
				player.sendMessage(ChatColor.GREEN + "Switched " + sendername + " to creative");
			}
			else
				sender.sendMessage("You are not a player.");
		}
		if(cmd.getName().equalsIgnoreCase("adventure") && (sender.isOp() || sender.hasPermission("essentialcommands.adventure"))){
			if(sender instanceof Player){
				player.setGameMode(GameMode.ADVENTURE);
				player.sendMessage(ChatColor.GREEN + "Switched " + sendername + " to adventure");
			}
			else
				sender.sendMessage("You are not a player.");
		}
		if(cmd.getName().equalsIgnoreCase("clearinventory") && (sender.isOp() || sender.hasPermission("essentialcommands.clearinv"))){
			if(sender instanceof Player){
				player.getInventory().clear();
				player.sendMessage("Your inventory was cleared.");
			}
			else
				sender.sendMessage("You are not a player.");
		}
		if(cmd.getName().equalsIgnoreCase("clearenderchest") && (sender.isOp() || sender.hasPermission("essentialcommands.clearendchest"))){
			if(sender instanceof Player){
				player.getEnderChest().clear();
				player.sendMessage("Your enderchest was cleared.");
			}
			else
				sender.sendMessage("You are not a player.");
		}
		if(cmd.getName().equalsIgnoreCase("item")){
			// The argument count is checked before the permission, so a wrong count always gets
			// the usage line, while a right count from a sender without permission gets nothing.
			// The target can be any online player, so the console may use this command too.
			if(args.length == 2 || args.length == 3){
				if(sender.isOp() || sender.hasPermission("essentialcommands.item")){
					// Only an online player named in full is found.
					Player target = Bukkit.getPlayerExact(args[0]);
					if(target == null)
						sender.sendMessage("The specified player could not be found.");
					else try{
						// The item is looked up by its numeric id. Without an amount a block comes
						// as a full stack of 64 and any other item singly. An id or amount that is
						// not a number, or an unknown id, gets the usage line.
						Material material = Material.getMaterial(Integer.parseInt(args[1]));
						if(material == null)
							throw new NumberFormatException("Unknown item id: " + args[1]);
						int amount = material.isBlock() ? 64 : 1;
						if(args.length == 3)
							amount = Integer.parseInt(args[2]);
						target.getInventory().addItem(new ItemStack(material, amount));
					}
					catch(NumberFormatException e){
						sender.sendMessage("Usage: /item <player> <item id> [item amount]");
					}
				}
			}
			else
				sender.sendMessage("Usage: /item <player> <item id> [item amount]");
		}
		if(cmd.getName().equalsIgnoreCase("day") && (sender.isOp() || sender.hasPermission("essentialcommands.setday"))){
			if(sender instanceof Player){
				// setTime changes only the sender's current world. Time is counted in ticks, and
				// /night sets it to 12500 the same way.
				player.getWorld().setTime(0);
				player.sendMessage("Time set to 0");
			}
			else
				sender.sendMessage("You are not a player.");
		}
		if(cmd.getName().equalsIgnoreCase("night") && (sender.isOp() || sender.hasPermission("essentialcommands.setnight"))){
			if(sender instanceof Player){
				player.getWorld().setTime(12500);
				player.sendMessage("Time set to 12500");
			}
			else		
				sender.sendMessage("You are not a player.");
		}
		if(cmd.getName().equalsIgnoreCase("workbench") && (sender.isOp() || sender.hasPermission("essentialcommands.workbench"))){
			// Passing a null location with force true opens a crafting grid without needing a real
			// workbench block nearby.
			if(sender instanceof Player)
				player.openWorkbench(null, true);
			else
				sender.sendMessage("You are not a player.");
		}
		if(cmd.getName().equalsIgnoreCase("nickname") && (sender.isOp() || sender.hasPermission("essentialcommands.nickname"))){
			if(sender instanceof Player){
				// Only the first argument is used, so a nickname typed with spaces keeps only its
				// first word.
				if(args.length >= 1)
					player.setDisplayName(args[0]);
				else
					sender.sendMessage("You must specify a nickname");
			}
			else
				sender.sendMessage("You are not a player.");
		}
		if(cmd.getName().equalsIgnoreCase("explode") && (sender.isOp() || sender.hasPermission("essentialcommands.explode"))){
			if(sender instanceof Player){
				// The explosion has power 5.0 and is centred on the sender's own position in the
				// sender's world.
				player.getWorld().createExplosion(player.getLocation(), 5.0F);
			}
			else
				sender.sendMessage("You are not a player.");
		}
		if(cmd.getName().equalsIgnoreCase("downfall")){
			// As with /item, a wrong argument count always gets the message, while a right count
			// without permission gets nothing. Only the sender's world changes weather.
			if(args.length == 1){
				if(sender.isOp() || sender.hasPermission("essentialcommands.downfall")){
					if(sender instanceof Player){
						// "true" and "false" match in any case.
						if(args[0].equalsIgnoreCase("true"))
							player.getWorld().setStorm(true);
						else if(args[0].equalsIgnoreCase("false"))
							player.getWorld().setStorm(false);
						else
							sender.sendMessage("You must either specify true or false");
					}
					else
						sender.sendMessage("You are not a player.");
				}
			}
			else
				sender.sendMessage("You must either specify true or false");
		}
		if(cmd.getName().equalsIgnoreCase("superrun")){
			if(args.length == 1){
				if(sender.isOp() || sender.hasPermission("essentialcommands.superrun")){
					if(sender instanceof Player){
						if(args[0].equalsIgnoreCase("true")){
							// true sets a walk speed of 0.8, four times the 0.2 that false sets.
							// Any other word leaves the speed unchanged.
							player.setWalkSpeed(0.8F);
						}
						else if(args[0].equalsIgnoreCase("false")){
							player.setWalkSpeed(0.2F);
						}
						else
							sender.sendMessage("You must either specify true or false");
					}
					else
						sender.sendMessage("You are not a player.");
				}
			}
			else
				sender.sendMessage("You must either specify true or false");
		}
		// Every path except a non-player /feed reaches here, including unmatched or denied
		// commands.
		return true;
	}
	public void sendMessage(String msg, CommandSender sender){
		sender.sendMessage(msg);
	}
}
