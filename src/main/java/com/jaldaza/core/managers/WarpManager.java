package com.jaldaza.core.managers;

import com.jaldaza.core.JaldazaCore;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stores warps in warps.yml under their names. The file is read at startup and written on every
 * change.
 */
public class WarpManager {
    private final JaldazaCore plugin;
    private File warpsFile;
    private YamlConfiguration warps;

    public WarpManager(JaldazaCore plugin) {
        this.plugin = plugin;
        loadWarps();
    }

    private void loadWarps() {
        warpsFile = new File(plugin.getDataFolder(), "warps.yml");
        warps = YamlConfiguration.loadConfiguration(warpsFile);
    }

    private void saveWarps() {
        // As in DataManager, a failed save is only printed.
        try {
            warps.save(warpsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setWarp(String name, Location location) {
        warps.set(name, location);
        saveWarps();
    }

    public Location getWarp(String name) {
        return warps.getLocation(name);
    }

    public boolean warpExists(String name) {
        return warps.contains(name);
    }

    public void removeWarp(String name) {
        warps.set(name, null);
        saveWarps();
    }

    public Set<String> getWarps() {
        return warps.getKeys(false);
    }
}
