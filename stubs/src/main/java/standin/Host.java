// Stand-in for the Minecraft server, not the real one: loads the plug-in and lets typed lines act as players.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.StringUtil;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that plugin.yml on the classpath names, with RUN/plugins/NAME as its data folder, and
 * calls onEnable. The console (main) and the tests drive it through line(), join() and the server.
 */
public class Host {
    public final Server server;
    public final JavaPlugin plugin;
    /** Everyone who joined in this run, so that a name joining again gets the same player back. */
    private final Map<String, Player> known = new HashMap<>();

    public Host(File runDir) throws ReflectiveOperationException {
        server = new Server(new File(runDir, "plugins"));
        Bukkit.setServer(server);
        Map<String, Object> description = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void fire(Event event) {
        server.getPluginManager().callEvent(event);
    }

    public Player join(String name, boolean op) {
        Player player = known.computeIfAbsent(name, n -> new Player(n, op, server.world.getSpawnLocation()));
        server.players.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, Component.text(name + " joined the game"));
        fire(event);
        if (event.joinMessage() != null) {
            server.broadcastMessage(PlainTextComponentSerializer.plainText().serialize(event.joinMessage()));
        }
        return player;
    }

    /** Runs a command typed without its slash, as the server does: permission, executor, usage on false. */
    public void command(CommandSender sender, String typed) {
        String[] words = typed.trim().split(" +");
        String label = words[0].toLowerCase();
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (command.getPermission() != null && !sender.hasPermission(command.getPermission())) {
            sender.sendMessage("\u00A7cYou do not have permission to use this command.");
        } else if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
            for (String line : command.getUsage().replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
    }

    /** The completions of the last argument: the command's completer, else the online names. */
    public List<String> tab(CommandSender sender, String typed) {
        // A trailing space starts a new, empty argument.
        String[] words = typed.stripLeading().split(" +", -1);
        String[] args = words.length > 1 ? Arrays.copyOfRange(words, 1, words.length) : new String[] {""};
        PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        if (command != null && command.getTabCompleter() != null) {
            return command.getTabCompleter().onTabComplete(sender, command, words[0], args);
        }
        List<String> names = server.getOnlinePlayers().stream().map(Player::getName).toList();
        return StringUtil.copyPartialMatches(args[args.length - 1], names, new ArrayList<>());
    }

    /** One console line; see the README for the list. */
    public void line(String line) {
        String[] w = line.trim().split(" +");
        World world = server.world;
        switch (w[0]) {
            case "join" -> join(w[1], w.length > 2 && w[2].equals("op"));
            case "quit" -> {
                // No PlayerQuitEvent is fired here, so listeners never see the player leave,
                // unlike a real server, which fires it before removing the player.
                server.players.remove(w[1]);
                server.broadcastMessage(w[1] + " left the game");
            }
            case "console" -> command(server.console, line.substring(line.indexOf('/') + 1));
            case "block" -> System.out.println(world.getBlockAt(i(w[1]), i(w[2]), i(w[3])).getType());
            case "world" -> System.out.println("time " + world.getTime() + ", storm " + world.hasStorm() + ", thunder "
                    + world.isThundering() + ", spawn " + world.getSpawnLocation());
            default -> {
                Player p = server.players.get(w[0]);
                if (p == null) {
                    System.out.println("No player " + w[0] + " online; type join " + w[0]);
                } else if (w[1].startsWith("/")) {
                    command(p, line.substring(line.indexOf('/') + 1));
                } else {
                    act(p, w, line);
                }
            }
        }
    }

    private void act(Player p, String[] w, String line) {
        switch (w[1]) {
            case "chat" -> {
                String text = line.substring(line.indexOf("chat") + 5);
                AsyncChatEvent event = new AsyncChatEvent(p, Component.text(text));
                // The chat event runs synchronously on the console thread here, unlike a real
                // server, which fires AsyncChatEvent off the main thread, and the broadcast below
                // ignores any change a listener makes to the message or renderer.
                fire(event);
                if (!event.isCancelled()) {
                    server.broadcastMessage("<" + p.getName() + "> " + text);
                }
            }
            case "move" -> {
                PlayerMoveEvent event = new PlayerMoveEvent(p, p.getLocation(), new Location(p.getWorld(), d(w[2]), d(w[3]), d(w[4])));
                fire(event);
                if (!event.isCancelled()) {
                    p.teleport(event.getTo());
                }
            }
            case "hold" -> p.getInventory().setItemInMainHand(item(w));
            case "pickup" -> {
                ItemStack item = item(w);
                PlayerPickupItemEvent event = new PlayerPickupItemEvent(p);
                fire(event);
                if (!event.isCancelled()) {
                    // The map of leftovers from addItem is ignored, so whatever does not fit is
                    // lost, while a real server leaves the rest of the item lying on the ground.
                    p.getInventory().addItem(item);
                }
            }
            case "left", "right" -> {
                Block block = p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
                PlayerInteractEvent event = new PlayerInteractEvent(p, w[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block);
                fire(event);
                // A left click removes the block at once and fires no BlockBreakEvent here, while
                // on a real server a left click only starts digging and breaking the block fires
                // BlockBreakEvent.
                if (w[1].equals("left") && !event.isCancelled()) {
                    block.setType(Material.AIR);
                }
            }
            case "click" -> {
                InventoryView view = p.getOpenInventory();
                int slot = i(w[2]);
                InventoryClickEvent event = new InventoryClickEvent(p, view, slot);
                fire(event);
                ItemStack taken = view.getTopInventory().getItem(slot);
                if (!event.isCancelled() && taken != null) {
                    view.getTopInventory().setItem(slot, null);
                    // The taken stack goes straight into the player inventory here and any part
                    // that does not fit is lost, while a real server puts a clicked stack on the
                    // cursor.
                    p.getInventory().addItem(taken);
                }
            }
            case "tab" -> System.out.println(tab(p, line.substring(line.indexOf('/') + 1)));
            case "info" -> {
                List<String> hiddenFrom = server.getOnlinePlayers().stream().filter(o -> !o.canSee(p)).map(Player::getName).toList();
                System.out.println(p.getName() + " at " + p.getLocation() + ", " + p.getGameMode() + ", flight " + p.getAllowFlight()
                        + ", health " + p.getHealth() + ", food " + p.getFoodLevel() + ", hidden from " + hiddenFrom);
                System.out.println("main hand " + p.getInventory().getItemInMainHand() + ", inventory " + p.getInventory());
                InventoryView view = p.getOpenInventory();
                System.out.println(view == null ? "no inventory open" : "open: " + view.getTitle() + " " + view.getTopInventory());
            }
            default -> System.out.println("Unknown line: " + line);
        }
    }

    private static ItemStack item(String[] w) {
        return new ItemStack(Material.matchMaterial(w[2]), w.length > 3 ? i(w[3]) : 1);
    }

    private static int i(String s) {
        return Integer.parseInt(s);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    /** Reads lines from standard input until stop or its end; the server ticks every 50 ms meanwhile. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        CommandSender.out = System.out;
        Host host = new Host(new File(args.length > 0 ? args[0] : "run"));
        Thread ticker = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(50);
                    synchronized (host) {
                        host.server.tick();
                    }
                }
            } catch (InterruptedException e) {
                // the console stopped
            }
        });
        ticker.setDaemon(true);
        ticker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank()) {
                continue;
            }
            if (System.console() == null) {
                System.out.println("> " + line);
            }
            if (line.startsWith("wait ")) {
                Thread.sleep((long) (d(line.substring(5).trim()) * 1000));
                continue;
            }
            synchronized (host) {
                try {
                    host.line(line);
                } catch (RuntimeException e) {
                    System.out.println("Could not run that line: " + e);
                }
            }
        }
        ticker.interrupt();
        synchronized (host) {
            host.stop();
        }
    }
}
