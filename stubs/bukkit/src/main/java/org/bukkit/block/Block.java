// Stand-in for the Bukkit server API: a block, with its type and the state it stores.
package org.bukkit.block;

import org.bukkit.Material;

public final class Block {

    private Material type;
    private BlockState state;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        state = null;
    }

    /** A snapshot: changes reach the block only through BlockState.update. */
    public BlockState getState() {
        return state == null ? new BlockState(this) : state.copy();
    }

    void setState(BlockState state) {
        this.state = state.copy();
    }
}
