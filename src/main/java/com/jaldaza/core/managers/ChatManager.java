package com.jaldaza.core.managers;

import com.jaldaza.core.JaldazaCore;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

public class ChatManager {
    private final JaldazaCore plugin;
    /**
     * Kept only in memory, so every toggle is lost on restart.
     */
    private final Set<UUID> privateDisabled = new HashSet<>();

    public ChatManager(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    public boolean hasPrivateDisabled(Player player) {
        return privateDisabled.contains(player.getUniqueId());
    }

    /**
     * Flips the flag each time, so two calls bring back the original state.
     */
    public void togglePrivate(Player player) {
        if (privateDisabled.contains(player.getUniqueId())) {
            privateDisabled.remove(player.getUniqueId());
        } else {
            privateDisabled.add(player.getUniqueId());
        }
    }
}
