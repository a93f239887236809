/*
 * Stand-in for Bukkit's PluginManager: the loaded plugins, and the registered @EventHandler
 * methods, which an event reaches when their parameter type fits it, in priority order.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void addPlugin(Plugin plugin) { plugins.add(plugin); }

	public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }

	/**
	 * The plugin is ignored: handlers are not tied to it, and Bukkit's check that it is enabled is
	 * skipped.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null && m.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				handlers.add(new Object[] { listener, m, h.priority() });
			}
		}
	}

	public void callEvent(Event event) {
		List<Object[]> fitting = new ArrayList<Object[]>();
		for (Object[] h : handlers) {
			if (((Method) h[1]).getParameterTypes()[0].isInstance(event)) {
				fitting.add(h);
			}
		}
		Collections.sort(fitting, new Comparator<Object[]>() {
			public int compare(Object[] a, Object[] b) {
				return ((EventPriority) a[2]).compareTo((EventPriority) b[2]);
			}
		});
		for (Object[] h : fitting) {
			try {
				((Method) h[1]).invoke(h[0], event);
			} catch (InvocationTargetException e) {
				System.out.println("Could not pass " + event.getClass().getSimpleName() + " to "
						+ h[0].getClass().getName());
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
