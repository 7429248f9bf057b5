// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Player extends HumanEntity {
    /** The players that this one cannot see. */
    public final Set<Player> hidden = new HashSet<>();
    private final UUID uuid;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<String, MetadataValue> metadata = new HashMap<>();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private double health = 20;
    private int foodLevel = 20;
    private InventoryView openInventory;

    /** The UUID comes from the name, as an offline-mode server makes it. */
    public Player(String name, boolean op, Location location) {
        super(name, op);
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        // Always succeeds and fires no event, while Bukkit calls PlayerTeleportEvent and returns
        // false when it is cancelled.
        this.location = location;
        return true;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public double getHealth() {
        return health;
    }

    /** At 0 the player dies where it stands, then respawns at the world's spawn with full health. */
    public void setHealth(double health) {
        // No range check here, though Bukkit throws for health outside 0 to the maximum; and a
        // Bukkit player set to 0 stays dead until respawning.
        this.health = health;
        if (health <= 0) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerDeathEvent(this));
            teleport(getWorld().getSpawnLocation());
            this.health = 20;
        }
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        return openInventory;
    }

    /** The open inventory's view, or null when none is open. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    public void hidePlayer(Plugin plugin, Player player) {
        hidden.add(player);
    }

    public void showPlayer(Plugin plugin, Player player) {
        hidden.remove(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    public void setMetadata(String key, MetadataValue value) {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public void removeMetadata(String key, Plugin plugin) {
        // The plugin is ignored, so any value under the key goes, while Bukkit removes only that
        // plugin's value.
        metadata.remove(key);
    }
}
