/* Stand-in for Bukkit's Material: only the materials the parts name or the flat world needs, with the numeric ids of the era. */
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), COBBLESTONE(4), WOOD(5), TNT(46), FIRE(51), CHEST(54), DIAMOND_SWORD(276),
	DIAMOND_SPADE(277), DIAMOND_PICKAXE(278), DIAMOND_AXE(279), DIAMOND_HOE(293), COMPASS(345),
	ENDER_PEARL(368);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** Ids under 256 are blocks. */
	public boolean isBlock() {
		return id < 256;
	}

	/** The material with this id, or null. */
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
