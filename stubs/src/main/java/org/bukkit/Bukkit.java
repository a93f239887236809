/* Stand-in for Bukkit's Bukkit: static access to the one running server. */
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() { return server; }

	public static void setServer(Server s) { server = s; }

	public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }

	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }

	public static World getWorld(String name) { return server.getWorld(name); }
}
