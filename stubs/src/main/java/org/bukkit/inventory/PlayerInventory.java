// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots; the main hand is slot 0. */
public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(36, "Inventory");
    }

    public ItemStack getItemInMainHand() {
        ItemStack held = getItem(0);
        return held == null ? new ItemStack(Material.AIR, 0) : held;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
