/*
 * Toggles vanish. Vanishing saves the player's game mode, switches them to creative, tags them
 * with "vanished" metadata, hides them from every other online player and broadcasts a quit
 * message. Unvanishing undoes each of these steps and broadcasts a join message. The metadata is
 * what isVanished checks, and VanishListener relies on it.
 */
package com.jaldaza.core.managers;

import com.jaldaza.core.JaldazaCore;
import com.jaldaza.core.utils.Messages;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class VanishManager {
    private final JaldazaCore plugin;
    /**
     * Holds an entry only between vanish and unvanish, since the entry is removed when the game
     * mode is restored.
     */
    private final Map<UUID, GameMode> previousGameMode = new HashMap<>();

    public VanishManager(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    public void setVanish(Player player, boolean vanish) {
        if (vanish) {
            // Two vanish calls in a row store CREATIVE as the previous mode on the second call.
            previousGameMode.put(player.getUniqueId(), player.getGameMode());
            player.setGameMode(GameMode.CREATIVE);
            player.setMetadata("vanished", new FixedMetadataValue(plugin, true));

            for (Player p : plugin.getServer().getOnlinePlayers()) {
                if (!p.equals(player)) {
                    p.hidePlayer(plugin, player);
                }
            }

            // Uses the vanish-quit-message key so other players see what looks like a normal
            // departure.
            plugin.getServer().broadcastMessage(Messages.color(plugin.getLanguageManager()
                    .getMessage(player, "vanish-quit-message").replace("{player}", player.getName())));
        } else {
            player.removeMetadata("vanished", plugin);
            GameMode prev = previousGameMode.remove(player.getUniqueId());
            // With no saved mode, the player keeps their current game mode.
            if (prev != null)
                player.setGameMode(prev);

            for (Player p : plugin.getServer().getOnlinePlayers()) {
                p.showPlayer(plugin, player);
            }

            plugin.getServer().broadcastMessage(Messages.color(plugin.getLanguageManager()
                    .getMessage(player, "vanish-join-message").replace("{player}", player.getName())));
        }
    }

    public boolean isVanished(Player player) {
        return player.hasMetadata("vanished");
    }
}
