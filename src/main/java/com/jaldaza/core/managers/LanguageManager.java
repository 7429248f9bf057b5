package com.jaldaza.core.managers;

import com.jaldaza.core.JaldazaCore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds the texts of lang/en.yml and lang/ar.yml, read once at startup from the data folder, where
 * createLangFiles wrote them.
 */
public class LanguageManager {
    private final JaldazaCore plugin;
    private final Map<String, YamlConfiguration> languages = new HashMap<>();

    public LanguageManager(JaldazaCore plugin) {
        this.plugin = plugin;
        loadLanguages();
    }

    private void loadLanguages() {
        for (String lang : new String[] {"en", "ar"}) {
            languages.put(lang, YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "lang/" + lang + ".yml")));
        }
    }

    /**
     * Returns the text in the player's language, else in English, else the key itself. It comes
     * uncoloured, with its placeholders, for the caller to fill.
     */
    public String getMessage(Player player, String key) {
        YamlConfiguration lang = languages.get(plugin.getDataManager().getLanguage(player));
        String message = lang == null ? null : lang.getString(key);
        return message != null ? message : languages.get("en").getString(key, key);
    }
}
