// Stand-in for the Bukkit server API: a snapshot of a block's state.
package org.bukkit.block;

public class BlockState {

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }

    BlockState copy() {
        return new BlockState(block);
    }

    /** Writes this snapshot back to its block. */
    public boolean update(boolean force, boolean applyPhysics) {
        block.setState(this);
        return true;
    }
}
