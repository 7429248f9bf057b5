// Stand-in for the Paper API, not the real one: only what JaldazaCore calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    /** A stack whose amount was set to 0 counts as empty. */
    public ItemStack getItem(int index) {
        return items[index] == null || items[index].getAmount() <= 0 ? null : items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** Fills similar stacks first, then empty slots, 64 to a slot; returns what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            int amount = stacks[n].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < items.length && amount > 0; i++) {
                    ItemStack slot = getItem(i);
                    if (pass == 0 ? slot != null && slot.isSimilar(stacks[n]) : slot == null) {
                        if (slot == null) {
                            slot = items[i] = stacks[n].clone();
                            slot.setAmount(0);
                        }
                        // Every material stacks to 64 here, unlike Bukkit, which limits each slot
                        // to the material's own maximum stack size, such as 1 for a sword or 16
                        // for ender pearls.
                        int moved = Math.min(amount, 64 - slot.getAmount());
                        slot.setAmount(slot.getAmount() + moved);
                        amount -= moved;
                    }
                }
            }
            if (amount > 0) {
                ItemStack rest = stacks[n].clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    @Override
    public String toString() {
        return Arrays.toString(Arrays.stream(items).filter(Objects::nonNull).filter(i -> i.getAmount() > 0).toArray());
    }
}
