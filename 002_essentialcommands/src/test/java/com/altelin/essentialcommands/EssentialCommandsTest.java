/*
 * Tests the plugin end to end on a scripted server. Before each test the plugins folder and
 * played.txt are wiped and the plugin is enabled. Bob joins and is made op, Eve joins without op,
 * and every message list is cleared, so each test reads only its own output. Lines go through
 * Console.handle, events are fired straight into the plugin manager, and results are read from
 * message lists, Console.status and the world description. Disabling the plugins after each test
 * writes the config back.
 */
package com.altelin.essentialcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.altelin.essentialcommands.metrics.Metrics;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Console;

public class EssentialCommandsTest {
	/**
	 * Some commands send these texts without the final period; the tests for those commands spell
	 * the text out instead.
	 */
	private static final String NOT_PLAYER = "You are not a player.";
	private static final String NOT_FOUND = "The specified player could not be found.";
	private final File data = new File("plugins/EssentialCommands");
	private final File config = new File(data, "config.yml");
	private Server server;
	/**
	 * Kept so the Metrics test can build a second Metrics object for the same plugin.
	 */
	private JavaPlugin plugin;

	@Before
	public void start() {
		delete(new File("plugins"));
		new File("played.txt").delete();
		enable();
		// The list clearing comes after the joins, so the greetings and first-join broadcasts are
		// gone and index 0 of each list is the test's first reply.
		run("join Bob", "op Bob", "join Eve");
		said("console").clear();
		said("Bob").clear();
		said("Eve").clear();
	}

	@After
	public void stop() {
		server.disablePlugins();
	}

