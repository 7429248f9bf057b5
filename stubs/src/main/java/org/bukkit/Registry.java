// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public final class Registry<T> implements Iterable<T> {
    public static final Registry<Enchantment> ENCHANTMENT = new Registry<>();
    static {
        // Holds only the eight enchantments this stub defines, not every one in the game.
        for (Enchantment e : Enchantment.values()) {
            ENCHANTMENT.entries.put(e.getKey(), e);
        }
    }
    private final Map<NamespacedKey, T> entries = new LinkedHashMap<>();

    public T get(NamespacedKey key) {
        return entries.get(key);
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().iterator();
    }
}
