// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/** A map of maps reached by dotted paths. A Location is kept as its world name, x, y, z, yaw and pitch. */
public class ConfigurationSection {
    protected final Map<String, Object> map;

    protected ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored, so only this level's keys come back; Bukkit with deep true
        // also lists nested paths.
        return new LinkedHashSet<>(map.keySet());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> parent(String path, boolean create) {
        Map<String, Object> m = map;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1 && m != null; i++) {
            Object next = m.get(parts[i]);
            if (!(next instanceof Map) && create) {
                m.put(parts[i], next = new LinkedHashMap<String, Object>());
            }
            m = next instanceof Map ? (Map<String, Object>) next : null;
        }
        return m;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public Object get(String path) {
        Map<String, Object> m = parent(path, false);
        return m == null ? null : m.get(last(path));
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    /** A null value removes the entry. */
    public void set(String path, Object value) {
        // A Location is stored as a plain map of its world name and numbers, whereas Bukkit stores
        // the Location object itself.
        if (value instanceof Location l) {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("world", l.getWorld().getName());
            location.put("x", l.getX());
            location.put("y", l.getY());
            location.put("z", l.getZ());
            location.put("yaw", (double) l.getYaw());
            location.put("pitch", (double) l.getPitch());
            value = location;
        }
        if (value == null) {
            Map<String, Object> m = parent(path, false);
            if (m != null) {
                m.remove(last(path));
            }
        } else {
            parent(path, true).put(last(path), value);
        }
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> m ? new ConfigurationSection((Map<String, Object>) m) : null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        return get(path) instanceof Number n ? n.intValue() : def;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean b ? b : def;
    }

    public Location getLocation(String path) {
        if (!(get(path) instanceof Map<?, ?> m)) {
            return null;
        }
        // Any map becomes a Location, with missing numbers read as 0, while Bukkit gives null
        // unless a Location is stored there.
        return new Location(Bukkit.getServer().getWorld((String) m.get("world")), number(m.get("x")), number(m.get("y")),
                number(m.get("z")), (float) number(m.get("yaw")), (float) number(m.get("pitch")));
    }

    private static double number(Object value) {
        return value instanceof Number n ? n.doubleValue() : 0;
    }
}
