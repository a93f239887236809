/*
 * Stand-in for Bukkit's World: a flat world (stone below y 64, air from y 64 up) that keeps its
 * time, storm and spawn, the blocks changed from the flat world, and a record of the entities
 * spawned, the lightning struck and the explosions made. No ticking and no physics.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.Inventory;

public class World {
	private final String name;
	private long time;
	private boolean storm;
	private Location spawn;
	final Map<String, Material> changed = new TreeMap<String, Material>();
	final Map<String, Inventory> chests = new TreeMap<String, Inventory>();
	public final List<Entity> entities = new ArrayList<Entity>();
	public final List<Location> lightning = new ArrayList<Location>();
	public final List<String> explosions = new ArrayList<String>();

	public World(String name) {
		this.name = name;
		this.spawn = new Location(this, 0, 64, 0);
	}

	public String getName() { return name; }
	public long getTime() { return time; }
	public void setTime(long time) { this.time = time; }
	public boolean hasStorm() { return storm; }
	public void setStorm(boolean storm) { this.storm = storm; }

	public Location getSpawnLocation() {
		return new Location(this, spawn.getX(), spawn.getY(), spawn.getZ());
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	static String key(int x, int y, int z) {
		return x + " " + y + " " + z;
	}

	/** The type a block has: the changed one, else the flat world's. */
	public Material typeAt(int x, int y, int z) {
		Material m = changed.get(key(x, y, z));
		if (m != null) {
			return m;
		}
		return y >= 0 && y < 64 ? Material.STONE : Material.AIR;
	}

	public void setTypeAt(int x, int y, int z, Material type) {
		String k = key(x, y, z);
		changed.put(k, type);
		if (type == Material.CHEST) {
			if (!chests.containsKey(k)) {
				chests.put(k, new Inventory("chest at " + k));
			}
		} else {
			chests.remove(k);
		}
	}

	public Inventory chestAt(int x, int y, int z) {
		return chests.get(key(x, y, z));
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity e = type == EntityType.SKELETON ? new Skeleton(loc) : new Entity(type, loc);
		entities.add(e);
		return e;
	}

	public Entity strikeLightning(Location loc) {
		lightning.add(loc);
		return new Entity(EntityType.LIGHTNING, loc);
	}

	public boolean createExplosion(Location loc, float power) {
		explosions.add(loc + " power " + power);
		return true;
	}

	/** The lines that the console's world command prints. */
	public List<String> describe() {
		List<String> out = new ArrayList<String>();
		out.add("world " + name + ": time " + time + ", storm " + storm + ", spawn "
				+ spawn.getBlockX() + " " + spawn.getBlockY() + " " + spawn.getBlockZ());
		for (Entity e : entities) {
			out.add("entity " + e.getType() + (e instanceof Skeleton ? " " + ((Skeleton) e).getSkeletonType() : "")
					+ " at " + e.getLocation());
		}
		for (Location l : lightning) {
			out.add("lightning at " + l);
		}
		for (String x : explosions) {
			out.add("explosion at " + x);
		}
		for (Map.Entry<String, Material> b : changed.entrySet()) {
			Inventory chest = chests.get(b.getKey());
			out.add("block " + b.getKey() + " " + b.getValue() + (chest == null ? "" : " " + chest.describe()));
		}
		return out;
	}
}
