// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Holds what the host has online: players by name, the one world, the console and the timed tasks. */
public class Server {
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final World world = new World("world");
    public final CommandSender console = new CommandSender("console", true);
    private final PluginManager pluginManager = new PluginManager();
    private final File pluginsFolder;
    /** Each task with its next tick and its period. */
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /** The exact name, else the one online name that starts with it. */
    public Player getPlayer(String name) {
        List<Player> found = new ArrayList<>();
        for (Player p : players.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
            if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
                found.add(p);
            }
        }
        return found.size() == 1 ? found.get(0) : null;
    }

    public int broadcastMessage(String message) {
        getOnlinePlayers().forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    public void schedule(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, period});
    }

    /** Advances one tick (50 ms of game time) and runs the tasks that are due. */
    public void tick() {
        tick++;
        for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
            if (task.getValue()[0] <= tick) {
                task.getValue()[0] += task.getValue()[1];
                task.getKey().run();
            }
        }
    }
}
