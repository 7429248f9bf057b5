// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private Location spawn;
    private long time;
    private boolean storm, thundering;

    public World(String name) {
        this.name = name;
        spawn = new Location(this, 0, 64, 0);
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return spawn;
    }

    public boolean setSpawnLocation(Location location) {
        spawn = location;
        return true;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        // Keeps the value as given, while Bukkit's time of day stays within 0 to 23999.
        this.time = time;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean isThundering() {
        return thundering;
    }

    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public Block getBlockAt(int x, int y, int z) {
        // Every block not yet set is air, as this world has no terrain.
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }
}
