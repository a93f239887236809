/* Stand-in for Bukkit's EntityDamageEvent: an entity is about to take damage. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	private final Entity entity;

	public EntityDamageEvent(Entity entity, double damage) {
		this.entity = entity;
	}

	public Entity getEntity() { return entity; }

	public EntityType getEntityType() { return entity.getType(); }
}
