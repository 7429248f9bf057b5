// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit;

import java.util.Locale;

/** 'b' a block, 'f' a food, 'i' any other item. */
public enum Material {
    AIR('b'), STONE('b'), DIRT('b'), GRASS_BLOCK('b'), COBBLESTONE('b'), OAK_PLANKS('b'), OAK_LOG('b'), SAND('b'),
    GLASS('b'), BRICKS('b'), BLACK_STAINED_GLASS_PANE('b'), APPLE('f'), GOLDEN_APPLE('f'), BREAD('f'), CARROT('f'),
    BAKED_POTATO('f'), COOKED_BEEF('f'), COOKIE('f'), WOODEN_AXE('i'), DIAMOND_SWORD('i'), DIAMOND_PICKAXE('i'), STICK('i');

    private final char kind;

    Material(char kind) {
        this.kind = kind;
    }

    public boolean isBlock() {
        return kind == 'b';
    }

    public boolean isEdible() {
        return kind == 'f';
    }

    public boolean isAir() {
        return this == AIR;
    }

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
