/*
 * Bootstraps the plugin when the server enables it. It copies the default config and language
 * files, builds one instance of each manager, binds every command name to an executor and some of
 * them to tab completers, and registers the event listeners. Commands and listeners receive this
 * plugin object and reach shared state only through its getters, so each manager here is the
 * single copy every handler sees. A static reference also lets code without a plugin handle reach
 * the same instance.
 */
package com.jaldaza.core;

import com.jaldaza.core.commands.AdminCommands;
import com.jaldaza.core.commands.EnchantTabCompleter;
import com.jaldaza.core.commands.FoodTabCompleter;
import com.jaldaza.core.commands.PlayerCommands;
import com.jaldaza.core.commands.PlayerTabCompleter;
import com.jaldaza.core.commands.RegionCommands;
import com.jaldaza.core.commands.WarpTabCompleter;
import com.jaldaza.core.listeners.AFKListener;
import com.jaldaza.core.listeners.ChatListener;
import com.jaldaza.core.listeners.FoodKitListener;
import com.jaldaza.core.listeners.GeneralListener;
import com.jaldaza.core.listeners.VanishListener;
import com.jaldaza.core.listeners.WandListener;
import com.jaldaza.core.listeners.WarpGUIListener;
import com.jaldaza.core.managers.AFKManager;
import com.jaldaza.core.managers.ChatManager;
import com.jaldaza.core.managers.DataManager;
import com.jaldaza.core.managers.FoodKitManager;
import com.jaldaza.core.managers.LanguageManager;
import com.jaldaza.core.managers.RegionManager;
import com.jaldaza.core.managers.TeleportManager;
import com.jaldaza.core.managers.VanishManager;
import com.jaldaza.core.managers.WarpManager;

import org.bukkit.plugin.java.JavaPlugin;

public class JaldazaCore extends JavaPlugin {

    /**
     * Set at the start of onEnable, so getInstance returns null before the plugin is enabled and
     * this object afterwards.
     */
    private static JaldazaCore instance;
    /**
     * The manager fields below are assigned once in onEnable and stay null until then; the getters
     * at the bottom return them unchanged.
     */
    private DataManager dataManager;
    private LanguageManager languageManager;
    private TeleportManager teleportManager;
    private WarpManager warpManager;
    private AFKManager afkManager;
    private ChatManager chatManager;
    private RegionManager regionManager;
    private VanishManager vanishManager;
    private FoodKitManager foodKitManager;

