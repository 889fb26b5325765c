// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE;

    @Override
    public String toString() {
        return "§5";
    }
}
