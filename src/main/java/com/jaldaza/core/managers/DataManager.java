/*
 * Persists per-player data in playerdata.yml in the plugin's data folder, with one section for
 * each player's UUID string. Homes and the joined flag are loaded into maps at construction and
 * copied back into the YAML tree by savePlayerData. Last-death location and language are written
 * straight into the tree and cached lazily on first read. Every setter ends in savePlayerData,
 * which writes the whole file synchronously.
 */
package com.jaldaza.core.managers;

import com.jaldaza.core.JaldazaCore;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class DataManager {
    private final JaldazaCore plugin;
    private File playerDataFile;
    /**
     * The in-memory YAML tree that is saved to disk. The maps below mirror parts of it.
     */
    private YamlConfiguration playerData;
    /**
     * Filled only by setLastDeathLocation or by a successful getLastDeathLocation, never at load.
     */
    private final Map<UUID, Location> lastDeathLocations = new HashMap<>();
    private final Map<UUID, String> playerLanguage = new HashMap<>();
    /**
     * Holds home name to location for each player, and is the source savePlayerData copies into
     * the tree.
     */
    private final Map<UUID, Map<String, Location>> homes = new HashMap<>();
    private final Map<UUID, Boolean> joinedBefore = new HashMap<>();

    public DataManager(JaldazaCore plugin) {
        this.plugin = plugin;
        loadPlayerData();
    }

    private void loadPlayerData() {
        playerDataFile = new File(plugin.getDataFolder(), "playerdata.yml");
        if (!playerDataFile.exists()) {
            try {
                // A failure is only printed, and loading goes on from whatever loadConfiguration
                // can read.
                playerDataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        playerData = YamlConfiguration.loadConfiguration(playerDataFile);

        // Load data into memory
        for (String key : playerData.getKeys(false)) {
            // A top-level key that is not a UUID makes fromString throw IllegalArgumentException,
            // which aborts construction.
            UUID uuid = UUID.fromString(key);

            // Load Homes
            Map<String, Location> playerHomes = new HashMap<>();
            if (playerData.contains(key + ".homes")) {
                for (String homeName : playerData.getConfigurationSection(key + ".homes").getKeys(false)) {
                    playerHomes.put(homeName, playerData.getLocation(key + ".homes." + homeName));
                }
            }
            // Players without a homes section still get an empty map, so getHomes hands back a
            // live map for them.
            homes.put(uuid, playerHomes);

            // Load Joined Status
            if (playerData.contains(key + ".joined")) {
                joinedBefore.put(uuid, playerData.getBoolean(key + ".joined"));
            }
        }
    }

    /**
     * Only sets entries that are present in the maps, so a home deleted from memory stays in the
     * file unless its path is cleared in the tree, as removeHome does. Language and last death
     * need no copying here because their setters already wrote them into the tree.
     */
    public void savePlayerData() {
        // Save Homes
        for (Map.Entry<UUID, Map<String, Location>> entry : homes.entrySet()) {
            UUID uuid = entry.getKey();
            for (Map.Entry<String, Location> home : entry.getValue().entrySet()) {
                playerData.set(uuid.toString() + ".homes." + home.getKey(), home.getValue());
            }
        }

        // Save joined status
        for (Map.Entry<UUID, Boolean> entry : joinedBefore.entrySet()) {
            playerData.set(entry.getKey().toString() + ".joined", entry.getValue());
        }

        try {
            // On IOException the stack trace is printed and the in-memory data stays as it was.
            playerData.save(playerDataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Last Death
    public void setLastDeathLocation(Player player, Location location) {
        lastDeathLocations.put(player.getUniqueId(), location);
        // Written into the tree here because savePlayerData never copies lastDeathLocations.
        playerData.set(player.getUniqueId().toString() + ".lastDeath", location);
        savePlayerData();
    }

    public Location getLastDeathLocation(Player player) {
        // A null result is not cached, so a player who has never died causes a tree lookup on
        // every call.
        if (lastDeathLocations.containsKey(player.getUniqueId())) {
            return lastDeathLocations.get(player.getUniqueId());
        }
        Location loc = playerData.getLocation(player.getUniqueId().toString() + ".lastDeath");
        if (loc != null)
            lastDeathLocations.put(player.getUniqueId(), loc);
        return loc;
    }

    // Language
    public void setLanguage(Player player, String lang) {
        playerLanguage.put(player.getUniqueId(), lang);
        playerData.set(player.getUniqueId().toString() + ".lang", lang);
        savePlayerData();
    }

    public String getLanguage(Player player) {
        if (playerLanguage.containsKey(player.getUniqueId())) {
            return playerLanguage.get(player.getUniqueId());
        }
        String lang = playerData.getString(player.getUniqueId().toString() + ".lang");
        // The "en" default is cached but not written to the file until setLanguage is called.
        if (lang == null)
            lang = "en";
        playerLanguage.put(player.getUniqueId(), lang);
        return lang;
    }

    // Homes
    public void setHome(Player player, String name, Location location) {
        // Creates the map on a player's first home, and reusing a name overwrites that home.
        Map<String, Location> playerHomes = homes.computeIfAbsent(player.getUniqueId(), k -> new HashMap<>());
        playerHomes.put(name, location);
        savePlayerData();
    }

    public Location getHome(Player player, String name) {
        Map<String, Location> playerHomes = homes.get(player.getUniqueId());
        if (playerHomes == null)
            return null;
        return playerHomes.get(name);
    }

    public Map<String, Location> getHomes(Player player) {
        // Unknown players get a fresh map that is not stored, so additions to it are lost. Known
        // players get the live stored map.
        return homes.getOrDefault(player.getUniqueId(), new HashMap<>());
    }

    public void removeHome(Player player, String name) {
        Map<String, Location> playerHomes = homes.get(player.getUniqueId());
        if (playerHomes != null) {
            playerHomes.remove(name);
            // Drop the stored entry too, otherwise it is loaded again on restart
            playerData.set(player.getUniqueId().toString() + ".homes." + name, null);
            savePlayerData();
        }
    }

    public boolean hasJoinedBefore(Player player) {
        // Players who are missing from the map count as new.
        return joinedBefore.getOrDefault(player.getUniqueId(), false);
    }

    public void setJoinedBefore(Player player) {
        joinedBefore.put(player.getUniqueId(), true);
        savePlayerData();
    }
}
