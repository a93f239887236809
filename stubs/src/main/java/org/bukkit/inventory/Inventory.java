/* Stand-in for Bukkit's Inventory: a named list of item stacks; added items join stacks of their type up to 64. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	private final String title;
	private final List<ItemStack> contents = new ArrayList<ItemStack>();

	public Inventory(String title) {
		this.title = title;
	}

	public String getTitle() { return title; }

	public List<ItemStack> getContents() { return contents; }

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (item == null || item.getType() == null) {
				throw new IllegalArgumentException("Item cannot be null");
			}
			int left = item.getAmount();
			for (ItemStack s : contents) {
				if (s.getType() == item.getType() && s.getAmount() < 64 && left > 0) {
					int n = Math.min(left, 64 - s.getAmount());
					s.setAmount(s.getAmount() + n);
					left -= n;
				}
			}
			// Every type stacks to 64 and slots never run out here, unlike Bukkit, which returns
			// what does not fit.
			while (left > 0) {
				int n = Math.min(left, 64);
				contents.add(new ItemStack(item.getType(), n));
				left -= n;
			}
		}
	}

	public void clear() {
		contents.clear();
	}

	public String describe() {
		return contents.toString();
	}
}
