/*
 * Tests the plugin through scripted console and player lines, on a fresh server for each test. The
 * plugins folder and played.txt are wiped, the plugin is enabled, Bob joins and is made op, and
 * Amy joins without op. Message lists are not cleared, so message indexes count the join
 * greetings. The bob and amy fields are looked up once in start().
 */
package com.altelin.essentialcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Console;

public class EssentialCommandsTest {
	private Server server;
	private Player bob, amy;
	private final File config = new File("plugins/EssentialCommands/config.yml");

	@Before
	public void start() {
		delete(new File("plugins"));
		new File("played.txt").delete();
		server = new Server();
		server.enablePlugin(EssentialCommands.class.getClassLoader());
		run("join Bob", "op Bob", "join Amy");
		bob = server.getPlayerExact("Bob");
		amy = server.getPlayerExact("Amy");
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

	private void run(String... lines) {
		for (String line : lines) {
			Console.handle(server, line);
		}
	}

	/**
	 * Throws on an empty list, so a test that expects a reply fails if none came.
	 */
	private static String last(List<String> messages) {
		return messages.get(messages.size() - 1);
	}

	private String console() {
		return last(server.getConsoleSender().messages);
	}

	private World world() {
		return server.getWorld("world");
	}

	@Test
	public void enableMakesConfigAndWarpsAndStopSavesConfig() throws Exception {
		// warps.yml is created on enable.
		assertTrue(new File("plugins/EssentialCommands/warps.yml").exists());
		// The config file is deleted while the plugin runs, so the tntprotect line found after
		// disable was saved from memory.
		assertTrue(config.delete());
		server.disablePlugins();
		assertTrue(Files.readAllLines(config.toPath()).contains("tntprotect: true"));
	}

	@Test
	public void joinSendsMotdAndBroadcastsFirstTimeOrWelcomeBack() {
		assertEquals(Arrays.asList("Welcome to the server!", "Amy has just joined for the first time!"), amy.messages);
		run("quit Amy", "join Amy");
		assertEquals("Welcome back, Amy", last(bob.messages));
	}

	@Test
	public void pluginsIsCancelledAndCountedForOpOrPermission() {
		run("Bob: /plugins", "Amy: /plugins");
		assertEquals("Amount of plugins: 1", last(bob.messages));
		// Amy's list stays at her two greetings, so without op or permission /plugins is cancelled
		// without any reply.
		assertEquals(2, amy.messages.size());
		run("perm Amy essentialcommands.plugins", "Amy: /plugins");
		assertEquals("Amount of plugins: 1", last(amy.messages));
	}

	@Test
	public void worldChangeIsToldAndDeathHasOwnMessage() {
		run("move Bob 1 64 1 world_nether", "hurt Amy 20");
		// Bob's index 3 comes after his motd, his own first-join line and Amy's first-join
		// broadcast.
		assertEquals("You switched to world: world_nether", bob.messages.get(3));
		// Amy starts at health 20, so taking 20 damage kills her and the console gets the custom
		// death line.
		assertEquals("Amy ate the poo poo!", console());
	}

	@Test
	public void tntOfNonOpIsRemovedWhileTntprotectIsOn() throws Exception {
		run("place Amy TNT 1 64 1", "place Bob TNT 2 64 2");
		assertEquals(Material.AIR, world().getBlockAt(1, 64, 1).getType());
		assertEquals(Material.TNT, world().getBlockAt(2, 64, 2).getType());
		// Turning tntprotect off only takes effect after ec reload.
		Files.write(config.toPath(), Arrays.asList("tntprotect: false"));
		run("ec reload", "place Amy TNT 3 64 3");
		assertEquals(Material.TNT, world().getBlockAt(3, 64, 3).getType());
	}

	@Test
	public void ecShowsHelpReloadsAndResets() throws Exception {
		run("Bob: /ec");
		assertEquals("Type /ec reload to reload EssentialCommand's configuration", last(bob.messages));
		Files.write(config.toPath(), Arrays.asList("motd: Edited"));
		run("ec reload");
		assertEquals("EssentialCommands configuration was reloaded", console());
		// Cy joins before the reset and gets the edited motd; Dan joins after it and gets the
		// default. The reset also removes warps.yml.
		run("join Cy", "ec reset", "join Dan");
		assertEquals("Edited", server.getPlayerExact("Cy").messages.get(0));
		assertEquals("Welcome to the server!", server.getPlayerExact("Dan").messages.get(0));
		assertFalse(new File("plugins/EssentialCommands/warps.yml").exists());
	}

	@Test
	public void deathKillsSelfOrPlayer() {
		run("Bob: /death");
		assertTrue(bob.isDead());
		run("Bob: /death Amy");
		assertTrue(amy.isDead());
		assertEquals("You have been slain by Bob", last(amy.messages));
	}

	@Test
	public void healHealsSelfOrPlayer() {
		run("hurt Bob 5", "hurt Amy 5", "Bob: /heal");
		assertEquals("You have been healed.", last(bob.messages));
		run("Bob: /heal Amy");
		// Both players were hurt by 5, so a total of 40 shows that each is back at full health of
		// 20.
		assertEquals(40, bob.getHealth() + amy.getHealth(), 0);
		assertEquals("You have been healed by Bob", last(amy.messages));
	}

	@Test
	public void feedFeedsSelfOrPlayer() {
		run("hunger Bob 5", "hunger Amy 5", "Bob: /feed", "Bob: /feed Amy");
		assertEquals(40, bob.getFoodLevel() + amy.getFoodLevel());
		assertEquals("You have fed Amy", last(bob.messages));
	}

	@Test
	public void starveEmptiesFoodOfSelfOrPlayerAndConsoleGetsUsage() {
		// Bob starves himself and the console starves Amy, so both food levels must reach 0.
		run("Bob: /starve", "starve Amy");
		assertEquals(0, bob.getFoodLevel() + amy.getFoodLevel());
		assertEquals("You have been starved by CONSOLE", last(amy.messages));
		// A bare starve from the console has no player to act on and gets the short usage.
		run("starve");
		assertEquals("/starve [player]", console());
	}

	@Test
	public void gameModeCommandsSwitch() {
		for (GameMode mode : new GameMode[] { GameMode.CREATIVE, GameMode.ADVENTURE, GameMode.SURVIVAL }) {
			// The lower-cased enum name doubles as the command name.
			run("Bob: /" + mode.name().toLowerCase());
			assertEquals(mode, bob.getGameMode());
		}
		assertEquals("Switched Bob to survival", last(bob.messages));
	}

	@Test
	public void clearCommandsEmptyInventoryAndEnderChest() {
		run("pickup Bob STONE 3", "stash Bob COMPASS", "Bob: /clearinventory", "Bob: /clearenderchest");
		assertTrue(bob.getInventory().getContents().isEmpty() && bob.getEnderChest().getContents().isEmpty());
	}

	@Test
	public void nightAndDaySetTheWorldTime() {
		run("Bob: /night");
		assertEquals(12500, world().getTime());
		run("Bob: /day");
		assertEquals(0, world().getTime());
	}

	@Test
	public void workbenchAndInventoryOpen() {
		run("Bob: /workbench");
		assertEquals("workbench", bob.getOpenView());
		run("Bob: /inventory");
		assertEquals("inventory of Bob", bob.getOpenView());
	}

	@Test
	public void nicknameSetsDisplayNameAndNoneKeepsIt() {
		// A bare /nickname keeps Bobby rather than clearing it, as the later switch message shows.
		run("Bob: /nickname Bobby", "Bob: /nickname", "Bob: /survival");
		assertEquals("Switched Bobby to survival", last(bob.messages));
	}

	@Test
	public void explodeBlastsWherePlayerStands() {
		run("Bob: /explode");
		assertEquals(Arrays.asList("world 0.00 64.00 0.00 yaw 0.0 pitch 0.0 power 5.0"), world().explosions);
	}

	@Test
	public void downfallTogglesStorm() {
		run("Bob: /downfall");
		assertTrue(world().hasStorm());
		run("Bob: /downfall");
		assertFalse(world().hasStorm());
	}

	@Test
	public void superrunSetsWalkSpeed() {
		run("Bob: /superrun true");
		assertEquals(0.8F, bob.getWalkSpeed(), 0);
		run("Bob: /superrun false", "Bob: /superrun maybe");
		assertEquals(0.2F, bob.getWalkSpeed(), 0);
		assertEquals("You must either specify true or false", last(bob.messages));
	}

	@Test
	public void memoryShowsUsedAsTotalLessFree() {
		run("memory");
		List<String> m = server.getConsoleSender().messages;
		// "Free Memory: " is 13 characters and "Total Memory: " is 14, so the substrings are the
		// numbers. The three memory lines come last, in the order free, total, used.
		long free = Long.parseLong(m.get(m.size() - 3).substring(13)), total = Long.parseLong(m.get(m.size() - 2).substring(14));
		assertEquals("Used Memory: " + (total - free), console());
	}

	@Test
	public void spawnmobSpawnsListsOrRefuses() {
		run("Bob: /spawnmob list");
		assertTrue(last(bob.messages).startsWith("Mobs: cow,"));
		// spiderjockey spawns a spider and a skeleton, witherskeleton spawns one skeleton of the
		// wither kind, and dragon is refused, which leaves three entities.
		run("Bob: /spawnmob spiderjockey", "Bob: /spawnmob witherskeleton", "Bob: /spawnmob dragon");
		assertEquals("[SPIDER, SKELETON, SKELETON]", Arrays.toString(world().entities.stream().map(e -> e.getType()).toArray()));
		assertTrue(world().describe().contains("entity SKELETON WITHER at world 0.00 64.00 0.00 yaw 0.0 pitch 0.0"));
		assertEquals("That is not a valid mob.", last(bob.messages));
	}

	@Test
	public void kickallKicksAllButSender() {
		run("join Cy", "Bob: /kickall");
		assertNull(server.getPlayerExact("Amy"));
		// Only the sender stays online, even with a third player present.
		assertEquals(Arrays.asList(bob), Arrays.asList(server.getOnlinePlayers()));
	}

	@Test
	public void setspawnAndSpawn() {
		// Bob stands at 5.5, 70, -3.7, so the block below him is 5, 70, -4 and the spawn goes one
		// higher, to y 71.
		run("move Bob 5.5 70 -3.7", "Bob: /setspawn");
		assertEquals("The spawn for world has been set to: x:5, y:71, z:-4", last(bob.messages));
		run("move Bob 20 64 20", "Bob: /spawn");
		assertEquals("world 5.00 71.00 -4.00 yaw 0.0 pitch 0.0", bob.getLocation().toString());
	}

	@Test
	public void locationOfSelfOrPlayer() {
		// The location text shows z -3.7 as -3. A console lookup of Bob must give the same text.
		run("move Bob 5.5 70 -3.7", "Bob: /location", "location Bob");
		assertEquals("Location(x,y,z): 5, 70, -3", last(bob.messages));
		assertEquals(last(bob.messages), console());
	}

	@Test
	public void consoleAndPlayersWithoutPermissionAreRefused() {
		// Underscores join a command to its argument so the list can be split on spaces; they are
		// turned back into spaces before running. The console check uses the console's last reply,
		// and Amy's refusals go to her own list.
		for (String c : "death heal feed survival creative adventure clearinventory clearenderchest day night workbench nickname explode downfall superrun_true inventory spawnmob_cow kickall setspawn location spawn".split(" ")) {
			run(c.replace('_', ' '), "Amy: /" + c.replace('_', ' '));
			assertEquals(c, "You are not a player.", console());
		}
		run("Amy: /ec", "Amy: /memory", "Amy: /starve", "Amy: /plugins");
		for (String c : "death heal feed starve location".split(" ")) {
			run("Amy: /" + c + " Bob");
		}
		// Amy's list still holds only her two greetings, so her refusals on these player-only
		// commands, and on targeting Bob, sent her nothing.
		assertEquals(2, amy.messages.size());
	}

	@Test
	public void unknownPlayerIsNotFound() {
		for (String c : "death heal feed location starve".split(" ")) {
			run(c + " Zed");
			// startsWith covers replies that do and do not end with a period.
			assertTrue(c, console().startsWith("The specified player could not be found"));
		}
	}

	@Test
	public void tooManyArgumentsGetUsage() {
		for (String c : "death heal feed starve".split(" ")) {
			run(c + " a b");
			assertEquals("Usage: /" + c + " or /" + c + " <player>", console());
		}
		run("location a b");
		assertEquals("Usage: /location [player]", console());
	}
}
