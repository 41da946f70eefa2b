// Stand-in for the Bukkit server: a mob at a location.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A constructible class here, whereas Bukkit's LivingEntity is an interface.
 */
public class LivingEntity {
    private final EntityType type;
    private final Location location;

    public LivingEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }
}
