// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
