// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit.enchantments;

import java.util.Arrays;

import org.bukkit.NamespacedKey;

public class Enchantment {
    /**
     * Only these eight enchantments exist in this stub, where Bukkit has every enchantment in the
     * game.
     */
    private static final Enchantment[] VALUES = {
        new Enchantment("sharpness", "DAMAGE_ALL"), new Enchantment("efficiency", "DIG_SPEED"),
        new Enchantment("unbreaking", "DURABILITY"), new Enchantment("protection", "PROTECTION_ENVIRONMENTAL"),
        new Enchantment("fortune", "LOOT_BONUS_BLOCKS"), new Enchantment("looting", "LOOT_BONUS_MOBS"),
        new Enchantment("mending", "MENDING"), new Enchantment("silk_touch", "SILK_TOUCH")
    };
    private final NamespacedKey key;
    private final String legacyName;

    private Enchantment(String key, String legacyName) {
        this.key = NamespacedKey.minecraft(key);
        this.legacyName = legacyName;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public static Enchantment getByName(String name) {
        return Arrays.stream(VALUES).filter(e -> e.legacyName.equals(name)).findFirst().orElse(null);
    }

    public static Enchantment[] values() {
        return VALUES.clone();
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
