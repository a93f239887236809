/*
 * Runs a Bukkit server plugin that offers player, world and server admin commands. When the server
 * enables it, it creates its config and warps files if they are missing, takes a snapshot of the
 * loaded plugins and registers the player and block listeners, which get this plugin passed to
 * them. Every command arrives in the one onCommand method, which checks the command name and
 * argument count, then requires operator status or a matching permission node before acting on the
 * sender or on a named online player. Commands that need a world or body send console callers to
 * the shared error helper.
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

public class EssentialCommands extends JavaPlugin{
  
  /**
   * The listeners and the error helper are built when the object is constructed, so they get this
   * plugin before onEnable runs; the listeners only start to receive events once onEnable
   * registers them.
   */
  private PlayerListener pl = new PlayerListener(this);
  private BlockListener bl = new BlockListener(this);
  private com.altelin.essentialcommands.errors.Error err = new com.altelin.essentialcommands.errors.Error(this);
  /**
   * Both arrays are final and sized 100 when the object is built: the references can't be
   * replaced, but any code that holds the plugin can write their slots.
   */
  public final Location[] warpLocations = new Location[100];
  public final String[] warpNames = new String[100];
  public String[] normalMode;
  public String[] buildMode;
  public int warpCounter = 0;
  /**
   * Filled once in onEnable from the plugin manager, so it is a snapshot of the plugins loaded at
   * that moment.
   */
  public Plugin[] pluginsList;
  public int pluginAmount;
  
  @Override
  public void onEnable(){
    getLogger().info("EssentialCommands has been enabled!");
    // A single missing file makes both setup steps run: saveDefaultConfig leaves an existing
    // config.yml alone, and createNewFile does nothing to a warps.yml that already exists. So if
    // config exists but warps doesn't, only warps.yml is created.
    File configFile = new File(getDataFolder(), "config.yml");
    File warpsFile = new File(getDataFolder(), "warps.yml");
    if(!configFile.exists() || !warpsFile.exists()){
      // This runs before createNewFile because saving the bundled default creates the data folder,
      // and createNewFile can't create missing parent folders.
      saveDefaultConfig();
      try {
        warpsFile.createNewFile();
      } catch (IOException e) {
        // An IO failure only prints a trace; enabling goes on, and the warning below is logged
        // even though warps.yml may not exist.
        e.printStackTrace();
      }
      getLogger().log(Level.WARNING, "Created config files");
    }
    PluginManager pm = this.getServer().getPluginManager();
    pluginsList = pm.getPlugins();
    pluginAmount = pm.getPlugins().length;
    pm.registerEvents(pl, this);
    pm.registerEvents(bl, this);
  }
  
  @Override
  public void onDisable(){
    // saveConfig writes the in-memory configuration back to config.yml, so changes made through
    // getConfig while running are kept across restarts.
    getLogger().info("EssentialCommands has been disabled!");
    saveConfig();
  }
  
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
    // For the console, player stays null, so every block that uses player checks sender instanceof
    // Player first. sendername is the display name for players, which /nickname can change, and
    // the plain sender name otherwise.
    Player player = null;
    String sendername = null;
    if(sender instanceof Player){
      player = (Player) sender;
      sendername = player.getDisplayName();
    } else{
      sendername = sender.getName();
    }
    if(cmd.getName().equalsIgnoreCase("ec")){
      if(args.length == 0){
        if(sender.isOp() || sender.hasPermission("essentialcommands.ec")){
          sender.sendMessage(ChatColor.RED + "Welcome to EssentialCommands");
          sender.sendMessage(ChatColor.RED + "The upcoming commands plugin for Bukkit");
          sender.sendMessage(ChatColor.RED + "Type /help EssentialCommands to find out commands this plugin has");
          sender.sendMessage(ChatColor.RED + "Type /ec reload to reload EssentialCommand's configuration");
        }
      } if(args.length == 1){
        if(args[0].equalsIgnoreCase("reload")){
          if(sender.isOp() || sender.hasPermission("essentialcommands.reload")){
            // reloadConfig drops the in-memory config and reads config.yml from disk again, so
            // edits made to the file while the server runs take effect.
            reloadConfig();
            sender.sendMessage(ChatColor.RED + "EssentialCommands configuration was reloaded");
          }
        } if(args[0].equalsIgnoreCase("reset")){
          if(sender.isOp() || sender.hasPermission("essentialcommands.reset")){
            File configFile = new File(getDataFolder(), "config.yml");
            File warpsFile = new File(getDataFolder(), "warps.yml");
            // Both files are deleted, then the bundled default config is written and loaded.
            // warps.yml is not created again here; onEnable makes it on the next enable because it
            // is missing.
            configFile.delete();
            warpsFile.delete();
            saveDefaultConfig();
            reloadConfig();
          }
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("death")){
      if(args.length == 0){
        if(sender.isOp() || sender.hasPermission("essentialcommands.death")){
          if(sender instanceof Player){
            // A health of 0 kills the caller; the other-player branch below does the same to the
            // named target.
            player.setHealth(0);
          }else{
            err.outputNonPlayerError(sender);
          }
        }
      }else if(args.length == 1){
        if(sender.isOp() || sender.hasPermission("essentialcommands.deathother")){
          // getPlayerExact only finds an online player whose full name matches, not a name prefix,
          // so offline or partly typed names get the not-found message.
          Player targetPlayer = Bukkit.getPlayerExact(args[0]);
          if(targetPlayer == null){
            sender.sendMessage("The specified player could not be found.");
          }else{
            targetPlayer.setHealth(0);
            targetPlayer.sendMessage("You have been slain by " + sender.getName());
          }
        }
      }else{
        sender.sendMessage("Usage: /death or /death <player>");
      }
    }
    if(cmd.getName().equalsIgnoreCase("heal")){
      if(args.length == 0){
        if(sender.isOp() || sender.hasPermission("essentialcommands.heal")){
          if(sender instanceof Player){
            // 20 is the default maximum health, so this sets a player with normal max health to
            // full.
            player.setHealth(20);
            player.sendMessage(ChatColor.GREEN + "You have been healed.");
          }else{
            err.outputNonPlayerError(sender);
          }
        }
      }else if(args.length == 1){
        if(sender.isOp() || sender.hasPermission("essentialcommands.healother")){
          Player targetPlayer = Bukkit.getPlayerExact(args[0]);
          if(targetPlayer == null){
            sender.sendMessage("The specified player could not be found.");
          }else{
            targetPlayer.setHealth(20);
            sender.sendMessage(ChatColor.GREEN + "You have healed " + targetPlayer.getName());
            targetPlayer.sendMessage(ChatColor.GREEN + "You have been healed by " + sender.getName());
          }
        }
      }else{
        sender.sendMessage("Usage: /heal or /heal <player>");
      }
    }
    if(cmd.getName().equalsIgnoreCase("feed")){
      if(args.length == 0){
        if(sender.isOp() || sender.hasPermission("essentialcommands.feed")){
          if(sender instanceof Player){
            // 20 is the top of the food bar, so the player is shown as fully fed.
            player.setFoodLevel(20);
            player.sendMessage(ChatColor.GREEN + "You have been fed.");
          }else{
            err.outputNonPlayerError(sender);
          }
        }
      }else if(args.length == 1){
        if(sender.isOp() || sender.hasPermission("essentialcommands.feedother")){
          Player targetPlayer = Bukkit.getPlayerExact(args[0]);
          if(targetPlayer == null){
            sender.sendMessage("The specified player could not be found.");
          }else{
            targetPlayer.setFoodLevel(20);
            sender.sendMessage(ChatColor.GREEN + "You have fed " + targetPlayer.getName());
            targetPlayer.sendMessage(ChatColor.GREEN + "You have been fed by " + sender.getName());
          }
        }
      }else{
        sender.sendMessage("Usage: /feed or /feed <player>");
      }
    }
    if(cmd.getName().equalsIgnoreCase("starve")){
      if(args.length == 0){
        if(sender.isOp() || sender.hasPermission("essentialcommands.starve")){
          if(sender instanceof Player){
            player.setFoodLevel(0);
            player.sendMessage(ChatColor.GREEN + "You have been starved to death!");
          }else{
            err.outputNonPlayerError(sender);
            // The only path in this method that returns false, which makes Bukkit show this
            // command's usage message to the console as well as the error output.
            return false;
          }
        }
      }else if(args.length == 1){
        if(sender.isOp() || sender.hasPermission("essentialcommands.starveother")){
          Player targetPlayer = Bukkit.getPlayerExact(args[0]);
          if(targetPlayer == null){
            sender.sendMessage("The specified player could not be found");
          }else{
            targetPlayer.setFoodLevel(0);
            sender.sendMessage(ChatColor.GREEN + "You have starved " + targetPlayer.getName() + " to death");
            targetPlayer.sendMessage(ChatColor.GREEN + "You have been starved by " + sender.getName());
          }
        }
      }else{
        sender.sendMessage("Usage: /starve or /starve <player>");
      }
    }
    if(cmd.getName().equalsIgnoreCase("survival")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.survival")){
        if(sender instanceof Player){
          player.setGameMode(GameMode.SURVIVAL);
          // sendername is the display name, so a player renamed with /nickname sees that nickname
          // here.
          player.sendMessage(ChatColor.GREEN + "Switched " + sendername + " to survival");
        }else{
          err.outputNonPlayerError(sender);
        }  
      }
    }
    if(cmd.getName().equalsIgnoreCase("creative")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.creative")){
        if(sender instanceof Player){
          player.setGameMode(GameMode.CREATIVE);
          player.sendMessage(ChatColor.GREEN + "Switched " + sendername + " to creative");
        }else{
          err.outputNonPlayerError(sender);
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("adventure")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.adventure")){
        if(sender instanceof Player){
          player.setGameMode(GameMode.ADVENTURE);
          player.sendMessage(ChatColor.GREEN + "Switched " + sendername + " to adventure");
        }else{
          err.outputNonPlayerError(sender);
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("clearinventory")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.clearinv")){
        if(sender instanceof Player){
          // Only the caller's own inventory or ender chest is cleared; there is no form that takes
          // a target player.
          player.getInventory().clear();
          player.sendMessage("Your inventory was cleared.");
        }else{
          err.outputNonPlayerError(sender);
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("clearenderchest")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.clearendchest")){
        if(sender instanceof Player){
          player.getEnderChest().clear();
          player.sendMessage("Your enderchest was cleared.");
        }else{
          err.outputNonPlayerError(sender);
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("day")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.setday")){
        if(sender instanceof Player){
          // The time applies only to the world the caller is standing in; other worlds keep their
          // own clocks.
          player.getWorld().setTime(0);
          player.sendMessage("Time set to 0");
        } else{
          err.outputNonPlayerError(sender);
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("night")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.setnight")){
        if(sender instanceof Player){
          player.getWorld().setTime(12500);
          player.sendMessage("Time set to 12500");
        }else{
          err.outputNonPlayerError(sender);
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("workbench")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.workbench")){
        if(sender instanceof Player){
          // A null location with force set to true opens the crafting grid for the player without
          // needing a crafting table block.
          player.openWorkbench(null, true);
        }else{
          err.outputNonPlayerError(sender);
        }  
      }
    }
    if(cmd.getName().equalsIgnoreCase("nickname")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.nickname")){
        if(sender instanceof Player){
          if(args.length == 0){
            sender.sendMessage("Usage: /nickname <name>");
          }else{
            // Only the first argument becomes the display name, so "/nickname Big Bob" sets "Big".
            // The new name then shows in the game-mode switch messages through sendername.
            player.setDisplayName(args[0]);
          }
        }else{
         err.outputNonPlayerError(sender);
        } 
      }
    }
    if(cmd.getName().equalsIgnoreCase("explode")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.explode")){
        if(sender instanceof Player){
        // An explosion of power 5 is centered on the caller, in the caller's own world.
        player.getWorld().createExplosion(player.getLocation(), 5.0F);
        }else{
            err.outputNonPlayerError(sender);
        } 
      }
    }
    if(cmd.getName().equalsIgnoreCase("downfall")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.downfall")){
        if(sender instanceof Player){
          // Each call flips the world's storm state: a clear world starts a storm, a stormy one
          // clears.
          if(!player.getWorld().hasStorm()){
            player.getWorld().setStorm(true);
          } else if(player.getWorld().hasStorm()){
            player.getWorld().setStorm(false);
          } else{
            sender.sendMessage("You must either specify true or false");
          }
        }else{
          err.outputNonPlayerError(sender);
        } 
      }
    }
    if(cmd.getName().equalsIgnoreCase("superrun")){
      // The argument count is checked before permission, so any sender who gives the wrong number
      // of arguments gets the true/false hint, even without the permission node.
      if(args.length == 1){
        if(sender.isOp() || sender.hasPermission("essentialcommands.superrun")){
          if(sender instanceof Player){
            if(args[0].equalsIgnoreCase("true")){
              // Bukkit's default walk speed is 0.2, so "true" sets four times normal speed and
              // "false" puts it back to normal.
              player.setWalkSpeed(0.8F);
            }else if(args[0].equalsIgnoreCase("false")){
              player.setWalkSpeed(0.2F);
            }else{
              sender.sendMessage("You must either specify true or false");
            }
          }else{
            err.outputNonPlayerError(sender);
          } 
        }
      }else{
        sender.sendMessage("You must either specify true or false");
      }
    }
    if(cmd.getName().equalsIgnoreCase("inventory")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.inventory")){
        if(sender instanceof Player){
          player.openInventory(player.getInventory());
        }else{
          err.outputNonPlayerError(sender);
        } 
      }
    }
    if(cmd.getName().equalsIgnoreCase("memory")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.memory")){
        // The values are raw JVM heap byte counts, not formatted. Used is total minus free: with
        // 536870912 total and 209715200 free, it prints 327155712.
        long freeMemory = Runtime.getRuntime().freeMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        sender.sendMessage(ChatColor.GREEN + "Free Memory: " + freeMemory);
        sender.sendMessage(ChatColor.GREEN + "Total Memory: " + totalMemory);
        sender.sendMessage(ChatColor.GREEN + "Used Memory: " + (totalMemory - freeMemory));
      }
    }
    if(cmd.getName().equalsIgnoreCase("spawnmob")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.spawnmob")){
        if(sender instanceof Player){
          if(args.length == 1){
            // The location is read once and used for every spawn below, so mobs appear where the
            // caller stood when the command ran. Argument counts other than 1 do nothing and send
            // no usage message.
            Location playerLocation = player.getLocation();
            if(args[0].equalsIgnoreCase("list")){
              // This list is plain text kept by hand, so it has to be edited along with the
              // branches below when a mob is added or removed.
              sender.sendMessage("Mobs: cow, sheep, pig, wolf, chicken, bat, mooshroom, ocelot, squid, villager, blaze, cavespider, creeper, ghast, magmacube, silverfish, slime, spider, spiderjockey, skeleton, witch, wither, witherskeleton, zombie");
            } else if(args[0].equalsIgnoreCase("cow")){
              player.getWorld().spawnEntity(playerLocation, EntityType.COW);
            } else if(args[0].equalsIgnoreCase("sheep")){
              player.getWorld().spawnEntity(playerLocation, EntityType.SHEEP);
            } else if(args[0].equalsIgnoreCase("pig")){
              player.getWorld().spawnEntity(playerLocation, EntityType.PIG);
            } else if(args[0].equalsIgnoreCase("wolf")){
              player.getWorld().spawnEntity(playerLocation, EntityType.WOLF);
            } else if(args[0].equalsIgnoreCase("chicken")){
              player.getWorld().spawnEntity(playerLocation, EntityType.CHICKEN);
            } else if(args[0].equalsIgnoreCase("bat")){
              player.getWorld().spawnEntity(playerLocation, EntityType.BAT);
            } else if(args[0].equalsIgnoreCase("mooshroom")){
              player.getWorld().spawnEntity(playerLocation, EntityType.MUSHROOM_COW);
            } else if(args[0].equalsIgnoreCase("ocelot")){
              player.getWorld().spawnEntity(playerLocation, EntityType.OCELOT);
            } else if(args[0].equalsIgnoreCase("squid")){
              player.getWorld().spawnEntity(playerLocation, EntityType.SQUID);
            } else if(args[0].equalsIgnoreCase("villager")){
              player.getWorld().spawnEntity(playerLocation, EntityType.VILLAGER);
            } else if(args[0].equalsIgnoreCase("blaze")){
              player.getWorld().spawnEntity(playerLocation, EntityType.BLAZE);
            } else if(args[0].equalsIgnoreCase("cavespider")){
              player.getWorld().spawnEntity(playerLocation, EntityType.CAVE_SPIDER);
            } else if(args[0].equalsIgnoreCase("creeper")){
              player.getWorld().spawnEntity(playerLocation, EntityType.CREEPER);
            } else if(args[0].equalsIgnoreCase("ghast")){
              player.getWorld().spawnEntity(playerLocation, EntityType.GHAST);
            } else if(args[0].equalsIgnoreCase("magmacube")){
              player.getWorld().spawnEntity(playerLocation, EntityType.MAGMA_CUBE);
            } else if(args[0].equalsIgnoreCase("silverfish")){
              player.getWorld().spawnEntity(playerLocation, EntityType.SILVERFISH);
            } else if(args[0].equalsIgnoreCase("skeleton")){
              player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON);
            } else if(args[0].equalsIgnoreCase("slime")){
              player.getWorld().spawnEntity(playerLocation, EntityType.SLIME);
            } else if(args[0].equalsIgnoreCase("spider")){
              player.getWorld().spawnEntity(playerLocation, EntityType.SPIDER);
            } else if(args[0].equalsIgnoreCase("spiderjockey")){
              // Spider and skeleton are spawned as two separate entities at the same spot, with no
              // further link made between them. Just after the wither branch, the witherskeleton
              // branch casts the spawned entity to Skeleton, which works because SKELETON was the
              // requested type, then switches it to the wither variant.
              player.getWorld().spawnEntity(playerLocation, EntityType.SPIDER);
              player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON);
            } else if(args[0].equalsIgnoreCase("witch")){
              player.getWorld().spawnEntity(playerLocation, EntityType.WITCH);
            } else if(args[0].equalsIgnoreCase("wither")){
              player.getWorld().spawnEntity(playerLocation, EntityType.WITHER);
            } else if(args[0].equalsIgnoreCase("witherskeleton")){
              ((Skeleton) player.getWorld().spawnEntity(playerLocation, EntityType.SKELETON)).setSkeletonType(Skeleton.SkeletonType.WITHER);
            } else if(args[0].equalsIgnoreCase("zombie")){
              player.getWorld().spawnEntity(playerLocation, EntityType.ZOMBIE);
            } else{
              sender.sendMessage("That is not a valid mob.");
            }
          }
        }else{
          err.outputNonPlayerError(sender);
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("kickall")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.kickall")){
        if(sender instanceof Player){
          for(Player p : Bukkit.getServer().getOnlinePlayers()){
            // The caller is skipped by comparing names, so every other online player is kicked
            // with the same reason text. Console callers are refused, so this path always has a
            // player to keep.
            if(!p.getName().equals(sender.getName())){
              p.kickPlayer("Kicking all");
            }
          }
          player.sendMessage(ChatColor.GREEN + "All Players except you have been kicked.");
        }else{
          err.outputNonPlayerError(sender);
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("setspawn")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.setspawn")){
        if(sender instanceof Player){
          World world = player.getWorld();
          Location loc = player.getLocation();
          // Spawn goes one block above the player's block, and the message reports that shifted Y.
          // Standing at y 64 sets spawn to 65 and prints 65.
          world.setSpawnLocation(loc.getBlockX(), loc.getBlockY()+1, loc.getBlockZ());
          sender.sendMessage(ChatColor.GREEN + "The spawn for " + world.getName() + " has been set to: x:" + loc.getBlockX()+ ", y:" + (loc.getBlockY()+1) + ", z:" + loc.getBlockZ());
        }else{
          err.outputNonPlayerError(sender);
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("location")){
      if(args.length == 0){
        if(sender.isOp() || sender.hasPermission("essentialcommands.locationself")){
          if(sender instanceof Player){
            // The int cast cuts the fraction off toward zero, unlike the getBlockX used by
            // setspawn, which rounds down: at x -3.7 this shows -3 while the block x is -4.
            int locX = (int) player.getLocation().getX();
            int locY = (int) player.getLocation().getY();
            int locZ = (int) player.getLocation().getZ();
            player.sendMessage("Location(x,y,z): " + locX + ", " + locY + ", " + locZ);
          }else{
            err.outputNonPlayerError(sender);
          }
        }
      }else if(args.length == 1){
        if(sender.isOp() || sender.hasPermission("essentialcommands.locationother")){
          Player targetPlayer = Bukkit.getPlayerExact(args[0]);
          if(targetPlayer == null){
            sender.sendMessage("The specified player could not be found.");
          }else{
            int locX = (int) targetPlayer.getLocation().getX();
            int locY = (int) targetPlayer.getLocation().getY();
            int locZ = (int) targetPlayer.getLocation().getZ();
            sender.sendMessage("Location(x,y,z): " + locX + ", " + locY + ", " + locZ);
          }
        }
      }else{
        sender.sendMessage("Usage: /location [player]");
      }
    }
    if(cmd.getName().equalsIgnoreCase("spawn")){
      if(sender.isOp() || sender.hasPermission("essentialcommands.spawn")){
        if(sender instanceof Player){
          // The teleport goes to the spawn of the world the caller is in, which is the point
          // /setspawn stores for that world.
          player.teleport(player.getWorld().getSpawnLocation());
        }else{
          err.outputNonPlayerError(sender);
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("disappearfrom")){
      if(args.length == 1){
        if(sender.isOp() || sender.hasPermission("essentialcommands.disappearfrom")){
          if(sender instanceof Player){
            Player targetPlayer = Bukkit.getPlayerExact(args[0]);
            if(targetPlayer == null){
              sender.sendMessage("The specified player could not be found.");
            }else{
              // This hides the caller from the named target's view only; other players and the
              // caller's own view don't change. A console caller gets a plain text reply here
              // instead of the shared error helper.
              targetPlayer.hidePlayer(player);
            }
          }else{
            sender.sendMessage("You are not a player");
          }
        }
      }else{
        sender.sendMessage("Usage: /disappearfrom <player>");
      }
    }
    if(cmd.getName().equalsIgnoreCase("playertime")){
      if(args.length == 2){
        if(sender.isOp() || sender.hasPermission("essentialcommands.playertime")){
          // The target is looked up before the time is parsed, so a wrong name is reported even
          // when the time is also invalid.
          Player targetPlayer = Bukkit.getPlayerExact(args[0]);
          if(targetPlayer == null){
            sender.sendMessage("The specified player could not be found.");
          }else{
            // Non-numeric input gets the usage line.
            try{
              int timeSet = Integer.parseInt(args[1]);
              // With relative set to true, the value is kept as an offset that moves along with
              // the world clock rather than a frozen time.
              targetPlayer.setPlayerTime(timeSet, true);
            }catch(NumberFormatException e){
              sender.sendMessage("Usage: /playertime <player> <time>");
            }
          }
        }
      }else{
        sender.sendMessage("Usage: /playertime <player> <time>");
      }
    }
    if(cmd.getName().equalsIgnoreCase("resetplayertime")){
      if(args.length == 1){
        if(sender.isOp() || sender.hasPermission("essentialcommands.resetplayertime")){
          Player targetPlayer = Bukkit.getPlayerExact(args[0]);
          if(targetPlayer == null){
            sender.sendMessage("The specified player could not be found.");
          }else{
            // The target goes back to following its world's time, which undoes /playertime and the
            // fixed time set by /buildmode.
            targetPlayer.resetPlayerTime();
          }
        }
      }else{
        sender.sendMessage("Usage: /resetplayertime <player>");
      }
    }
    if(cmd.getName().equalsIgnoreCase("buildmode")){
      // A console caller with no arguments gets no reply in this block or in /normalmode, since
      // neither self branch has an else. Two or more arguments also do nothing.
      if(args.length == 0){
        if(sender.isOp() || sender.hasPermission("essentialcommands.buildmodeself")){
          if(sender instanceof Player){
            // relative false freezes the player's own clock at 5000 while the world clock goes on;
            // /normalmode and /resetplayertime undo it.
            player.setPlayerTime(5000L, false);
            player.setGameMode(GameMode.CREATIVE);
            player.sendMessage(ChatColor.GREEN + "Build Mode Activated!");
          }
        }
      }else if(args.length == 1){
        if(sender.isOp() || sender.hasPermission("essentialcommands.buildmodeothers")){
          Player targetPlayer = Bukkit.getPlayerExact(args[0]);
          if(targetPlayer == null){
            sender.sendMessage("The specified player could not be found.");
          }else{
            targetPlayer.setPlayerTime(5000L, false);
            targetPlayer.setGameMode(GameMode.CREATIVE);
            sender.sendMessage(ChatColor.GREEN + "You have activated Build Mode for " + targetPlayer.getName());
            targetPlayer.sendMessage(ChatColor.GREEN + sender.getName() + " has activated Build Mode for you!");
          }
        }
      }
    }
    if(cmd.getName().equalsIgnoreCase("normalmode")){
      if(args.length == 0){
        if(sender.isOp() || sender.hasPermission("essentialcommands.normalmodeself")){
          if(sender instanceof Player){
            player.resetPlayerTime();
            // Normal mode always sets survival, whatever game mode the player had before build
            // mode.
            player.setGameMode(GameMode.SURVIVAL);
            player.sendMessage(ChatColor.GREEN + "Normal Mode Activated!");
          }
        }
      }else if(args.length == 1){
        if(sender.isOp() || sender.hasPermission("essentialcommands.normalmodeothers")){
          Player targetPlayer = Bukkit.getPlayerExact(args[0]);
          if(targetPlayer == null){
            sender.sendMessage("The specified player could not be found.");
          }else{
            targetPlayer.resetPlayerTime();
            targetPlayer.setGameMode(GameMode.SURVIVAL);
            sender.sendMessage(ChatColor.GREEN + "You have activated Normal Mode for " + targetPlayer.getName());
            targetPlayer.sendMessage(ChatColor.GREEN + sender.getName() + " has activated Normal Mode for you!");
          }
        }
      }
    }
    // Returning true here tells Bukkit the command was handled, including cases where a permission
    // check failed with no message.
    return true;
  }
  
}
