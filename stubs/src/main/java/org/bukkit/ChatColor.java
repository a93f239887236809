/* Stand-in for Bukkit's ChatColor: the colour codes a message may carry. */
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), BLUE('9'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** The text with its colour codes left out. */
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("\u00a7.", "");
	}
}
