/* Stand-in for Bukkit's Block: one position in a stand-in World. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return world.typeAt(x, y, z); }

	public void setType(Material type) { world.setTypeAt(x, y, z, type); }

	public Location getLocation() { return new Location(world, x, y, z); }

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.dx, y + face.dy, z + face.dz);
	}

	/** A chest's state for a chest block, else a plain state. */
	public BlockState getState() {
		if (getType() == Material.CHEST) {
			return new Chest(this, world.chestAt(x, y, z));
		}
		return new BlockState(this);
	}
}
