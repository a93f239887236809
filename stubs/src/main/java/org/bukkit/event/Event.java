/* Stand-in for Bukkit's Event (with Cancellable's two members): what the server hands to listeners. */
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
