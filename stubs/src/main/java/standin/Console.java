/*
 * The stand-in Bukkit server's console (not a Bukkit class): started in a server folder with
 * java -jar, it loads plugins/*.jar and takes one line at a time from standard input, as
 * shared/standin.md lists them. Tests hand their lines to handle().
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Drives a simulated server from text lines. main loads plugins, reads standard input until it
 * ends or a "stop" line comes, then disables plugins. handle splits each line on spaces: "name:
 * text" becomes that player's chat or slash command, and other first words act on online players.
 * Those actions fire the matching event and apply their change only when fire reports it not
 * cancelled. Unknown lines go to the server's command dispatcher, and I/O and runtime failures are
 * printed, not thrown.
 */
public final class Console {
	private Console() {
	}

	public static void main(String[] args) throws IOException {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %3$s: %5$s%6$s%n");
		Server server = new Server();
		server.loadPlugins();
		boolean echo = System.console() == null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if (echo && !line.trim().isEmpty()) {
				server.print("> " + line);
			}
			handle(server, line.trim());
		}
		server.disablePlugins();
	}

	/** Runs one console line. */
	public static void handle(Server server, String line) {
		if (line.isEmpty()) {
			return;
		}
		String[] w = line.split(" +");
		try {
			if (w[0].endsWith(":") && w[0].length() > 1) {
				type(server, online(server, w[0].substring(0, w[0].length() - 1)), line.substring(w[0].length()).trim());
				return;
			}
			switch (w[0]) {
			case "join": server.join(w[1]); return;
			case "quit": server.quit(online(server, w[1])); return;
			case "op": server.setOp(w[1], true); return;
			case "deop": server.setOp(w[1], false); return;
			case "perm": server.grant(w[1], w[2]); return;
			case "kick": online(server, w[1]).kickPlayer(w.length > 2 ? line.split(" +", 3)[2] : "Kicked by an operator."); return;
			// Unlike a real server's ban command, this only kicks the player with a ban message
			// and records no ban.
			case "ban": online(server, w[1]).kickPlayer("Banned by admin."); return;
			case "hold": online(server, w[1]).setItemInHand(Material.valueOf(w[2].toUpperCase())); return;
			case "look": look(online(server, w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])); return;
			case "rightclick": fire(server, new PlayerInteractEvent(online(server, w[1]), Action.RIGHT_CLICK_AIR)); return;
			case "place": place(server, online(server, w[1]), Material.valueOf(w[2].toUpperCase()), w); return;
			case "move": move(server, online(server, w[1]), w); return;
			case "hit": hit(server, online(server, w[1]), online(server, w[2])); return;
			case "hurt": hurt(server, online(server, w[1]), Double.parseDouble(w[2])); return;
			case "hunger": Player p = online(server, w[1]); p.setFoodLevel(Math.max(0, p.getFoodLevel() - Integer.parseInt(w[2]))); return;
			case "pickup": pickup(server, online(server, w[1]), item(w)); return;
			case "stash": online(server, w[1]).getEnderChest().addItem(item(w)); return;
			case "status": for (String s : status(server, w[1])) { server.print(s); } return;
			case "world": for (String s : server.getWorld(w.length > 1 ? w[1] : "world").describe()) { server.print(s); } return;
			default: server.dispatchCommand(server.getConsoleSender(), line);
			}
		} catch (IOException | RuntimeException e) {
			server.print("Cannot do \"" + line + "\": " + e);
		}
	}

	private static Player online(Server server, String name) {
		Player p = server.getPlayerExact(name);
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	/** Fires the event; true when nothing cancelled it. */
	private static boolean fire(Server server, Event event) {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			server.print(event.getClass().getSimpleName() + " cancelled");
		}
		return !event.isCancelled();
	}

	private static void type(Server server, Player player, String text) {
		if (text.startsWith("/")) {
			if (fire(server, new PlayerCommandPreprocessEvent(player, text))) {
				server.dispatchCommand(player, text);
			}
		} else if (fire(server, new AsyncPlayerChatEvent(player, text))) {
			server.broadcastMessage("<" + player.getDisplayName() + "> " + text);
		}
	}

	private static void look(Player player, float yaw, float pitch) {
		Location l = player.getLocation();
		player.teleport(new Location(l.getWorld(), l.getX(), l.getY(), l.getZ(), yaw, pitch));
	}

	private static void place(Server server, Player player, Material type, String[] w) {
		Block block = player.getWorld().getBlockAt(Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5]));
		Material before = block.getType();
		block.setType(type);
		if (!fire(server, new BlockPlaceEvent(block, player))) {
			block.setType(before);
		}
	}

	private static void move(Server server, Player player, String[] w) {
		Location l = player.getLocation();
		World world = w.length > 5 ? server.getWorld(w[5]) : l.getWorld();
		if (world == null) {
			throw new IllegalArgumentException("no world " + w[5]);
		}
		Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
				l.getYaw(), l.getPitch());
		if (fire(server, new PlayerMoveEvent(player, to))) {
			player.teleport(to);
		}
	}

	private static void hit(Server server, Player player, Player target) {
		// A real melee hit deals damage that depends on the weapon, but here every hit is a fixed
		// 1 point, floored at zero health.
		if (fire(server, new EntityDamageByEntityEvent(player, target, 1))) {
			target.setHealth(Math.max(0, target.getHealth() - 1));
		}
	}

	private static void hurt(Server server, Player player, double amount) {
		if (fire(server, new EntityDamageEvent(player, amount))) {
			player.setHealth(Math.max(0, player.getHealth() - amount));
		}
	}

	private static void pickup(Server server, Player player, ItemStack item) {
		if (fire(server, new PlayerPickupItemEvent(player, item))) {
			player.getInventory().addItem(item);
		}
	}

	private static ItemStack item(String[] w) {
		return new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1);
	}

	/** The lines that the console's status command prints. */
	public static List<String> status(Server server, String name) {
		Player p = server.getKnownPlayer(name);
		List<String> out = new ArrayList<String>();
		if (p == null) {
			out.add(name + " has not joined");
			return out;
		}
		List<String> cannotSee = new ArrayList<String>();
		for (Player other : server.getOnlinePlayers()) {
			if (other.hidden.contains(p.getName())) {
				cannotSee.add(other.getName());
			}
		}
		out.add(p.getName() + ": display name " + p.getDisplayName() + ", op " + p.isOp() + ", online " + p.online
				+ ", dead " + p.isDead() + ", health " + p.getHealth() + ", food " + p.getFoodLevel()
				+ ", game mode " + p.getGameMode());
		out.add("  at " + p.getLocation() + ", flight allowed " + p.getAllowFlight() + ", walk speed "
				+ p.getWalkSpeed() + ", player time " + (p.getPlayerTime() == null ? "the world's" : p.getPlayerTime())
				+ ", passenger " + (p.getPassenger() == null ? "none" : p.getPassenger().getName()));
		out.add("  cannot see " + p.getName() + ": " + cannotSee);
		out.add("  inventory: " + p.getInventory().describe());
		out.add("  ender chest: " + p.getEnderChest().describe());
		out.add("  open view: " + (p.getOpenView() == null ? "none" : p.getOpenView()));
		return out;
	}
}
