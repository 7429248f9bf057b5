/*
 * Executes the operator commands bound to it in JaldazaCore: flight, vanish, inventory and health
 * viewing, food kit setup, item enchanting, language choice, warps, spawn, mass teleport, game
 * mode, time and weather. A single onCommand switches on the command name. Each branch checks its
 * arguments, then acts either on the Bukkit API or on a manager reached through the plugin's
 * getters. Replies come from the language manager for the sending player and pass through
 * Messages.color, while a few errors use fixed English text. The class keeps no state besides the
 * plugin reference.
 */
package com.jaldaza.core.commands;

import com.jaldaza.core.JaldazaCore;
import com.jaldaza.core.utils.Messages;

import org.bukkit.GameMode;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class AdminCommands implements CommandExecutor {
    private final JaldazaCore plugin;

    public AdminCommands(JaldazaCore plugin) {
        this.plugin = plugin;
    }

    /**
     * Resolves who a command acts on. With no arguments it is the sender if that is a player;
     * otherwise it is the online player named by the first argument. Returns null when no online
     * player matches or when a non-player gives no argument. Bukkit.getPlayer also matches a
     * leading part of a name, so a short prefix can pick an online player.
     */
    private Player getTarget(CommandSender sender, String[] args) {
        if (args.length == 0) {
            return sender instanceof Player ? (Player) sender : null;
        } else {
            return org.bukkit.Bukkit.getPlayer(args[0]);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only tpall passes this check with a non-player sender, so player is non-null in every
        // other branch and their player == null guards never trigger. A console sender of tpall
        // reaches the guard in that branch and returns with no reply.
        if (!(sender instanceof Player) && !cmd.getName().equals("tpall")) {
            sender.sendMessage("This command can only be used by players.");
            return true;
        }
        Player player = (sender instanceof Player) ? (Player) sender : null;

        // Lower-casing makes the match independent of letter case. An unmatched name falls to
        // default and returns false, which makes the server print the command's usage text.
        switch (cmd.getName().toLowerCase()) {
            case "fly":
                Player targetFly = getTarget(sender, args);
                if (targetFly == null) {
                    sender.sendMessage(Messages.color("&cPlayer not found."));
                    return true;
                }
                // Flips the target's permission to fly. The reply uses the sender's language and
                // names the target; for example, a player who could not fly gets it turned on, and
                // the sender sees "fly-enabled".
                boolean newState = !targetFly.getAllowFlight();
                targetFly.setAllowFlight(newState);
                sender.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, newState ? "fly-enabled" : "fly-disabled").replace("{player}", targetFly.getName())));
                break;

            case "vanish":
                Player targetVanish = getTarget(sender, args);
                if (targetVanish == null) {
                    sender.sendMessage(Messages.color("&cPlayer not found."));
                    return true;
                }
                // Toggles by reading the current state and passing its negation; this branch sends
                // no reply of its own.
                plugin.getVanishManager().setVanish(targetVanish, !plugin.getVanishManager().isVanished(targetVanish));
                break;

            case "invsee":
                if (args.length < 1) {
                    sender.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "invsee-usage")));
                    return true;
                }
                Player targetInv = org.bukkit.Bukkit.getPlayer(args[0]);
                if (targetInv == null) {
                    sender.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "player-not-found")));
                    return true;
                }
                // Opens the target's live inventory rather than a snapshot, so items moved in the
                // view change the target's inventory.
                if (player != null) player.openInventory(targetInv.getInventory());
                break;

            case "hlsee":
                if (args.length < 1) {
                    sender.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "hlsee-usage")));
                    return true;
                }
                Player targetHl = org.bukkit.Bukkit.getPlayer(args[0]);
                if (targetHl == null) {
                    sender.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "player-not-found")));
                    return true;
                }
                if (player != null) {
                    double health = targetHl.getHealth();
                    int food = targetHl.getFoodLevel();
                    // Health is shown to one decimal, for example 17.5, and food as the
                    // whole-number hunger level.
                    player.sendMessage(Messages.color("&6" + targetHl.getName() + " &eHealth: &c" + String.format("%.1f", health) + " &eFood: &a" + food));
                }
                break;

            case "food":
                if (args.length < 2) {
                    sender.sendMessage(Messages.color("&cUsage: /food <item> <amount>"));
                    return true;
                }
                String itemName = args[0];
                int amount;
                try {
                    // No range check is made, so zero or negative amounts reach setFoodKit
                    // unchanged.
                    amount = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    sender.sendMessage(Messages.color("&cAmount must be a number."));
                    return true;
                }
                // The item name is passed exactly as typed, with no check that it names a real
                // material.
                plugin.getFoodKitManager().setFoodKit(itemName, amount);
                sender.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "food-set")
                        .replace("{amount}", String.valueOf(amount))
                        .replace("{item}", itemName)));
                break;

            case "ie":
                if (args.length < 2) {
                    sender.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "ie-usage")));
                    return true;
                }
                if (player == null) return true;
                ItemStack item = player.getInventory().getItemInMainHand();
                if (item == null || item.getType().isAir()) {
                    player.sendMessage(Messages.color("&cYou must hold an item."));
                    return true;
                }
                // Registry lookup by key, falling back to the legacy enchantment name
                org.bukkit.enchantments.Enchantment ench = Registry.ENCHANTMENT.get(NamespacedKey.minecraft(args[0].toLowerCase()));
                // Both input forms work: a key such as sharpness is found by the registry, and
                // only when that fails is the upper-cased text tried as a legacy enchantment name.
                if (ench == null) {
                    ench = org.bukkit.enchantments.Enchantment.getByName(args[0].toUpperCase());
                }
                if (ench == null) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "ie-invalid-enchant")));
                    return true;
                }
                int level;
                try {
                    level = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "ie-level-number")));
                    return true;
                }
                // addUnsafeEnchantment bypasses Bukkit's level and item-type checks, so any parsed
                // level is applied, for example level 10 on a stick. An enchantment already on the
                // item takes the new level.
                item.addUnsafeEnchantment(ench, level);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "ie-applied")));
                break;

            case "lang":
                if (args.length < 1) {
                    sender.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "lang-usage")));
                    return true;
                }
                if (player == null) return true;
                // Only en and ar are accepted, matching the two language files JaldazaCore copies;
                // any other value reprints the usage.
                if (!args[0].equalsIgnoreCase("ar") && !args[0].equalsIgnoreCase("en")) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "lang-usage")));
                    return true;
                }
                // Stored in lower case before the confirmation is built, so the "lang-set" lookup
                // runs after the change. The {lang} placeholder keeps the argument as typed, for
                // example "AR".
                plugin.getDataManager().setLanguage(player, args[0].toLowerCase());
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "lang-set").replace("{lang}", args[0])));
                break;

            case "setwarp":
                if (args.length < 1) {
                    sender.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "setwarp-usage")));
                    return true;
                }
                if (player == null) return true;
                // Saves the player's current location, including the direction they face, under
                // the name exactly as typed.
                plugin.getWarpManager().setWarp(args[0], player.getLocation());
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "setwarp-created").replace("{name}", args[0])));
                break;

            case "setspawn":
                if (player == null) return true;
                // Changes the spawn only for the world the player stands in; other worlds keep
                // theirs.
                player.getWorld().setSpawnLocation(player.getLocation());
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "setspawn-set")));
                break;

            case "delwarp":
                if (args.length < 1) {
                    sender.sendMessage(Messages.color("&cUsage: /delwarp <name>"));
                    return true;
                }
                if (player == null) return true;
                // Existence is checked first, so an unknown name gets its own message and
                // removeWarp is called only for a known warp.
                if (!plugin.getWarpManager().warpExists(args[0])) {
                    player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "delwarp-not-found")));
                    return true;
                }
                plugin.getWarpManager().removeWarp(args[0]);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "delwarp-deleted").replace("{name}", args[0])));
                break;

            case "tpall":
                if (player == null) return true;
                // Every other online player is moved to the sender's position and told, in their
                // own language, who pulled them; the sender is skipped.
                for (Player p : org.bukkit.Bukkit.getOnlinePlayers()) {
                    if (!p.equals(player)) {
                        p.teleport(player.getLocation());
                        p.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(p, "tpall-broadcast").replace("{player}", player.getName())));
                    }
                }
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "tpall-success")));
                break;

            case "creative":
                if (player == null) return true;
                player.setGameMode(GameMode.CREATIVE);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "gamemode-changed").replace("{mode}", "creative")));
                break;

            case "survival":
                if (player == null) return true;
                player.setGameMode(GameMode.SURVIVAL);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "gamemode-changed").replace("{mode}", "survival")));
                break;

            case "spectator":
                if (player == null) return true;
                player.setGameMode(GameMode.SPECTATOR);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "gamemode-changed").replace("{mode}", "spectator")));
                break;

            case "day":
                if (player == null) return true;
                // World time is counted in ticks; 1000 and 13000 set this world's clock to day and
                // to night.
                player.getWorld().setTime(1000);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "time-changed").replace("{time}", "day")));
                break;

            case "night":
                if (player == null) return true;
                player.getWorld().setTime(13000);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "time-changed").replace("{time}", "night")));
                break;

            case "sun":
                if (player == null) return true;
                // Thunder is cleared as well, so /sun ends a thunderstorm as well as rain. /rain
                // only starts a storm and leaves thunder unchanged.
                player.getWorld().setStorm(false);
                player.getWorld().setThundering(false);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "weather-changed").replace("{weather}", "sun")));
                break;

            case "rain":
                if (player == null) return true;
                player.getWorld().setStorm(true);
                player.sendMessage(Messages.color(plugin.getLanguageManager().getMessage(player, "weather-changed").replace("{weather}", "rain")));
                break;

            default:
                return false;
        }
        // Every matched branch ends here, so the server never shows usage text for a known
        // command, even when the branch did nothing.
        return true;
    }
}
