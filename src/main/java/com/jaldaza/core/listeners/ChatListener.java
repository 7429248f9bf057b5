/*
 * Cancels chat from players who have private chat disabled in ChatManager, unless the message
 * mentions an online player as "@Name", and tells the sender why. It runs on Paper's async chat
 * event, so it reads that shared state off the main thread.
 */
package com.jaldaza.core.listeners;

import com.jaldaza.core.JaldazaCore;
import com.jaldaza.core.utils.Messages;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChatListener implements Listener {
    private final JaldazaCore plugin;

    public ChatListener(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncChatEvent event) {
        Player sender = event.getPlayer();
        // Plain text drops formatting, so the mention search works on the visible characters only.
        String message = PlainTextComponentSerializer.plainText().serialize(event.message());

        if (plugin.getChatManager().hasPrivateDisabled(sender)) {
            // Check if anyone is tagged
            boolean hasMention = false;
            for (Player p : Bukkit.getOnlinePlayers()) {
                // The match is a case-sensitive substring test, so with "Steve" online, "@Steve2"
                // also counts as a mention.
                if (message.contains("@" + p.getName())) {
                    hasMention = true;
                    break;
                }
            }

            if (!hasMention) {
                event.setCancelled(true);
                sender.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(sender, "chatclose-enabled")));
            }
        }
    }
}
