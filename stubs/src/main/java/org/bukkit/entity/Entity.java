/* Stand-in for Bukkit's Entity: a type at a location, which may carry a passenger. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final EntityType type;
	protected Location location;
	private Entity passenger;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() { return type; }

	public World getWorld() { return location.getWorld(); }

	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(),
				location.getYaw(), location.getPitch());
	}

	public boolean teleport(Location to) {
		// Keeps the given Location object itself, so later changes to it move this entity; Bukkit
		// copies the position.
		location = to;
		return true;
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	public Entity getPassenger() { return passenger; }

	public boolean setPassenger(Entity passenger) {
		this.passenger = passenger;
		return true;
	}

	public boolean eject() {
		boolean had = passenger != null;
		passenger = null;
		return had;
	}

	public String getName() { return type.toString(); }
}
