/*
 * A Bukkit plugin's main class. On enable it writes a default config file if none exists and
 * registers two event listeners; on disable it saves the config. Every command reaches onCommand,
 * which runs a chain of independent blocks keyed on the registered command name. Each block checks
 * op status or a permission node and usually needs the sender to be a player; it then acts on that
 * player, their world or the server runtime. A sender without permission gets no reply at all.
 */
package com.altelin.essentialcommands;

import com.altelin.essentialcommands.api.MainAPI;
import com.altelin.essentialcommands.listener.BlockListener;
import com.altelin.essentialcommands.listener.PlayerListener;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EssentialCommands extends JavaPlugin {

    /**
     * Field initializers run when the plugin object is constructed, before onEnable, and pass this
     * plugin to each object. The two listeners only receive events once onEnable registers them.
     */
    private PlayerListener pl = new PlayerListener(this);
    private BlockListener bl = new BlockListener(this);
    private MainAPI api = new MainAPI(this);

    @Override
    public void onEnable() {
        getLogger().info("EssentialCommands has been enabled!");
        // The config path is the plugin's data folder plus config.yml. The defaults are copied
        // only when the file is missing, so an existing file with user edits is left alone.
        File configFile = new File(this.getDataFolder(), "config.yml");
        if (!configFile.exists()) {
            // mkdirs creates the data folder first, so saveDefaultConfig has a directory to write
            // the bundled config.yml into.
            configFile.getParentFile().mkdirs();
            this.saveDefaultConfig();
            this.getLogger().log(Level.WARNING, "Created default configuration");
        }
        // Both listeners are registered with this plugin as their owner, so their event handlers
        // start firing from this point.
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(pl, this);
        pm.registerEvents(bl, this);
    }

    @Override
    public void onDisable() {
        getLogger().info("EssentialCommands has been disabled!");
        // saveConfig writes the in-memory configuration back to config.yml. Changes made through
        // getConfig at runtime therefore persist, but edits made to the file by hand since the
        // last load or reload are overwritten.
        this.saveConfig();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // player stays null for console and other non-player senders. Every block that uses it
        // checks instanceof Player first.
        Player player = null;
        String sendername;

        if (sender instanceof Player) {
            player = (Player) sender;
            // The display name can be changed by /nickname, so the game-mode messages below show
            // the nickname rather than the account name.
            sendername = player.getDisplayName();
        } else {
            sendername = sender.getName();
        }

        // /ec with no arguments prints info lines, and with exactly one argument accepts only
        // "reload". Any other argument count or subcommand produces no output.
        if (cmd.getName().equalsIgnoreCase("ec")) {
            if (args.length == 0) {
                if (sender.isOp() || sender.hasPermission("essentialcommands.ec")) {
                    sender.sendMessage(ChatColor.RED + "Welcome to EssentialCommands");
                    sender.sendMessage(ChatColor.RED + "The upcoming commands plugin for Bukkit");
                    sender.sendMessage(ChatColor.RED + "Type /help EssentialCommands to find out commands this plugin has");
                    sender.sendMessage(ChatColor.RED + "Type /ec reload to reload EssentialCommand's configuration");
                    sender.sendMessage(ChatColor.RED
                            + "Type /ec int, followed by your int command to use the interpreter");
                }
            } else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {
                    if (sender.isOp() || sender.hasPermission("essentialcommands.reload")) {
                        // reloadConfig rereads config.yml from disk, which discards any in-memory
                        // changes that were not saved.
                        this.reloadConfig();
                        sender.sendMessage(ChatColor.RED + "EssentialCommands configuration was reloaded");
                    }
                }
            }
        }

        // /death with no arguments kills the sender and needs the death permission. With one
        // argument it kills the named player and needs the separate deathothers node, so a console
        // with that node can still kill others. Two or more arguments print usage, whatever
        // permissions the sender has.
        if (cmd.getName().equalsIgnoreCase("death")) {
            if (args.length == 0) {
                if (sender.isOp() || sender.hasPermission("essentialcommands.death")) {
                    if (sender instanceof Player) {
                        player.setHealth(0);
                    } else {
                        sender.sendMessage("You are not a player.");
                    }
                }
            } else if (args.length == 1) {
                if (sender.isOp() || sender.hasPermission("essentialcommands.deathothers")) {
                    // getPlayerExact needs the player's full name rather than a prefix, and it
                    // returns null when no such player is online.
                    Player targetplayer = Bukkit.getPlayerExact(args[0]);
                    if (targetplayer == null) {
                        sender.sendMessage("The specified player could not be found");
                    } else {
                        targetplayer.setHealth(0);
                        // The victim sees sender.getName() rather than the display name, so a
                        // console sender appears under its own name.
                        targetplayer.sendMessage("You have been slain by " + sender.getName());
                    }
                }
            } else {
                sender.sendMessage("Usage: /death or /death <player>");
            }
        }
        // Any arguments are ignored. Health is set to 20, the standard maximum of ten hearts.
        if (cmd.getName().equalsIgnoreCase("heal")) {
            if (sender.isOp() || sender.hasPermission("essentialcommands.heal")) {
                if (sender instanceof Player) {
                    player.setHealth(20);
                    player.sendMessage(ChatColor.GREEN + "You have been healed.");
                } else {
                    sender.sendMessage("You are not a player.");
                }
            }
        }
        // Food level 20 is a full hunger bar. Returning false for a non-player makes Bukkit show
        // the command's usage text as well as the message.
        if (cmd.getName().equalsIgnoreCase("feed")) {
            if (sender.isOp() || sender.hasPermission("essentialcommands.feed")) {
                if (sender instanceof Player) {
                    player.setFoodLevel(20);
                    player.sendMessage(ChatColor.GREEN + "You have been fed!");
                } else {
                    sender.sendMessage("You are not a player.");
                    return false;
                }
            }
        }
        // Only the food level is emptied here. Health is left to the game's own hunger mechanics
        // rather than set directly.
        if (cmd.getName().equalsIgnoreCase("starve")) {
            if (sender.isOp() || sender.hasPermission("essentialcommands.starve")) {
                if (sender instanceof Player) {
                    player.setFoodLevel(0);
                    player.sendMessage(ChatColor.GREEN + "You have been starved to death!");
                } else {
                    sender.sendMessage("You are not a player.");
                    return false;
                }
            }
        }
        // The three game-mode commands only ever change the sender's own mode. The message names
        // the sender through sendername.
        if (cmd.getName().equalsIgnoreCase("survival")) {
            if (sender.isOp() || sender.hasPermission("essentialcommands.survival")) {
                if (sender instanceof Player) {
                    player.setGameMode(GameMode.SURVIVAL);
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
        // Only the player's own inventory is cleared; the ender chest is separate storage with its
        // own command below.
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
                    // World time is counted in ticks, and only the world the player stands in is
                    // changed. Other worlds keep their own time.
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
                    // With a null location and force set to true, a crafting grid opens at the
                    // player even though no workbench block exists there.
                    player.openWorkbench(null, true);
                } else {
                    sender.sendMessage("You are not a player.");
                }
            }
        }
        if (cmd.getName().equalsIgnoreCase("nickname")) {
            if (sender.isOp() || sender.hasPermission("essentialcommands.nickname")) {
                if (sender instanceof Player) {
                    // Only the first argument is used, so a nickname is a single word. With no
                    // arguments nothing changes and no reply is sent.
                    if (args.length > 0) {
                        player.setDisplayName(args[0]);
                    }
                } else {
                    sender.sendMessage("You are not a player.");
                }
            }
        }
        if (cmd.getName().equalsIgnoreCase("explode")) {
            if (sender.isOp() || sender.hasPermission("essentialcommands.explode")) {
                if (sender instanceof Player) {
                    // Power 5.0 is centred on the player's own position, so nearby blocks and
                    // entities, the player included, are affected.
                    player.getWorld().createExplosion(player.getLocation(), 5.0f);
                } else {
                    sender.sendMessage("You are not a player.");
                }
            }
        }
        // The argument count is checked before the permission, so a wrong count prints the hint
        // even to senders who lack the downfall node.
        if (cmd.getName().equalsIgnoreCase("downfall")) {
            if (args.length == 1) {
                if (sender.isOp() || sender.hasPermission("essentialcommands.downfall")) {
                    if (sender instanceof Player) {
                        // "true" and "false" match in any case.
                        if (args[0].equalsIgnoreCase("true")) {
                            // setStorm affects only the player's current world.
                            player.getWorld().setStorm(true);
                        } else if (args[0].equalsIgnoreCase("false")) {
                            player.getWorld().setStorm(false);
                        } else {
                            sender.sendMessage("You must either specify true or false");
                        }
                    } else {
                        sender.sendMessage("You are not a player.");
                    }
                }
            } else {
                sender.sendMessage("You must either specify true or false");
            }
        }
        if (cmd.getName().equalsIgnoreCase("superrun")) {
            if (args.length == 1) {
                if (sender.isOp() || sender.hasPermission("essentialcommands.superrun")) {
                    if (sender instanceof Player) {
                        if (args[0].equalsIgnoreCase("true")) {
                            // Walk speed ranges from -1 to 1 and the default is 0.2, so true makes
                            // the player four times faster and false restores the default.
                            player.setWalkSpeed(0.8f);
                        } else if (args[0].equalsIgnoreCase("false")) {
                            player.setWalkSpeed(0.2f);
                        } else {
                            sender.sendMessage("You must either specify true or false");
                        }
                    } else {
                        sender.sendMessage("You are not a player.");
                    }
                }
            } else {
                sender.sendMessage("You must either specify true or false");
            }
        }
        if (cmd.getName().equalsIgnoreCase("inventory")) {
            if (sender.isOp() || sender.hasPermission("essentialcommands.inventory")) {
                if (sender instanceof Player) {
                    // This opens the player's own inventory as a container view, so its contents
                    // can be rearranged like a chest.
                    player.openInventory(player.getInventory());
                } else {
                    sender.sendMessage("You are not a player.");
                }
            }
        }
        // This also works from the console. The values are bytes from the JVM runtime: totalMemory
        // is the heap currently reserved, not the maximum. For example, with a total of 512000000
        // and free of 200000000, the used figure is 312000000.
        if (cmd.getName().equalsIgnoreCase("memory")) {
            if (sender.isOp() || sender.hasPermission("essentialcommands.memory")) {
                long freeMemory = Runtime.getRuntime().freeMemory();
                long totalMemory = Runtime.getRuntime().totalMemory();
                sender.sendMessage(ChatColor.GREEN + "Free Memory: " + freeMemory);
                sender.sendMessage(ChatColor.GREEN + "Total Memory: " + totalMemory);
                sender.sendMessage(ChatColor.GREEN + "Used Memory: " + (totalMemory - freeMemory));
            }
        }
        // The checks run in order: permission, then player, then exactly one argument. Zero or
        // several arguments give no reply. Names are compared case-insensitively against the fixed
        // list below.
        if (cmd.getName().equalsIgnoreCase("spawnmob")) {
            if (sender.isOp() || sender.hasPermission("essentialcommands.spawnmob")) {
                if (sender instanceof Player) {
                    if (args.length == 1) {
                        // Every mob spawns at the player's exact location, which is taken once
                        // before the name is matched.
                        Location playerLocation = player.getLocation();
                        if (args[0].equalsIgnoreCase("list")) {
                            sender.sendMessage(
                                    "Mobs: cow, sheep, pig, wolf, chicken, bat, mooshroom, ocelot, squid, villager, blaze, cavespider, creeper, ghast, magmacube, silverfish, slime, spider, spiderjockey, skeleton, witch, wither, witherskeleton, zombie");
                        } else if (args[0].equalsIgnoreCase("cow")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.COW);
                        } else if (args[0].equalsIgnoreCase("sheep")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.SHEEP);
                        } else if (args[0].equalsIgnoreCase("pig")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.PIG);
                        } else if (args[0].equalsIgnoreCase("wolf")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.WOLF);
                        } else if (args[0].equalsIgnoreCase("chicken")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.CHICKEN);
                        } else if (args[0].equalsIgnoreCase("bat")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.BAT);
                        } else if (args[0].equalsIgnoreCase("mooshroom")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.MUSHROOM_COW);
                        } else if (args[0].equalsIgnoreCase("ocelot")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.OCELOT);
                        } else if (args[0].equalsIgnoreCase("squid")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.SQUID);
                        } else if (args[0].equalsIgnoreCase("villager")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.VILLAGER);
                        } else if (args[0].equalsIgnoreCase("blaze")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.BLAZE);
                        } else if (args[0].equalsIgnoreCase("cavespider")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.CAVE_SPIDER);
                        } else if (args[0].equalsIgnoreCase("creeper")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.CREEPER);
                        } else if (args[0].equalsIgnoreCase("ghast")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.GHAST);
                        } else if (args[0].equalsIgnoreCase("magmacube")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.MAGMA_CUBE);
                        } else if (args[0].equalsIgnoreCase("silverfish")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.SILVERFISH);
                        } else if (args[0].equalsIgnoreCase("skeleton")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON);
                        } else if (args[0].equalsIgnoreCase("slime")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.SLIME);
                        } else if (args[0].equalsIgnoreCase("spider")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.SPIDER);
                        } else if (args[0].equalsIgnoreCase("spiderjockey")) {
                            // This spawns two separate entities at the same spot, a spider and a
                            // skeleton.
                            player.getWorld().spawnEntity(playerLocation, EntityType.SPIDER);
                            player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON);
                        } else if (args[0].equalsIgnoreCase("witch")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.WITCH);
                        } else if (args[0].equalsIgnoreCase("wither")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.WITHER);
                        } else if (args[0].equalsIgnoreCase("witherskeleton")) {
                            ((Skeleton) player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON)).setSkeletonType(Skeleton.SkeletonType.WITHER);
                        } else if (args[0].equalsIgnoreCase("zombie")) {
                            player.getWorld().spawnEntity(playerLocation, EntityType.ZOMBIE);
                        } else {
                            sender.sendMessage("That is not a valid mob.");
                        }
                    }
                } else {
                    sender.sendMessage("You are not a player.");
                }
            }
        }
        // Every other outcome returns true, including missing permission and unrecognised
        // arguments, so Bukkit never adds usage text for them.
        return true;
    }

    /**
     * A thin helper that sends msg to the given sender, with the message parameter first.
     */
    public void sendMessage(String msg, CommandSender sender) {
        sender.sendMessage(msg);
    }

}
