/* Stand-in for Bukkit's EntityDamageByEntityEvent: an entity is about to be hit by another. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) {
		super(entity, damage);
		this.damager = damager;
	}

	public Entity getDamager() { return damager; }
}
