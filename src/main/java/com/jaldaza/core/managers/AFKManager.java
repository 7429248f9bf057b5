/*
 * Tracks player idleness. updateActivity stores a timestamp and clears AFK status, and a repeating
 * task started by the constructor marks players AFK once their last activity is older than the
 * configured timeout. Both changes broadcast a localized message with the player's name. The two
 * UUID-keyed maps are shared by the timer and updateActivity.
 */
package com.jaldaza.core.managers;

import com.jaldaza.core.JaldazaCore;
import com.jaldaza.core.utils.Messages;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class AFKManager {
    private final JaldazaCore plugin;
    /**
     * Only key presence matters, because isAFK checks containsKey and never reads the Boolean.
     */
    private final Map<UUID, Boolean> afkPlayers = new HashMap<>();
    private final Map<UUID, Long> lastActivity = new HashMap<>();

    public AFKManager(JaldazaCore plugin) {
        this.plugin = plugin;
        startChecker();
    }

    public void setAFK(Player player, boolean afk) {
        if (afk) {
            afkPlayers.put(player.getUniqueId(), true);
            plugin.getServer().broadcastMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "afk-auto")
                    .replace("{player}", player.getName())));
        } else {
            afkPlayers.remove(player.getUniqueId());
            plugin.getServer().broadcastMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "afk-return")
                    .replace("{player}", player.getName())));
        }
    }

    public boolean isAFK(Player player) {
        return afkPlayers.containsKey(player.getUniqueId());
    }

    public void updateActivity(Player player) {
        lastActivity.put(player.getUniqueId(), System.currentTimeMillis());
        if (isAFK(player)) {
            setAFK(player, false);
        }
    }

    private void startChecker() {
        // Runs on the main thread, first after 20 ticks and then every 20 ticks, which is about
        // once a second at full tick rate.
        new BukkitRunnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // The config value is in seconds, so the default 300 becomes 300000 milliseconds.
                int timeout = plugin.getConfig().getInt("afk-timeout", 300) * 1000;

                for (Player p : plugin.getServer().getOnlinePlayers()) {
                    // A player with no timestamp is not judged yet. The else branch seeds the
                    // current time, so the timeout counts from the first check that sees them.
                    if (!isAFK(p) && lastActivity.containsKey(p.getUniqueId())) {
                        if (now - lastActivity.get(p.getUniqueId()) > timeout) {
                            setAFK(p, true);
                        }
                    } else if (!lastActivity.containsKey(p.getUniqueId())) {
                        lastActivity.put(p.getUniqueId(), now);
                    }
                }
            }
        }.runTaskTimer(plugin, 20L, 20L);
    }
}
