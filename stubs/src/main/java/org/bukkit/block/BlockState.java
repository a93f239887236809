/* Stand-in for Bukkit's BlockState: what a block holds beside its type. */
package org.bukkit.block;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() { return block; }
}
