// Stand-in for the Bukkit server: the kinds of potion effect.
package org.bukkit.potion;

import java.util.Arrays;

public enum PotionEffectType {
    SPEED, JUMP, REGENERATION, ABSORPTION;

    /** Null for an unknown name. */
    public static PotionEffectType getByName(String name) {
        return Arrays.stream(values()).filter(type -> type.name().equals(name)).findFirst().orElse(null);
    }
}
