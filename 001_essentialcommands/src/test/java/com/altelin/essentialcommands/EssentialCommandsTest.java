/*
 * Runs the plugin end to end on a scripted server. Each test starts with no plugins folder and no
 * played.txt, enables the plugin and feeds text lines to Console.handle. It then checks player
 * messages, player state, world blocks and the config file. Players enter through join, which sets
 * op or deop before any of the player's own lines run, so every command meets a known op status.
 * The server is disabled after every test, and that writes the config back to disk.
 */
package com.altelin.essentialcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Console;

public class EssentialCommandsTest {
	/**
	 * Replaced on every enable, so the helpers and stop() always act on the server that is running
	 * now.
	 */
	private Server server;
	private final File config = new File("plugins/EssentialCommands/config.yml");

	@Before
	public void start() throws Exception {
		// Both the plugin folder and played.txt are wiped, so every test sees first-join messages
		// and a freshly written default config, whatever order the tests run in.
		delete(new File("plugins"));
		new File("played.txt").delete();
		enable();
	}

	@After
	public void stop() {
		server.disablePlugins();
	}

	private void enable() {
		server = new Server();
		server.enablePlugin(EssentialCommands.class.getClassLoader());
	}

	/**
	 * Deletes depth first, since File.delete fails on a non-empty directory. listFiles returns
	 * null for a plain file or a missing path, and that ends the recursion.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		f.delete();
	}

	/**
	 * Returns the live Player after its own lines have run, so its message list already holds the
	 * two join greetings at indexes 0 and 1.
	 */
	private Player join(String name, boolean op, String... lines) {
		run("join " + name, (op ? "op " : "deop ") + name);
		for (String line : lines) {
			run(name + ": " + line);
		}
		return server.getPlayerExact(name);
	}

	private void run(String... lines) {
		for (String line : lines) {
			Console.handle(server, line);
		}
	}

	private List<String> console() {
		return server.getConsoleSender().messages;
	}

	@Test
	public void configIsWrittenOnceKeptAndSavedOnStop() throws Exception {
		assertTrue(Files.readAllLines(config.toPath()).contains("tntprotect: true"));
		// Disabling before the edit keeps the running plugin from overwriting the file. The
		// re-enable must then load the edited motd and use it as the join greeting.
		server.disablePlugins();
		Files.write(config.toPath(), Arrays.asList("motd: Edited", "tntprotect: false"));
		enable();
		assertEquals("Edited", join("Ann", false).messages.get(0));
		// The file is deleted while the plugin runs, so the file seen after disable can only come
		// from the in-memory config being saved on stop.
		config.delete();
		server.disablePlugins();
		assertTrue(Files.readAllLines(config.toPath()).contains("motd: Edited"));
		// Starts a new server so the @After stop still has something to disable.
		enable();
	}

	@Test
	public void joinSendsMotdAndFirstTimeThenWelcomeBack() {
		Player ann = join("Ann", false);
		assertEquals(Arrays.asList("Welcome to the server!", "Ann has just joined for the first time!"), ann.messages);
		run("quit Ann");
		// Index 0 is still the motd; after a quit and rejoin, index 1 is the welcome back instead
		// of the first-time line.
		assertEquals("Welcome back, Ann", join("Ann", false).messages.get(1));
	}

	@Test
	public void tntOfNonOpTurnsToAirAndOpsStays() {
		join("Ann", false);
		join("Op", true);
		// Ann is not op and Op is, so only Ann's TNT must turn to air; her STONE shows that other
		// blocks are left alone.
		run("place Ann TNT 1 64 1", "place Op TNT 2 64 2", "place Ann STONE 3 64 3");
		assertEquals(Material.AIR, server.getWorld("world").typeAt(1, 64, 1));
		assertEquals(Material.TNT, server.getWorld("world").typeAt(2, 64, 2));
		assertEquals(Material.STONE, server.getWorld("world").typeAt(3, 64, 3));
	}

