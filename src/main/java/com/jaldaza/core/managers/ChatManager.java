package com.jaldaza.core.managers;

import com.jaldaza.core.JaldazaCore;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class ChatManager {
    private final JaldazaCore plugin;
    /**
     * Kept only in memory, so every toggle is lost on restart. A concurrent set, as the chat
     * listener reads it off the main thread.
     */
    private final Set<UUID> privateDisabled = ConcurrentHashMap.newKeySet();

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
