// Stand-in for the Bukkit server: the block of a brewing stand.
package org.bukkit.block;

public class Block {
    private final BrewingStand stand;

    public Block(BrewingStand stand) {
        this.stand = stand;
    }

    /** Each call gives a new snapshot, as the server does. */
    public BlockState getState() {
        return new BrewingStand(stand);
    }
}
