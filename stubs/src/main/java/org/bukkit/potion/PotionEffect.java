/* Stand-in for Bukkit's PotionEffect: an effect that a player can be given. */
package org.bukkit.potion;

public class PotionEffect {
}
