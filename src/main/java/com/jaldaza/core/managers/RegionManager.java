package com.jaldaza.core.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Each player's two wand positions, kept only in memory.
 */
public class RegionManager {
    private final Map<UUID, Location> pos1 = new HashMap<>();
    private final Map<UUID, Location> pos2 = new HashMap<>();

    public void setPos1(Player player, Location location) {
        pos1.put(player.getUniqueId(), location);
    }

    public void setPos2(Player player, Location location) {
        pos2.put(player.getUniqueId(), location);
    }

    public boolean hasBothPositions(Player player) {
        return pos1.containsKey(player.getUniqueId()) && pos2.containsKey(player.getUniqueId());
    }

    /**
     * Sets every block of the box between the two positions, both corners included, in the world of
     * position 1, and returns how many were set. Returns -1, and sets nothing, when the name is no
     * known block.
     */
    public int fill(Player player, String blockName) {
        Material material = Material.matchMaterial(blockName);
        if (material == null || !material.isBlock()) {
            return -1;
        }
        Location a = pos1.get(player.getUniqueId());
        Location b = pos2.get(player.getUniqueId());
        World world = a.getWorld();
        int count = 0;
        for (int x = Math.min(a.getBlockX(), b.getBlockX()); x <= Math.max(a.getBlockX(), b.getBlockX()); x++) {
            for (int y = Math.min(a.getBlockY(), b.getBlockY()); y <= Math.max(a.getBlockY(), b.getBlockY()); y++) {
                for (int z = Math.min(a.getBlockZ(), b.getBlockZ()); z <= Math.max(a.getBlockZ(), b.getBlockZ()); z++) {
                    world.getBlockAt(x, y, z).setType(material);
                    count++;
                }
            }
        }
        return count;
    }
}
