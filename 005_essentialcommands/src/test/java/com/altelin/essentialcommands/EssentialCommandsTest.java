/*
 * Checks the EssentialCommands plugin in a simulated Bukkit server, starting each test from an
 * empty plugins folder and no played.txt, with no players joined. The join helper brings in a
 * named op or non-op who types given lines, and each test asserts on the recorded messages, world
 * state and config file. Message indices count from the two join-time lines each new player
 * receives: the MOTD and the first-join broadcast.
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
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Console;

public class EssentialCommandsTest {
	private Server server;
	private World world;
	private final File config = new File("plugins/EssentialCommands/config.yml");

	@Before
	public void start() {
		delete(new File("plugins"));
		new File("played.txt").delete();
		server = new Server();
		server.enablePlugin(EssentialCommands.class.getClassLoader());
		world = server.getWorld("world");
	}

	@After
	public void stop() {
		server.disablePlugins();
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		f.delete();
	}

	/** Joins NAME (an op or not), who then types each line. */
	private Player join(String name, boolean op, String... lines) {
		// Each typed line is sent as "NAME: line"; the lookup after them gives null if the player
		// went offline meanwhile.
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

	/**
	 * Returns the whole console list, not its last entry; enabling prints to standard output
	 * instead, so the error test can compare the full list.
	 */
	private List<String> console() {
		return server.getConsoleSender().messages;
	}

	@Test
	public void configIsWrittenOnFirstStartAndSavedOnStop() throws Exception {
		// The default MOTD is in the file written on first enable.
		assertTrue(Files.readAllLines(config.toPath()).contains("motd: Welcome to the server!"));
		join("Ann", false);
		config.delete();
		server.disablePlugins();
		// Deleted after a join, the config is written again on disable with the default
		// tntprotect.
		assertTrue(Files.readAllLines(config.toPath()).contains("tntprotect: true"));
	}

	@Test
	public void joinSendsMotdAndFirstTimeThenWelcomeBack() {
		Player ann = join("Ann", false);
		assertEquals(Arrays.asList("Welcome to the server!", "Ann has just joined for the first time!"), ann.messages);
		run("quit Ann");
		// The rejoin makes a new player whose second message, after the MOTD, is the welcome-back
		// broadcast.
		assertEquals("Welcome back, Ann", join("Ann", false).messages.get(1));
	}

	@Test
	public void tntOfNonOpTurnsToAirAndOpsStays() {
		join("Ann", false);
		join("Op", true);
		run("place Ann TNT 1 64 1", "place Op TNT 2 64 2");
		assertEquals(Material.AIR, world.typeAt(1, 64, 1));
		assertEquals(Material.TNT, world.typeAt(2, 64, 2));
	}

	@Test
	public void ecShowsHelpAndReloadRereadsTheConfig() throws Exception {
		Player op = join("Op", true, "/ec");
		assertEquals("Welcome to EssentialCommands", op.messages.get(2));
		Files.write(config.toPath(), Arrays.asList("motd: Edited"));
		run("Op: /ec reload");
		// The help fills indices 2 to 6 after the two join lines, so the reload notice lands at 7.
		assertEquals("EssentialCommands configuration was reloaded", op.messages.get(7));
		assertEquals("Edited", join("Ann", false).messages.get(0));
	}

	@Test
	public void deathKillsTheSenderOrTheNamedPlayer() {
		Player ann = join("Ann", false);
		Player op = join("Op", true, "/death Ann");
		assertTrue(ann.isDead());
		assertEquals("You have been slain by Op", ann.messages.get(ann.messages.size() - 1));
		run("Op: /death");
		assertTrue(op.isDead());
	}

	@Test
	public void playerCommandsChangeThePlayer() {
		Player op = join("Op", true, "/nickname Opie", "/creative", "/adventure", "/survival");
		run("hurt Op 5", "Op: /heal", "Op: /starve", "pickup Op STONE 3", "stash Op COMPASS",
				"Op: /clearinventory", "Op: /clearenderchest", "Op: /superrun true");
		// Indices 2 to 6 follow the join lines; the nickname sends nothing itself, and Opie
		// appears in each game-mode confirmation.
		assertEquals(Arrays.asList("Switched Opie to creative", "Switched Opie to adventure",
				"Switched Opie to survival", "You have been healed.", "You have been starved to death!"),
				op.messages.subList(2, 7));
		assertEquals(20, op.getHealth(), 0);
		assertEquals(0, op.getFoodLevel());
		assertTrue(op.getInventory().getContents().isEmpty() && op.getEnderChest().getContents().isEmpty());
		assertEquals(0.8F, op.getWalkSpeed(), 0);
		// FALSE in capitals still counts as false and brings the speed back to 0.2.
		run("Op: /feed", "Op: /superrun FALSE");
		assertEquals(20, op.getFoodLevel());
		assertEquals(0.2F, op.getWalkSpeed(), 0);
	}

	@Test
	public void worldCommandsChangeTheSendersWorld() {
		join("Op", true, "/night", "/downfall true", "/explode", "/spawnmob spiderjockey", "/spawnmob witherskeleton");
		assertEquals(12500, world.getTime());
		assertTrue(world.hasStorm());
		assertEquals(1, world.explosions.size());
		assertEquals(EntityType.SPIDER, world.entities.get(0).getType());
		assertEquals(EntityType.SKELETON, world.entities.get(1).getType());
		assertTrue(world.describe().contains("entity SKELETON WITHER at world 0.00 64.00 0.00 yaw 0.0 pitch 0.0"));
		run("Op: /day", "Op: /downfall false");
		assertEquals(0, world.getTime());
		assertFalse(world.hasStorm());
	}

	@Test
	public void workbenchInventoryMemoryAndMobListShowTheirViews() {
		Player op = join("Op", true, "/workbench");
		assertEquals("workbench", op.getOpenView());
		run("Op: /inventory", "Op: /memory", "Op: /spawnmob list");
		assertEquals("inventory of Op", op.getOpenView());
		// Workbench and inventory send no message, so the memory lines start at index 2 and the
		// mob list follows the used-memory line at 5.
		assertTrue(op.messages.get(2).startsWith("Free Memory: ") && op.messages.get(4).startsWith("Used Memory: "));
		assertTrue(op.messages.get(5).startsWith("Mobs: cow, sheep"));
	}

	@Test
	public void errorPathsAnswerAsTheCodeSays() {
		run("feed", "starve", "heal", "death Nobody", "superrun");
		// feed and starve each add a second line after the console refusal, heal does not; the
		// console's superrun is answered about its argument rather than refused as a non-player.
		assertEquals(Arrays.asList("You are not a player.", "/feed", "You are not a player.", "/starve",
				"You are not a player.", "The specified player could not be found",
				"You must either specify true or false"), console());
		Player op = join("Op", true, "/downfall maybe", "/superrun maybe", "/spawnmob dragon", "/death a b");
		assertEquals(Arrays.asList("You must either specify true or false", "You must either specify true or false",
				"That is not a valid mob.", "Usage: /death or /death <player>"), op.messages.subList(2, 6));
		// The invalid downfall argument left the weather unchanged.
		assertFalse(world.hasStorm());
		Player ann = join("Ann", false, "/creative", "/death Op");
		// As a non-op, Ann's /creative and /death Op change nothing.
		assertEquals(GameMode.SURVIVAL, ann.getGameMode());
		assertFalse(op.isDead());
	}
}
