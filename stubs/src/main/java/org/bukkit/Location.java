/* Stand-in for Bukkit's Location: a world, a position and a facing. */
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setX(double x) { this.x = x; }
	public void setZ(double z) { this.z = z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	public void setPitch(float pitch) { this.pitch = pitch; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }

	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	@Override
	public String toString() {
		// Unlike Bukkit, whose Location prints Location{world=...,x=...}, this stub prints e.g.
		// "world 5.50 66.00 0.50 yaw -90.0 pitch 0.0".
		return String.format(java.util.Locale.ROOT, "%s %.2f %.2f %.2f yaw %.1f pitch %.1f",
				world.getName(), x, y, z, yaw, pitch);
	}
}
