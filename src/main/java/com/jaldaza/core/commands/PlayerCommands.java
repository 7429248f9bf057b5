/*
 * Executes the commands any player can use: teleport requests, homes, spawn, warps, the last death
 * point, self-kill, item sending, and the private-chat and AFK toggles. Console senders are turned
 * away before the switch, so every branch works on a real player. State lives in the managers
 * reached through the plugin. DataManager holds homes, death points and language; TeleportManager
 * holds pending requests; WarpManager, ChatManager and AFKManager hold the rest. Each reply is
 * looked up in the language of the player who receives it, so in a two-player exchange each side
 * reads its own language.
 */
package com.jaldaza.core.commands;

import com.jaldaza.core.JaldazaCore;
import com.jaldaza.core.gui.WarpGUI;
import com.jaldaza.core.utils.Messages;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerCommands implements CommandExecutor {
    private final JaldazaCore plugin;

    public PlayerCommands(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("This command can only be used by players.");
            return true;
        }
        Player player = (Player) sender;

        switch (cmd.getName().toLowerCase()) {
            case "tpa": {
                if (args.length < 1) {
                    player.sendMessage(Messages.color("&cUsage: /tpa <player>"));
                    return true;
                }
                // addRequest gets the sender and the target. The tpaccept and tpdeny branches
                // later call getRequester with the player running them, who is the target here.
                Player target = org.bukkit.Bukkit.getPlayer(args[0]);
                if (target == null) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "player-not-found")));
                    return true;
                }
                // Rejected so a request never pairs a player with themselves.
                if (target.equals(player)) {
                    player.sendMessage(Messages.color("&cYou cannot teleport to yourself."));
                    return true;
                }
                plugin.getTeleportManager().addRequest(player, target);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "tpa-sent").replace("{target}", target.getName())));
                target.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(target, "tpa-received").replace("{requester}", player.getName())));
                break;
            }

            case "sethome": {
                // Without an argument the name is "home", the same default that home and delhome
                // use, so /sethome followed by /home works with no names given.
                String homeName = args.length > 0 ? args[0] : "home";
                plugin.getDataManager().setHome(player, homeName, player.getLocation());
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "home-set").replace("{name}", homeName)));
                break;
            }

            case "home": {
                String homeTo = args.length > 0 ? args[0] : "home";
                // getHome returns null for a name never set for this player, which leads to the
                // not-set message below.
                Location home = plugin.getDataManager().getHome(player, homeTo);
                if (home == null) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "home-not-set").replace("{name}", homeTo)));
                    return true;
                }
                player.teleport(home);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "home-teleport").replace("{name}", homeTo)));
                break;
            }

            case "spawn": {
                // Uses the spawn of the player's current world, which /setspawn changes one world
                // at a time.
                player.teleport(player.getWorld().getSpawnLocation());
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "spawn-teleport")));
                break;
            }

            case "warp": {
                if (args.length == 0) {
                    // With no name the warp menu opens, and nothing else happens in this branch.
                    WarpGUI.openGUI(player);
                } else {
                    String warpName = args[0];
                    // Existence is checked first, so getWarp is called only for a known name.
                    if (!plugin.getWarpManager().warpExists(warpName)) {
                        player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "warp-not-found")));
                        return true;
                    }
                    player.teleport(plugin.getWarpManager().getWarp(warpName));
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "warp-teleport").replace("{name}", warpName)));
                }
                break;
            }

            case "death": {
                // Null when DataManager has no death location stored for this player.
                Location deathLoc = plugin.getDataManager().getLastDeathLocation(player);
                if (deathLoc == null) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "death-location-not-found")));
                    return true;
                }
                player.teleport(deathLoc);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "death-teleport")));
                break;
            }

            case "kill": {
                // Health 0 kills the player as an ordinary death.
                player.setHealth(0);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "kill-self")));
                break;
            }

            case "delhome": {
                String delName = args.length > 0 ? args[0] : "home";
                // Checked first so a missing home gets the failure message; removeHome is called
                // only for a name that resolves.
                if (plugin.getDataManager().getHome(player, delName) == null) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "home-delete-failed").replace("{name}", delName)));
                    return true;
                }
                plugin.getDataManager().removeHome(player, delName);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "home-deleted").replace("{name}", delName)));
                break;
            }

            case "tpaccept": {
                UUID requesterUuid = plugin.getTeleportManager().getRequester(player);
                if (requesterUuid == null) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "tpa-no-request")));
                    return true;
                }
                // The request holds only a UUID, so the requester is looked up again now; null
                // means they are no longer online.
                Player requester = org.bukkit.Bukkit.getPlayer(requesterUuid);
                if (requester == null) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "tpa-requester-offline")));
                    // The stale request is dropped, so a later /tpaccept reports that there is no
                    // request.
                    plugin.getTeleportManager().removeRequest(player);
                    return true;
                }
                // The requester moves to the accepting player, not the other way round. The
                // request is removed only after the teleport and both messages.
                requester.teleport(player.getLocation());
                requester.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(requester, "tpa-accepted")));
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "tpa-accepted")));
                plugin.getTeleportManager().removeRequest(player);
                break;
            }

            case "tpdeny": {
                UUID requesterUuid = plugin.getTeleportManager().getRequester(player);
                if (requesterUuid == null) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "tpa-no-request")));
                    return true;
                }
                Player requester = org.bukkit.Bukkit.getPlayer(requesterUuid);
                // The denial reaches the requester only if they are online, but the request is
                // removed either way.
                if (requester != null) {
                    requester.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(requester, "tpa-denied")));
                }
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "tpa-denied")));
                plugin.getTeleportManager().removeRequest(player);
                break;
            }

            case "senditem": {
                if (args.length < 1) {
                    player.sendMessage(Messages.color("&cUsage: /senditem <player>"));
                    return true;
                }
                Player receiver = org.bukkit.Bukkit.getPlayer(args[0]);
                if (receiver == null) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "player-not-found")));
                    return true;
                }
                ItemStack held = player.getInventory().getItemInMainHand();
                if (held == null || held.getType().isAir()) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "senditem-no-item")));
                    return true;
                }
                // The receiver gets a clone of the full stack. What does not fit stays in the
                // sender's main hand; the held stack is emptied only when all of it fit.
                java.util.Map<Integer, ItemStack> left = receiver.getInventory().addItem(held.clone());
                // addItem was given one item, so any leftover is stored under key 0. For example,
                // holding 64 when the receiver has room for 40: 40 arrive, left maps 0 to 24, and
                // the hand keeps 24. When everything fits, left is empty and the hand is set to 0.
                held.setAmount(left.isEmpty() ? 0 : left.get(0).getAmount());
                // Both messages are sent even when nothing fit and the whole stack stayed with the
                // sender.
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "senditem-sent").replace("{target}", receiver.getName())));
                receiver.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(receiver, "senditem-received").replace("{player}", player.getName())));
                break;
            }

            case "chatclose": {
                // Toggles first and then reads the new state, so the message matches the result:
                // "chatclose-enabled" is sent when private messages are now disabled.
                plugin.getChatManager().togglePrivate(player);
                boolean disabled = plugin.getChatManager().hasPrivateDisabled(player);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, disabled ? "chatclose-enabled" : "chatclose-disabled")));
                break;
            }

            case "afk": {
                // setAFK receives the opposite of the current state; this branch sends no message
                // itself.
                if (plugin.getAfkManager().isAFK(player)) {
                    plugin.getAfkManager().setAFK(player, false);
                } else {
                    plugin.getAfkManager().setAFK(player, true);
                }
                break;
            }

            default:
                return false;
        }
        // Every matched command returns true; only an unmatched name reaches default and returns
        // false.
        return true;
    }
}