	private void enable() {
		server = new Server();
		plugin = server.enablePlugin(EssentialCommands.class.getClassLoader());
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
	 * Returns null once the player has been kicked, which the kick tests assert.
	 */
	private Player p(String name) {
		return server.getPlayerExact(name);
	}

	/**
	 * The name "console" selects the console sender's list; any other name must belong to an
	 * online player or p returns null.
	 */
	private List<String> said(String name) {
		return name.equals("console") ? server.getConsoleSender().messages : p(name).messages;
	}

	/**
	 * Returns null for an empty list instead of throwing, so a test can check for silence.
	 */
	private String last(String name) {
		List<String> m = said(name);
		return m.isEmpty() ? null : m.get(m.size() - 1);
	}

	/**
	 * Joins the status lines with newlines, so one contains check can span adjacent lines, as the
	 * inventory and ender chest check does.
	 */
	private String status(String name) {
		return String.join("\n", Console.status(server, name));
	}

	private String world() {
		return String.join("\n", server.getWorld("world").describe());
	}

	/**
	 * Fires the event through the plugin manager's listeners and reports whether any of them
	 * cancelled it.
	 */
	private boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void firstStartMakesFoldersAndConfigAndStopSavesConfig() throws Exception {
		assertTrue(new File(data, "players").isDirectory() && new File(data, "warps").isDirectory());
		assertTrue(read(config).contains("compasstp: true"));
		// The Metrics settings file is written on first start as well, with opt-out false.
		assertTrue(read(new File("plugins/PluginMetrics/config.yml")).contains("opt-out: false"));
		// The config is deleted while the plugin runs, so the default motd found after disable
		// shows that the in-memory config is saved on stop.
		config.delete();
		server.disablePlugins();
		assertTrue(read(config).contains("motd: Welcome to the server!"));
	}

	@Test
	public void joinGreetsCreatesPlayerFileAndAppliesSavedNickname() throws Exception {
		run("join Ann");
		// Ann's own list holds the motd and then the first-join broadcast; Bob receives the same
		// broadcast.
		assertEquals(Arrays.asList("Welcome to the server!", "Ann has just joined for the first time!"), said("Ann"));
		assertEquals("Ann has just joined for the first time!", last("Bob"));
		assertTrue(new File(data, "players/Ann.yml").exists());
		run("Bob: /nickname Bobby");
		assertEquals("Bobby", p("Bob").getDisplayName());
		server.disablePlugins();
		enable();
		// The nickname must come back from Bob's saved player file after a full restart and be
		// used in the welcome back.
		run("join Bob");
		assertEquals("Bobby", p("Bob").getDisplayName());
		assertEquals("Welcome back, Bobby", last("Bob"));
	}

	@Test
	public void compassRightClickLandsOnTopOfTheColumnLookedAt() {
		// The stone column at x 0, z 5 is topped at y 65, so the teleport lands on y 66 at the
		// block centre (0.5, 5.5). The view angles are kept.
		run("place Bob STONE 0 64 5", "place Bob STONE 0 65 5", "hold Bob COMPASS", "look Bob 0 10", "rightclick Bob");
		assertTrue(status("Bob").contains("at world 0.50 66.00 5.50 yaw 0.0 pitch 10.0"));
		run("hold Eve COMPASS", "look Eve 0 10", "rightclick Eve");
		// Eve has no compasstp permission, so she stays at the default 0 64 0.
		assertTrue(status("Eve").contains("at world 0.00 64.00 0.00"));
		run("perm Eve essentialcommands.compasstp", "rightclick Eve");
		assertTrue(status("Eve").contains("at world 0.50 66.00 5.50"));
		// Once frozen, the right click must leave her position as it was.
		run("freeze Eve", "rightclick Eve");
		assertTrue(status("Eve").contains("at world 0.50 66.00 5.50"));
	}

	@Test
	public void banKickIsBroadcastAndReworded() {
		// A kick whose reason is "Banned by admin." gets its reason rewritten and is broadcast to
		// the other players.
		PlayerKickEvent ban = new PlayerKickEvent(p("Eve"), "Banned by admin.");
		server.getPluginManager().callEvent(ban);
		assertEquals("The Ban Hammer has Spoken!", ban.getReason());
		assertEquals("Eve was banned! The Ban Hammer has come down!", last("Bob"));
		// A plain kick removes Eve but adds nothing new to Bob's list, so his last line is still
		// the ban broadcast.
		run("kick Eve");
		assertEquals("Eve was banned! The Ban Hammer has come down!", last("Bob"));
		assertNull(p("Eve"));
	}

	@Test
	public void frozenPlayerIsHeldUntilUnfrozen() {
		run("freeze Eve", "freeze Eve");
		assertEquals(Arrays.asList("Eve was frozen.", "That player is already frozen."), said("console"));
		// Freezing must not set anything as Eve's passenger.
		assertNull(p("Eve").getPassenger());
		// On the first pass Eve is frozen and all six events must be cancelled. Each pass ends
		// with unfreeze, so the second pass must let every event through, and its unfreeze hits a
		// player who is no longer frozen.
		for (boolean frozen : new boolean[] { true, false }) {
			Player eve = p("Eve");
			assertEquals(frozen, cancelled(new PlayerMoveEvent(eve, eve.getLocation())));
			assertEquals(frozen, cancelled(new PlayerInteractEvent(eve, Action.RIGHT_CLICK_AIR)));
			assertEquals(frozen, cancelled(new EntityDamageByEntityEvent(eve, p("Bob"), 1)));
			assertEquals(frozen, cancelled(new EntityDamageEvent(eve, 1)));
			assertEquals(frozen, cancelled(new PlayerPickupItemEvent(eve, new ItemStack(Material.STONE, 1))));
			assertEquals(frozen, cancelled(new InventoryOpenEvent(eve, eve.getInventory())));
			run("unfreeze Eve");
		}
		assertEquals("That player isn't frozen.", last("console"));
	}

	@Test
	public void tntOfNonOpsTurnsToAir() {
		run("place Eve TNT 1 64 1", "place Bob TNT 2 64 2");
		World w = server.getWorld("world");
		assertEquals(Material.AIR, w.typeAt(1, 64, 1));
		assertEquals(Material.TNT, w.typeAt(2, 64, 2));
	}

	@Test
	public void metricsPostNameAndVersionToTheSetUrl() throws Exception {
		final BlockingQueue<String> posts = new ArrayBlockingQueue<String>(4);
		// Port 0 lets the system pick a free port. The handler reads the whole body, since "\A"
		// makes the Scanner return everything in one token. It answers 200 with no body, which the
		// poster's 2xx check accepts.
		HttpServer listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		listener.createContext("/", exchange -> {
			String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
			posts.add(body);
		});
		listener.start();
		try {
			// The plugin is disabled before the file is rewritten, so the next enable builds
			// Metrics from this url.
			server.disablePlugins();
			String url = "http://127.0.0.1:" + listener.getAddress().getPort() + "/";
			Files.write(new File("plugins/PluginMetrics/config.yml").toPath(), Arrays.asList("opt-out: false", "url: " + url));
			enable();
			// The timer posts at once, with no initial delay, so the first post should arrive well
			// within ten seconds.
			String post = posts.poll(10, TimeUnit.SECONDS);
			assertTrue(post, post.contains("plugin=EssentialCommands") && post.contains("version=1.0"));
			Files.write(new File("plugins/PluginMetrics/config.yml").toPath(), Arrays.asList("opt-out: true", "url: " + url));
			// With opt-out set, start must return false before any timer is created, even though
			// the url is still there.
			assertFalse(new Metrics(plugin).start());
		} finally {
			listener.stop(0);
		}
	}

	@Test
	public void ecShowsHelpReloadsAndResetsTheConfig() throws Exception {
		run("ec");
		// The console's first reply to a bare ec is the welcome line.
		assertEquals("Welcome to EssentialCommands", said("console").get(0));
		Files.write(config.toPath(), Arrays.asList("motd: Edited"));
		// Ann joins after the reload, so her motd proves the edited file was read; ec reset must
		// then write the defaults back to disk.
		run("ec reload", "join Ann");
		assertEquals("Edited", said("Ann").get(0));
		run("ec reset");
		assertTrue(read(config).contains("motd: Welcome to the server!"));
	}

	@Test
	public void selfCommandsChangeTheSender() {
		run("hurt Bob 5", "hunger Bob 5", "Bob: /heal", "Bob: /feed");
		assertEquals(20, p("Bob").getHealth(), 0);
		assertEquals(20, p("Bob").getFoodLevel());
		run("Bob: /starve");
		assertEquals(0, p("Bob").getFoodLevel());
		run("Bob: /creative");
		assertEquals(GameMode.CREATIVE, p("Bob").getGameMode());
		run("Bob: /adventure");
		assertEquals(GameMode.ADVENTURE, p("Bob").getGameMode());
		run("Bob: /survival");
		assertEquals(GameMode.SURVIVAL, p("Bob").getGameMode());
		run("pickup Bob STONE 3", "stash Bob STONE 2", "Bob: /clearinventory", "Bob: /clearenderchest");
		// The two status lines must be adjacent and both empty after the clears.
		assertTrue(status("Bob").contains("inventory: []\n  ender chest: []"));
		run("Bob: /superrun true");
		assertEquals(0.8, p("Bob").getWalkSpeed(), 1e-6);
		run("Bob: /superrun false");
		assertEquals(0.2, p("Bob").getWalkSpeed(), 1e-6);
		run("Bob: /fly");
		// Bob's first /fly leaves flying off, and only after the second /fly does getAllowFlight
		// read true.
		assertFalse(p("Bob").getAllowFlight());
		run("playerinfo Bob", "Bob: /fly");
		assertTrue(p("Bob").getAllowFlight());
		assertEquals(Arrays.asList("Player: Bob", "Fly Mode: true"), said("console"));
		run("Bob: /death");
		assertTrue(p("Bob").isDead());
	}

	@Test
	public void worldCommandsChangeTheSendersWorld() {
		run("Bob: /night");
		assertEquals(12500, server.getWorld("world").getTime());
		run("Bob: /day", "Bob: /downfall");
		assertEquals(0, server.getWorld("world").getTime());
		assertTrue(server.getWorld("world").hasStorm());
		run("Bob: /downfall");
		assertFalse(server.getWorld("world").hasStorm());
		// Looking straight down (pitch 90) puts the lightning one block under Bob's feet, at y 63.
		// The mobs and the explosion are at his own position, and the explosion has power 5.0.
		run("Bob: /explode", "Bob: /spawnmob cow", "Bob: /spawnmob witherskeleton", "look Bob 0 90", "Bob: /lightning",
				"Bob: /spawnmob list");
		assertTrue(last("Bob").startsWith("Mobs: cow, sheep"));
		assertTrue(world().contains("entity COW at world 0.00 64.00 0.00"));
		assertTrue(world().contains("entity SKELETON WITHER at world 0.00 64.00 0.00"));
		assertTrue(world().contains("lightning at world 0.00 63.00 0.00"));
		assertTrue(world().contains("explosion at world 0.00 64.00 0.00 yaw 0.0 pitch 0.0 power 5.0"));
		// The chest is placed in the block Bob stands in and filled with a fixed kit of eight
		// stacks.
		run("move Bob 20 64 20", "Bob: /spawnchest");
		assertTrue(world().contains("block 20 64 20 CHEST [DIAMOND_SWORD x1, DIAMOND_PICKAXE x1, DIAMOND_HOE x1, "
				+ "DIAMOND_AXE x1, DIAMOND_SPADE x1, ENDER_PEARL x16, WOOD x64, COBBLESTONE x64]"));
		// Eve stands in block 5, 64, 5. The fire must appear at 7, 64, 7, none at her own block,
		// and a thrown experience bottle three blocks above it.
		run("move Eve 5.6 64 5.2", "molotav Eve");
		assertEquals(Material.FIRE, server.getWorld("world").typeAt(7, 64, 7));
		assertEquals(Material.AIR, server.getWorld("world").typeAt(5, 64, 5));
		assertTrue(world().contains("entity THROWN_EXP_BOTTLE at world 5.00 67.00 5.00"));
	}

	@Test
	public void viewsOpenTheInventoriesAsked() {
		run("Bob: /workbench");
		assertEquals("workbench", p("Bob").getOpenView());
		run("Bob: /inventory");
		assertEquals("inventory of Bob", p("Bob").getOpenView());
		// /inventory must open the view without echoing the command text to Bob.
		assertFalse(said("Bob").contains("/inventory"));
		run("Bob: /openenderchest");
		assertEquals("ender chest of Bob", p("Bob").getOpenView());
		run("Bob: /openenderchest Eve");
		assertEquals("ender chest of Eve", p("Bob").getOpenView());
		run("Bob: /openinventory Eve");
		assertEquals("inventory of Eve", p("Bob").getOpenView());
	}

	@Test
	public void consoleCommandsChangeTheNamedPlayer() {
		run("hurt Eve 5", "heal Eve", "hunger Eve 5", "feed Eve");
		assertEquals(20, p("Eve").getHealth(), 0);
		assertEquals(20, p("Eve").getFoodLevel());
		run("starve Eve");
		assertEquals(0, p("Eve").getFoodLevel());
		// buildmode also fixes Eve's own time at 5000; normalmode must clear it back to null.
		run("buildmode Eve");
		assertEquals(GameMode.CREATIVE, p("Eve").getGameMode());
		assertEquals(Long.valueOf(5000), p("Eve").getPlayerTime());
		run("normalmode Eve");
		assertEquals(GameMode.SURVIVAL, p("Eve").getGameMode());
		assertNull(p("Eve").getPlayerTime());
		run("playertime Eve 6000");
		assertEquals(Long.valueOf(6000), p("Eve").getPlayerTime());
		run("resetplayertime Eve");
		assertNull(p("Eve").getPlayerTime());
		// Ids 46 and 4 are blocks, so 46 with no amount gives a stack of 64 and 4 with an amount
		// gives 10; id 276 is an item and gives one.
		run("item Eve 46", "item Eve 276", "item Eve 4 10");
		assertTrue(status("Eve").contains("inventory: [TNT x64, DIAMOND_SWORD x1, COBBLESTONE x10]"));
		run("Bob: /buildmode");
		assertEquals(GameMode.CREATIVE, p("Bob").getGameMode());
		run("Bob: /normalmode");
		assertEquals(GameMode.SURVIVAL, p("Bob").getGameMode());
		run("death Eve");
		assertTrue(p("Eve").isDead());
		// Killing from the console names CONSOLE as the slayer in Eve's message.
		assertEquals("You have been slain by CONSOLE", last("Eve"));
	}

	@Test
	public void placesSpawnsWarpsAndTeleports() {
		// Bob stands at 10.5, 64, -3.2. The spawn uses the block below him, z floored to -4 and y
		// plus one to 65. The /location text shows z as -3.
		run("move Bob 10.5 64 -3.2", "Bob: /setspawn", "Bob: /location", "location Eve");
		assertEquals("The spawn for world has been set to: x:10, y:65, z:-4", said("Bob").get(0));
		assertEquals("Location(x,y,z): 10, 64, -3", last("Bob"));
		assertEquals("Location(x,y,z): 0, 64, 0", last("console"));
		run("move Eve 50 64 50", "perm Eve essentialcommands.spawn", "Eve: /spawn");
		assertTrue(status("Eve").contains("at world 10.00 65.00 -4.00"));
		// The warp stores Bob's block position, so /warp home from the nether returns him to 10,
		// 64, -4 in world.
		run("Bob: /setwarp home", "move Bob 1 64 1 world_nether", "Bob: /warp home");
		assertTrue(status("Bob").contains("at world 10.00 64.00 -4.00"));
		// /tpall moves Eve across worlds to Bob's position.
		run("move Eve 3 64 3 world_nether", "Bob: /tpall");
		assertEquals("Teleporting everyone.", last("Bob"));
		assertTrue(status("Eve").contains("at world 10.00 64.00 -4.00"));
		run("Bob: /kickall");
		assertNull(p("Eve"));
		assertEquals("All Players except you have been kicked.", last("Bob"));
	}

	@Test
	public void playersMessageHideFromAndRideEachOther() {
		// Eve needs essentialcommands.reply; /reply goes to Bob because he was the last to message
		// her. The expected texts have two spaces after the colon.
		run("perm Eve essentialcommands.reply", "Bob: /message Eve hi there", "Eve: /reply hello back");
		assertEquals("Bob:  hi there", last("Eve"));
		assertEquals("Eve:  hello back", last("Bob"));
		run("Bob: /disappearfrom Eve");
		// Hiding from Eve shows in Bob's status as Eve being unable to see him.
		assertTrue(status("Bob").contains("cannot see Bob: [Eve]"));
		run("Bob: /ride Eve");
		assertEquals("Bob", p("Eve").getPassenger().getName());
		run("perm Eve essentialcommands.eject", "Eve: /eject");
		assertNull(p("Eve").getPassenger());
		// The systeminfo line from the console ends with the processor count.
		run("Bob: /memory", "systeminfo");
		assertTrue(last("Bob").startsWith("Total Memory: "));
		assertEquals("Processors: " + Runtime.getRuntime().availableProcessors(), last("console"));
	}

	@Test
	public void consoleIsRefusedPlayerOnlyCommands() {
		run("heal", "setspawn", "warp home", "nickname Boss", "spawnmob cow", "disappearfrom Eve");
		// disappearfrom refuses without the final period, unlike the other five.
		assertEquals(Arrays.asList(NOT_PLAYER, NOT_PLAYER, NOT_PLAYER, NOT_PLAYER, NOT_PLAYER, "You are not a player"),
				said("console"));
	}

	@Test
	public void noPermissionGetsTheConfiguredMessage() throws Exception {
		run("Eve: /heal", "Eve: /setspawn", "Eve: /systeminfo");
		String no = "You do not have permission to use this command.";
		assertEquals(Arrays.asList(no, no, no), said("Eve"));
		// Eve's refused /setspawn must leave the world spawn at 0 64 0.
		assertTrue(world().contains("spawn 0 64 0"));
		// With the toggle on and after a reload, the refusal text comes from the config.
		Files.write(config.toPath(), Arrays.asList("errornopermission: Not for you.", "errornopermissiontoggle: true"));
		run("ec reload", "Eve: /freeze Bob");
		assertEquals("Not for you.", last("Eve"));
	}

	@Test
	public void unknownPlayerIsReported() {
		run("heal Zed", "item Zed 4", "message Zed hi", "freeze Zed", "Bob: /openinventory Zed", "starve Zed");
		// The first four unknown-player replies end with a period; starve's reply, checked last,
		// has none.
		assertEquals(Arrays.asList(NOT_FOUND, NOT_FOUND, NOT_FOUND, NOT_FOUND), said("console").subList(0, 4));
		assertEquals(NOT_FOUND, last("Bob"));
		assertEquals("The specified player could not be found", last("console"));
	}

	@Test
	public void wrongArgumentsGetTheUsage() {
		// The console gets eight usage replies: too many heal arguments, a message with no text, a
		// missing id, a missing time, a non-number time, a non-number id, an unknown id and a
		// non-number amount. Bob's four lines each get one reply; /reply hi fails because nobody
		// has messaged him.
		run("heal Eve Bob", "message Eve", "item Eve", "playertime Eve", "Bob: /superrun", "Bob: /superrun maybe",
				"Bob: /reply hi", "Bob: /nickname", "playertime Eve noon", "item Eve stone", "item Eve 9999", "item Eve 4 ten");
		String item = "Usage: /item <player> <item id> [item amount]";
		assertEquals(Arrays.asList("Usage: /heal or /heal <player>", "Usage: /message <player> <message>", item,
				"Usage: /playertime <player> <time>", "Usage: /playertime <player> <time>", item, item, item), said("console"));
		assertEquals(Arrays.asList("Usage: /superrun <true or false>", "You must either specify true or false",
				"Nobody has messaged you.", "Usage: /nickname <name>"), said("Bob"));
		// None of the bad item lines may give Eve anything.
		assertTrue(status("Eve").contains("inventory: []"));
	}

	@Test
	public void warpNamesOutsideWarpsAreRefused() {
		// The name "../escape" is refused, so no warp file can be written outside the warps
		// folder. A second "home" is refused as a duplicate.
		run("Bob: /setwarp ../escape", "Bob: /setwarp home", "Bob: /setwarp home", "Bob: /warp nowhere");
		assertEquals(Arrays.asList("That is not a valid warp name!", "Created warp!", "That warp already exists!",
				"That warp doesn't exist."), said("Bob"));
		assertFalse(new File(data, "escape.yml").exists());
		assertTrue(new File(data, "warps/home.yml").exists());
	}
}
