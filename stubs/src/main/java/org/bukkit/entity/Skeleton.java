/* Stand-in for Bukkit's Skeleton: a skeleton entity of a normal or wither kind. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Skeleton extends Entity {
	public enum SkeletonType { NORMAL, WITHER }

	private SkeletonType skeletonType = SkeletonType.NORMAL;

	public Skeleton(Location location) {
		super(EntityType.SKELETON, location);
	}

	public SkeletonType getSkeletonType() { return skeletonType; }

	public void setSkeletonType(SkeletonType type) { skeletonType = type; }
}