	@Test
	public void playerCommandsChangeThePlayer() {
		Player op = join("Op", true, "/ec", "/nickname Opie", "/creative", "/adventure", "/survival");
		run("hurt Op 5", "hunger Op 5", "Op: /heal", "Op: /feed", "pickup Op STONE 3", "stash Op COMPASS",
				"Op: /clearinventory", "Op: /clearenderchest", "Op: /day", "Op: /workbench", "Op: /explode",
				"Op: /superrun true", "Op: /downfall true");
		// Index 2 is the first /ec reply, right after the motd and the first-time line.
		assertEquals("Welcome to EssentialCommands", op.messages.get(2));
		// Indexes 5 to 9 skip the greetings and the /ec output. The switch lines name Opie, so the
		// nickname set earlier is the display name these commands use.
		assertEquals(Arrays.asList("Switched Opie to creative", "Switched Opie to adventure", "Switched Opie to survival",
				"You have been healed.", "You have been fed!"), op.messages.subList(5, 10));
		assertEquals(20, op.getHealth(), 0);
		assertEquals(20, op.getFoodLevel());
		assertTrue(op.getInventory().getContents().isEmpty() && op.getEnderChest().getContents().isEmpty());
		assertEquals("workbench", op.getOpenView());
		assertEquals(0.8F, op.getWalkSpeed(), 0);
		assertTrue(server.getWorld("world").hasStorm());
		assertEquals(1, server.getWorld("world").explosions.size());
		// "FALSE" in capitals must still set the walk speed back to 0.2.
		run("Op: /night", "Op: /superrun FALSE", "Op: /downfall false", "Op: /death");
		assertEquals(12500, server.getWorld("world").getTime());
		assertEquals(0.2F, op.getWalkSpeed(), 0);
		assertFalse(server.getWorld("world").hasStorm());
		assertTrue(op.isDead());
	}

	@Test
	public void itemGivesAStackOfABlockOrOneItemOrTheAmount() {
		Player ann = join("Ann", false);
		// A block id gives a stack of 64, an item id gives one, and a third argument sets the
		// amount. A missing id, an unknown player, a non-number, an id that does not exist and a
		// bad amount each give one console reply.
		run("item Ann 1", "item Ann 345", "item Ann 276 3", "item Ann", "item Nobody 1", "item Ann abc", "item Ann 9999",
				"item Ann 1 x");
		assertEquals("[STONE x64, COMPASS x1, DIAMOND_SWORD x3]", ann.getInventory().describe());
		String usage = "Usage: /item <player> <item id> [item amount]";
		// Console index 0 comes before the item lines, so the five replies checked here match the
		// five bad lines in order.
		assertEquals(Arrays.asList(usage, "The specified player could not be found.", usage, usage, usage),
				console().subList(1, 6));
	}

	@Test
	public void errorPathsAnswerAsTheCodeSays() {
		run("feed", "heal", "nickname Con");
		// From the console, /feed answers twice (the refusal, then the line "/feed"), while /heal
		// and /nickname answer once each.
		assertEquals(Arrays.asList("You are not a player.", "/feed", "You are not a player.", "You are not a player."), console());
		// A bare /nickname, a bare /downfall and /superrun maybe each give one error. /downfall
		// TRUE turns the storm on with no reply, which is why only three messages follow the
		// greetings.
		Player op = join("Op", true, "/nickname", "/downfall", "/superrun maybe", "/downfall TRUE");
		assertEquals(Arrays.asList("You must specify a nickname", "You must either specify true or false",
				"You must either specify true or false"), op.messages.subList(2, op.messages.size()));
		assertTrue(server.getWorld("world").hasStorm());
		// Ann is neither op nor granted these permissions, so all five commands must stay silent
		// and change nothing until essentialcommands.heal is granted.
		Player ann = join("Ann", false, "/heal", "/creative", "/day", "/item Ann 1", "/superrun true");
		run("perm Ann essentialcommands.heal", "hurt Ann 4", "Ann: /heal");
		assertEquals(Arrays.asList("Welcome to the server!", "Ann has just joined for the first time!",
				"You have been healed."), ann.messages);
		assertEquals(GameMode.SURVIVAL, ann.getGameMode());
		assertTrue(ann.getInventory().getContents().isEmpty());
	}
}
