package com.jaldaza.core.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Pending /tpa requests, kept in memory under the target's UUID, so a target holds one request at a
 * time.
 */
public class TeleportManager {
    private final Map<UUID, UUID> requests = new HashMap<>();

    public void addRequest(Player requester, Player target) {
        // A newer request to the same target replaces the older one.
        requests.put(target.getUniqueId(), requester.getUniqueId());
    }

    public UUID getRequester(Player target) {
        return requests.get(target.getUniqueId());
    }

    public void removeRequest(Player target) {
        requests.remove(target.getUniqueId());
    }
}
