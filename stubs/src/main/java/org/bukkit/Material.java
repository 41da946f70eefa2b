// Stand-in for the Bukkit server: the item types that the plug-in and its shipped config name.
package org.bukkit;

import java.util.Arrays;
import java.util.Locale;

public enum Material {
    POTION, SPLASH_POTION, LINGERING_POTION, GLASS_BOTTLE, WHEAT, SUGAR, HONEY_BOTTLE;

    public static Material getMaterial(String name) {
        return Arrays.stream(values()).filter(material -> material.name().equals(name)).findFirst().orElse(null);
    }

    public static Material matchMaterial(String name) {
        return getMaterial(name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replaceAll("[ -]", "_"));
    }
}
