/*
 * Looks up a Bukkit Material by its numeric id through Material.getMaterial.
 */
package com.altelin.essentialcommands.api;

import org.bukkit.Material;

public class ItemAPI {
	public Material idToMaterial(int id) {
		return Material.getMaterial(id);
	}
}
