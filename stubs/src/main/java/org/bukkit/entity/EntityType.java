// Stand-in for the Bukkit server: the kinds of mob.
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE, SKELETON, CREEPER, WITCH
}
