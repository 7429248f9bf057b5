// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit;

public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
