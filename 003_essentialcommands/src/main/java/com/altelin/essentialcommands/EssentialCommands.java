/*
 * Runs a Bukkit server plugin that makes sure its config.yml and warps.yml files exist on enable,
 * takes a snapshot of the loaded plugins and registers a player listener and a block listener.
 * Every chat or console command reaches onCommand, which runs a chain of independent name checks.
 * Each matching block checks operator status or one permission node. It then usually checks that
 * the sender is a player, and acts on the sender or on a player named in the first argument. The
 * warp arrays and counter are public, and nothing in this class reads or writes them.
 */
package com.altelin.essentialcommands;

import com.altelin.essentialcommands.listener.BlockListener;
import com.altelin.essentialcommands.listener.PlayerListener;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EssentialCommands extends JavaPlugin {

	/**
	 * Both listeners are built during field initialisation with a reference to this plugin, which
	 * is before onEnable runs. They only receive events once onEnable registers them.
	 */
	private PlayerListener playerListener = new PlayerListener(this);
	private BlockListener blockListener = new BlockListener(this);
	
	/**
	 * Each warp array has a fixed 100 slots. The final modifier fixes only the array references,
	 * so other code holding this plugin can still replace elements and change warpCounter.
	 */
	public final Location[] warpLocations = new Location[100];
	public final String[] warpNames = new String[100];
	public int warpCounter = 0;
	
	/**
	 * Filled once in onEnable, so plugins that load or unload after this plugin is enabled are not
	 * reflected here.
	 */
	public Plugin pluginsList[];
	public int pluginAmount;
	
    @Override
    public void onEnable() {
    	getLogger().info("EssentialCommands has been enabled!");
    	
    	File configFile = new File(getDataFolder(), "config.yml");
    	File warpsFile = new File(getDataFolder(), "warps.yml");
    	
        // Both steps run when either file is missing. saveDefaultConfig leaves an existing
        // config.yml alone and creates the data folder, which createNewFile needs. It is called
        // first for that reason.
        if (!configFile.exists() || !warpsFile.exists()) {
        	saveDefaultConfig();
        	try {
    			warpsFile.createNewFile();
    		} catch (IOException e) {
    			// A failure to create warps.yml is only printed, and enabling continues without
    			// the file.
    			e.printStackTrace();
    		}
        	
        	// Logged whenever at least one file was missing, even if only one of the two was
        	// created.
        	getLogger().log(Level.WARNING, "Created config files");
        }
        
        PluginManager pm = this.getServer().getPluginManager();
        this.pluginsList = pm.getPlugins();
        // Taken from a second getPlugins call rather than from pluginsList, so the two match only
        // while the plugin set stays unchanged between the calls.
        this.pluginAmount = pm.getPlugins().length;
        
        pm.registerEvents(playerListener, this);
        pm.registerEvents(blockListener, this);
    }
 
    @Override
    public void onDisable() {
    	getLogger().info("EssentialCommands has been disabled!");
        // Writes the in-memory configuration back to config.yml on shutdown. Edits made to the
        // file on disk since the last reload are replaced by the in-memory values.
        saveConfig();
    }
    
    /**
     * Tests every command block in turn, and since command names differ, at most one block acts. A
     * missing permission makes a block do nothing and send nothing. Every path returns true except
     * the console case of starve, so Bukkit's usage text appears only there.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	// Stays null for console senders. Each block reads player only after its own instanceof
    	// Player check.
    	Player player = null;
    	
    	// A player's display name, which /nickname can change, or the plain sender name for the
    	// console. Only the game mode messages use it.
    	String sendername;
    	if (sender instanceof Player) {
   		       player = (Player) sender;
    		sendername = player.getDisplayName();
    	} else {
    		sendername = sender.getName();
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("ec")) {
    		if (args.length == 0) {
    			// Without op or the ec permission, /ec with no arguments gives no reply at all.
    			if (sender.isOp() || sender.hasPermission("essentialcommands.ec")){
    				sender.sendMessage(ChatColor.RED + "Welcome to EssentialCommands");
    				sender.sendMessage(ChatColor.RED + "The upcoming commands plugin for Bukkit");
 				sender.sendMessage(ChatColor.RED + "Type /help EssentialCommands to find out commands this plugin has");
    				sender.sendMessage(ChatColor.RED + "Type /ec reload to reload EssentialCommand's configuration");
    			}
    		} else if (args.length == 1) {
    			// reloadConfig rereads config.yml from disk and drops in-memory changes that were
    			// never saved.
    			if (args[0].equalsIgnoreCase("reload") && (sender.isOp() || sender.hasPermission("essentialcommands.reload"))) {
    				this.reloadConfig();
    				sender.sendMessage(ChatColor.RED + "EssentialCommands configuration was reloaded");
    			}
    			// Deletes both files, ignoring whether each delete worked, then rewrites
    			// config.yml from the bundled defaults and reloads it. warps.yml is not recreated
    			// here, only by onEnable's missing-file check. No confirmation message is sent.
    			if (args[0].equalsIgnoreCase("reset") && (sender.isOp() || sender.hasPermission("essentialcommands.reset"))) {
    				File configFile = new File(getDataFolder(), "config.yml");
    				File warpsFile = new File(getDataFolder(), "warps.yml");
    				configFile.delete();
    				warpsFile.delete();
    				saveDefaultConfig();
    				reloadConfig();
    			}
    		}
 		}
    	
    	// With no arguments it kills the sender. With one argument it kills the named online
    	// player. With two or more it prints usage.
    	if (cmd.getName().equalsIgnoreCase("death")) {
    		if (args.length == 0) {
    			if (sender.isOp() || sender.hasPermission("essentialcommands.death")) {
    				if (sender instanceof Player) {
					// player is non-null here because of the instanceof check just above.
					player.setHealth(0);
    				} else sender.sendMessage("You are not a player.");
    			}
    			} else if (args.length == 1) {
    			if (sender.isOp() || sender.hasPermission("essentialcommands.deathother")) {
    				// getPlayerExact matches a full player name, not a prefix, and returns null
    				// for anyone offline.
    				Player targetPlayer = Bukkit.getPlayerExact(args[0]);
    	            if (targetPlayer == null) {
    	                sender.sendMessage("The specified player could not be found.");
    	                return true;
    	            }
    				targetPlayer.setHealth(0);
    				// sender.getName() gives the console's name when the console runs the command.
    				targetPlayer.sendMessage("You have been slain by " + sender.getName());
    			}
    			} else sender.sendMessage("Usage: /death or /death <player>");
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("heal")) {
    		if (args.length == 0) {
    			if (sender.isOp() || sender.hasPermission("essentialcommands.heal")) {
    				if (sender instanceof Player) {
					// 20 is the default maximum health, so this restores full health.
					player.setHealth(20);
					player.sendMessage(ChatColor.GREEN + "You have been healed.");
    				} else sender.sendMessage("You are not a player.");
    			}
    			} else if (args.length == 1) {
    			// Same shape as /death with a target: exact name lookup, early return if not
    			// found, then a message to both sides.
    			if (sender.isOp() || sender.hasPermission("essentialcommands.healother")) {
    			    Player targetPlayer = Bukkit.getPlayerExact(args[0]);
    			    if (targetPlayer == null) {
    	                sender.sendMessage("The specified player could not be found.");
    	                return true;
    	            }
    				targetPlayer.setHealth(20);
    				sender.sendMessage(ChatColor.GREEN + "You have healed " + targetPlayer.getName());
    				targetPlayer.sendMessage(ChatColor.GREEN + "You have been healed by " + sender.getName());
    			}
    			} else sender.sendMessage("Usage: /heal or /heal <player>");
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("feed")) {
    		if (args.length == 0) {
    			if (sender.isOp() || sender.hasPermission("essentialcommands.feed")) {
    				if (sender instanceof Player) {
					// 20 is the full food bar.
					player.setFoodLevel(20);
					player.sendMessage(ChatColor.GREEN + "You have been fed.");
    				} else sender.sendMessage("You are not a player.");
    			}
    			} else if (args.length == 1) {
    			if (sender.isOp() || sender.hasPermission("essentialcommands.feedother")) {
    			    Player targetPlayer = Bukkit.getPlayerExact(args[0]);
    			    if (targetPlayer == null) {
    	                sender.sendMessage("The specified player could not be found.");
    	                return true;
    	            }
    				targetPlayer.setFoodLevel(20);
    				sender.sendMessage(ChatColor.GREEN + "You have fed " + targetPlayer.getName());
    				targetPlayer.sendMessage(ChatColor.GREEN + "You have been fed by " + sender.getName());
    			}
    			} else sender.sendMessage("Usage: /feed or /feed <player>");
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("starve")) {
    		if (args.length == 0) {
    			if (sender.isOp() || sender.hasPermission("essentialcommands.starve")) {
    				if (!(sender instanceof Player)) {
    					sender.sendMessage("You are not a player.");
    					// Returning false makes Bukkit show the command's usage from plugin.yml
    					// after this message.
    					return false;
    				}
    				player.setFoodLevel(0);
    				player.sendMessage(ChatColor.GREEN + "You have been starved to death!");
    			}
    			} else if (args.length == 1) {
    			// Sets the target's food level to 0 and messages both the sender and the target.
    			if (sender.isOp() || sender.hasPermission("essentialcommands.starveother")) {
    			    Player targetPlayer = Bukkit.getPlayerExact(args[0]);
    			    if (targetPlayer == null) {
    	                sender.sendMessage("The specified player could not be found");
    	                return true;
    	            }
    				targetPlayer.setFoodLevel(0);
    				sender.sendMessage(ChatColor.GREEN + "You have starved " + targetPlayer.getName() + " to death");
    				targetPlayer.sendMessage(ChatColor.GREEN + "You have been starved by " + sender.getName());
    			}
    			} else sender.sendMessage("Usage: /starve or /starve <player>");
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("survival")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.survival")) {
    			if (sender instanceof Player) {
    				player.setGameMode(GameMode.SURVIVAL);
    				// The message names sendername, which is the player's display name.
    				player.sendMessage(ChatColor.GREEN + "Switched " + sendername + " to survival");
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("creative")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.creative")) {
    			if (sender instanceof Player) {
    				player.setGameMode(GameMode.CREATIVE);
    				player.sendMessage(ChatColor.GREEN + "Switched " + sendername + " to creative");
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("adventure")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.adventure")) {
    			if (sender instanceof Player) {
    				player.setGameMode(GameMode.ADVENTURE);
    				player.sendMessage(ChatColor.GREEN + "Switched " + sendername + " to adventure");
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("clearinventory")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.clearinv")) {
    			if (sender instanceof Player) {
    				player.getInventory().clear();
    				player.sendMessage("Your inventory was cleared.");
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("clearenderchest")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.clearendchest")) {
    			if (sender instanceof Player) {
    				player.getEnderChest().clear();
    				player.sendMessage("Your enderchest was cleared.");
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("day")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.setday")) {
    			if (sender instanceof Player) {
    				// World time runs in ticks over a 24000-tick day. 0 is the start of day and
    				// 12500 falls in the night half.
    				player.getWorld().setTime(0);
    				player.sendMessage("Time set to 0");
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("night")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.setnight")) {
    			if (sender instanceof Player) {
    				player.getWorld().setTime(12500);
    				player.sendMessage("Time set to 12500");
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("workbench")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.workbench")) {
    			if (sender instanceof Player) {
    				// A null location with force set to true opens a crafting table view without
    				// needing a real table block.
    				player.openWorkbench(null, true);
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("nickname")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.nickname")) {
    			if (sender instanceof Player) {
    				// Only the first argument becomes the display name, and extra words are
    				// ignored. With no arguments nothing happens and no message is sent.
    				if (args.length > 0) player.setDisplayName(args[0]);
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("explode")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.explode")) {
    			if (sender instanceof Player) {
    				// Power 5 is centred on the player's own location, so the player is inside the
    				// blast.
    				player.getWorld().createExplosion(player.getLocation(), 5);
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("downfall")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.downfall")) {
    			if (sender instanceof Player) {
    				// Toggles weather: a clear world gets a storm and a stormy world is cleared.
    				if(!player.getWorld().hasStorm()) player.getWorld().setStorm(true);
    				else if (player.getWorld().hasStorm()) player.getWorld().setStorm(false);
    				else sender.sendMessage("You must either specify true or false");
    			}else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("superrun")) {
    		// The argument count is checked before the permission, so anyone who types the wrong
    		// number of arguments gets the true or false hint.
    		if (args.length == 1) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.superrun")) {
    			if (sender instanceof Player) {
    				// "true" and "false" match in any case. 0.2 is the default walk speed and 0.8
    				// is four times that.
    				if(args[0].equalsIgnoreCase("true"))
    					player.setWalkSpeed(0.8F);
    				else if (args[0].equalsIgnoreCase("false"))
    					player.setWalkSpeed(0.2F);
    				else sender.sendMessage("You must either specify true or false");
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    		} else sender.sendMessage("You must either specify true or false");
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("inventory")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.inventory")) {
    			if (sender instanceof Player) {
    				player.openInventory(player.getInventory());
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("memory")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.memory")) {
    			// Both values are JVM heap figures in bytes, and the command sends them
    			// unformatted. With 536870912 total and 209715200 free, used shows 327155712.
    			long freeMemory = Runtime.getRuntime().freeMemory();
    			long totalMemory = Runtime.getRuntime().totalMemory();
    			sender.sendMessage(ChatColor.GREEN + "Free Memory: " + freeMemory);
    			sender.sendMessage(ChatColor.GREEN + "Total Memory: " + totalMemory);
    			sender.sendMessage(ChatColor.GREEN + "Used Memory: " + (totalMemory - freeMemory));
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("spawnmob")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.spawnmob")) {
    			if (sender instanceof Player) {
    			// Any argument count other than one gives no reply. The location is read once, so
    			// every mob in one call spawns at the same spot.
    			if (args.length == 1) {
    				Location playerLocation = player.getLocation();
    				if (args[0].equalsIgnoreCase("list")) {
    					// This list is typed by hand, so it has to be kept in step with the name
    					// branches below.
    					sender.sendMessage("Mobs: cow, sheep, pig, wolf, chicken, bat, mooshroom, ocelot, squid, villager, blaze, cavespider, creeper, ghast, magmacube, silverfish, slime, " +
    										"spider, spiderjockey, skeleton, witch, wither, witherskeleton, zombie");
    				}
    				else if (args[0].equalsIgnoreCase("cow")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.COW);
    				}
    				else if (args[0].equalsIgnoreCase("sheep")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.SHEEP);
    				} 
    				else if (args[0].equalsIgnoreCase("pig")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.PIG);
    				}
    				else if (args[0].equalsIgnoreCase("wolf")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.WOLF);
    				}
    				else if (args[0].equalsIgnoreCase("chicken")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.CHICKEN);
    				}
    				else if (args[0].equalsIgnoreCase("bat")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.BAT);
    				}
    				else if (args[0].equalsIgnoreCase("mooshroom")) {
    					// The name mooshroom maps to the MUSHROOM_COW entity type.
    					player.getWorld().spawnEntity(playerLocation, EntityType.MUSHROOM_COW);
    				}
    				else if (args[0].equalsIgnoreCase("ocelot")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.OCELOT);
    				}
    				else if (args[0].equalsIgnoreCase("squid")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.SQUID);
    				}
    				else if (args[0].equalsIgnoreCase("villager")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.VILLAGER);
    				}
    				else if (args[0].equalsIgnoreCase("blaze")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.BLAZE);
    				}
    				else if (args[0].equalsIgnoreCase("cavespider")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.CAVE_SPIDER);
    				}
    				else if (args[0].equalsIgnoreCase("creeper")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.CREEPER);
    				}
    				else if (args[0].equalsIgnoreCase("ghast")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.GHAST);
    				}
    				else if (args[0].equalsIgnoreCase("magmacube")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.MAGMA_CUBE);
    				}
    				else if (args[0].equalsIgnoreCase("silverfish")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.SILVERFISH);
    				}
    				else if (args[0].equalsIgnoreCase("skeleton")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON);
    				}
    				else if (args[0].equalsIgnoreCase("slime")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.SLIME);
    				}
    				else if (args[0].equalsIgnoreCase("spider")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.SPIDER);
    				}
    				else if (args[0].equalsIgnoreCase("spiderjockey")) {
    					// Spawns a spider and a skeleton as two entities at the same location.
    					player.getWorld().spawnEntity(playerLocation, EntityType.SPIDER);
    					player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON);
    				}
    				else if (args[0].equalsIgnoreCase("witch")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.WITCH);
    				}
    				else if (args[0].equalsIgnoreCase("wither")) {
    					// The entry after this one spawns a skeleton, casts it and switches it to
    					// the wither skeleton type.
    					player.getWorld().spawnEntity(playerLocation, EntityType.WITHER);
    				}
    				else if (args[0].equalsIgnoreCase("witherskeleton")) {
    					((Skeleton) player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON)).setSkeletonType(Skeleton.SkeletonType.WITHER);
    				}
    				else if (args[0].equalsIgnoreCase("zombie")) {
    					player.getWorld().spawnEntity(playerLocation, EntityType.ZOMBIE);
    				}
    				else {
    					// Matching ignores case, and any name not covered above reaches this
    					// reply.
    					sender.sendMessage("That is not a valid mob.");
    				}
    			}
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	// The sender must be a player, because only players can be kept online while everyone else
    	// is kicked.
    	if (cmd.getName().equalsIgnoreCase("kickall")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.kickall")) {
    			if (sender instanceof Player) {
    			// Players are compared by name to skip the sender. Every other online player is
    			// kicked with the same fixed reason.
    			for (Player p : Bukkit.getServer().getOnlinePlayers()) {
					if(!p.getName().equals(sender.getName()))
						p.kickPlayer("Kicking all");
    			}
    			// Sent once after the loop ends, whether or not anyone else was online.
    			player.sendMessage(ChatColor.GREEN + "All Players except you have been kicked.");
    		} else {
    			sender.sendMessage("You are not a player.");
    		}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("setspawn")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.setspawn")) {
    			if (sender instanceof Player) {
    				// Uses the world the player is in, so each world keeps its own spawn.
    				World world = player.getWorld();
    				Location loc = player.getLocation();
    				// The spawn is set one block above the player's block, and the message reports
    				// that raised Y. A player standing at y 64 gets a spawn at 65 and reads "y:65".
    				world.setSpawnLocation(loc.getBlockX(), loc.getBlockY()+1, loc.getBlockZ());
    				sender.sendMessage(ChatColor.GREEN + "The spawn for " + world.getName() + " has been set to: x:" 
    				+ loc.getBlockX() + ", y:" + (loc.getBlockY()+1) + ", z:" + loc.getBlockZ());
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("location")) {
    		if (args.length == 0) {
    			if (sender.isOp() || sender.hasPermission("essentialcommands.locationself")) {
    				if (sender instanceof Player) {
    					// A cast truncates toward zero rather than flooring. An x of -3.7 shows as
    					// -3, while the block coordinate is -4.
    					int locX = (int) player.getLocation().getX();
    					int locY = (int) player.getLocation().getY();
    					int locZ = (int) player.getLocation().getZ();
    					player.sendMessage("Location(x,y,z): " + locX + ", " + locY + ", " + locZ);
    				} else sender.sendMessage("You are not a player.");
    			}
    			} else if (args.length == 1) {
    			// Uses the same exact-name lookup as the other commands that target a player, and
    			// sends the target's coordinates to the sender only.
    			if (sender.isOp() || sender.hasPermission("essentialcommands.locationother")) {
    			    Player targetPlayer = Bukkit.getPlayerExact(args[0]);
    			    if (targetPlayer == null) {
    	                sender.sendMessage("The specified player could not be found.");
    	                return true;
    	            }
    				int locX = (int) targetPlayer.getLocation().getX();
    				int locY = (int) targetPlayer.getLocation().getY();
    				int locZ = (int) targetPlayer.getLocation().getZ();
    				sender.sendMessage("Location(x,y,z): " + locX + ", " + locY + ", " + locZ);
    			}
    			} else sender.sendMessage("Usage: /location [player]");
    	}
    	
    	if (cmd.getName().equalsIgnoreCase("spawn")) {
    		if (sender.isOp() || sender.hasPermission("essentialcommands.spawn")) {
    			if (sender instanceof Player) {
    					// Teleports to the current world's spawn location, which /setspawn may
    					// have moved.
    					player.teleport(player.getWorld().getSpawnLocation());
    			} else {
    				sender.sendMessage("You are not a player.");
    			}
    		}
    	}
    	
		// Reached for every command name, including ones this method does not handle, so Bukkit
		// never shows usage text from here.
		return true;
	}
}
