// Stand-in for the Bukkit server: a brewing stand with its brewing time.
package org.bukkit.block;

import org.bukkit.inventory.BrewerInventory;

public class BrewingStand extends Container {
    private int brewingTime;

    public BrewingStand() {
        inventory = new BrewerInventory(this);
    }

    /** A snapshot of the stand: the same inventory, a copy of its brewing time. */
    BrewingStand(BrewingStand stand) {
        inventory = stand.inventory;
        brewingTime = stand.brewingTime;
    }

    @Override
    public BrewerInventory getInventory() {
        return (BrewerInventory) inventory;
    }

    public int getBrewingTime() {
        return brewingTime;
    }

    public void setBrewingTime(int brewingTime) {
        this.brewingTime = brewingTime;
    }
}