    @Override
    public void onEnable() {
        instance = this;
        // Writes config.yml from the jar only when no copy exists yet, so settings edited on the
        // server survive restarts.
        saveDefaultConfig();
        // Runs before LanguageManager is built, so the en and ar files are already on disk when it
        // is constructed.
        createLangFiles();

        // Each manager is built once and shared by every executor and listener through the
        // getters, so state such as pending teleport requests or vanish status is the same
        // whichever handler reads it; only TeleportManager and RegionManager are built without the
        // plugin reference.
        dataManager = new DataManager(this);
        languageManager = new LanguageManager(this);
        teleportManager = new TeleportManager();
        warpManager = new WarpManager(this);
        afkManager = new AFKManager(this);
        chatManager = new ChatManager(this);
        regionManager = new RegionManager();
        vanishManager = new VanishManager(this);
        foodKitManager = new FoodKitManager(this);

        // Each name must be declared in the plugin's plugin.yml; for an undeclared name getCommand
        // returns null, the chained setExecutor throws and enabling stops. Every name gets its own
        // AdminCommands object, which behaves like one shared object because the executor holds
        // only the plugin reference and switches on the command name.
        getCommand("fly").setExecutor(new AdminCommands(this));
        getCommand("vanish").setExecutor(new AdminCommands(this));
        getCommand("invsee").setExecutor(new AdminCommands(this));
        getCommand("hlsee").setExecutor(new AdminCommands(this));
        getCommand("food").setExecutor(new AdminCommands(this));
        getCommand("ie").setExecutor(new AdminCommands(this));
        getCommand("lang").setExecutor(new AdminCommands(this));
        getCommand("setwarp").setExecutor(new AdminCommands(this));
        getCommand("setspawn").setExecutor(new AdminCommands(this));
        getCommand("delwarp").setExecutor(new AdminCommands(this));
        getCommand("tpall").setExecutor(new AdminCommands(this));
        getCommand("creative").setExecutor(new AdminCommands(this));
        getCommand("survival").setExecutor(new AdminCommands(this));
        getCommand("spectator").setExecutor(new AdminCommands(this));
        getCommand("day").setExecutor(new AdminCommands(this));
        getCommand("night").setExecutor(new AdminCommands(this));
        getCommand("sun").setExecutor(new AdminCommands(this));
        getCommand("rain").setExecutor(new AdminCommands(this));

        // Only /set is routed to RegionCommands.
        getCommand("set").setExecutor(new RegionCommands(this));

        // These commands go to PlayerCommands, which turns away any sender that is not a player.
        getCommand("tpa").setExecutor(new PlayerCommands(this));
        getCommand("sethome").setExecutor(new PlayerCommands(this));
        getCommand("home").setExecutor(new PlayerCommands(this));
        getCommand("spawn").setExecutor(new PlayerCommands(this));
        getCommand("warp").setExecutor(new PlayerCommands(this));
        getCommand("death").setExecutor(new PlayerCommands(this));
        getCommand("kill").setExecutor(new PlayerCommands(this));
        getCommand("delhome").setExecutor(new PlayerCommands(this));
        getCommand("tpaccept").setExecutor(new PlayerCommands(this));
        getCommand("tpdeny").setExecutor(new PlayerCommands(this));
        getCommand("senditem").setExecutor(new PlayerCommands(this));
        getCommand("chatclose").setExecutor(new PlayerCommands(this));
        getCommand("afk").setExecutor(new PlayerCommands(this));

        // Only these seven commands get custom tab completion; every other command keeps the
        // server's default completion.
        getCommand("ie").setTabCompleter(new EnchantTabCompleter());
        getCommand("food").setTabCompleter(new FoodTabCompleter());
        getCommand("warp").setTabCompleter(new WarpTabCompleter(this));
        getCommand("fly").setTabCompleter(new PlayerTabCompleter());
        getCommand("vanish").setTabCompleter(new PlayerTabCompleter());
        getCommand("invsee").setTabCompleter(new PlayerTabCompleter());
        getCommand("hlsee").setTabCompleter(new PlayerTabCompleter());

        // Each listener is registered against this plugin, so the server unregisters them all when
        // the plugin is disabled.
        getServer().getPluginManager().registerEvents(new GeneralListener(this), this);
        getServer().getPluginManager().registerEvents(new VanishListener(this), this);
        getServer().getPluginManager().registerEvents(new AFKListener(this), this);
        getServer().getPluginManager().registerEvents(new ChatListener(this), this);
        getServer().getPluginManager().registerEvents(new WarpGUIListener(this), this);
        getServer().getPluginManager().registerEvents(new WandListener(this), this);
        getServer().getPluginManager().registerEvents(new FoodKitListener(this), this);

        getLogger().info("JaldazaCore has been enabled!");
    }

    @Override
    public void onDisable() {
        // Only logs; no manager is shut down or saved here.
        getLogger().info("JaldazaCore has been disabled.");
    }

    private void createLangFiles() {
        // The false flag leaves an existing file untouched, so translations edited on the server
        // are not overwritten by the copies in the jar.
        saveResource("lang/en.yml", false);
        saveResource("lang/ar.yml", false);
    }

    public static JaldazaCore getInstance() { return instance; }
    public DataManager getDataManager() { return dataManager; }
    public LanguageManager getLanguageManager() { return languageManager; }
    public TeleportManager getTeleportManager() { return teleportManager; }
    public WarpManager getWarpManager() { return warpManager; }
    public AFKManager getAfkManager() { return afkManager; }
    public ChatManager getChatManager() { return chatManager; }
    public RegionManager getRegionManager() { return regionManager; }
    public VanishManager getVanishManager() { return vanishManager; }
    public FoodKitManager getFoodKitManager() { return foodKitManager; }
}
