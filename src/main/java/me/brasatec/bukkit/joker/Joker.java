/*
 * Bukkit plugin that loads a joke list from its config on enable and serves jokes by number, at
 * random, or in pages of five for the command executor. onEnable fills the joke list and then
 * builds the page array that the getters read, so lookups depend on it having run. Pages are
 * prebuilt strings of up to five newline-separated jokes, numbered from 1.
 */
package me.brasatec.bukkit.joker;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.java.JavaPlugin;

public class Joker extends JavaPlugin {

    private FileConfiguration config;
    private List<String> jokes;
    private String[] pages;

    @Override
    public void onEnable() {
        // The updater is created only when the config's useUpdater flag is true.
        if (getConfig().getBoolean("useUpdater"))new Updater(this, 41689, getDataFolder(), Updater.UpdateType.DEFAULT, true);
        // The bundled default config is written only when no config.yml exists, so an edited file
        // is kept.
        if (!new File(this.getDataFolder(), "config.yml").exists()) {
            this.saveDefaultConfig();
        }
        getCommand("joker").setExecutor(new CommandJoker(this));
        config = getConfig();
        jokes = config.getStringList("jokes");
        // PermissionDefault.TRUE grants joker.joke to every sender unless it is revoked.
        Bukkit.getPluginManager().addPermission(new Permission("joker.joke", PermissionDefault.TRUE));
        // Paging reads the joke list, so it must run after the list is loaded.
        initPages();
    }

    private void initPages() {
        // One slot per five jokes, rounded up, plus slot 0; 12 jokes give 16/5+1 = 4 slots, pages
        // 1 to 3.
        this.pages = new String[(this.jokes.size() + 4) / 5 + 1];
        int count = 0;
        int page = 1;
        String temp = "";
        // pages are numbered from 1; index 0 is only a placeholder
        pages[0] = "LOL WAT IS 0!";
        for (String joke:jokes) {
            count++;
            temp += joke;
            // A full page ends without a newline, while a partial page keeps a trailing one that
            // String.split drops.
            if (count == 5) {
                pages[page] = temp;
                temp = "";
                count = 0;
                page++;
            } else {
                temp += "\n";
            }
        }
        // Stores the partial last page, such as jokes 11 and 12 of 12.
        if (count > 0) {
            pages[page] = temp;
        }
    }

    public String getJoke(int id) {
        String joke;
        // The id is 0-based here, so the message adds 1 to show the number the user typed.
        if (jokes.size() > id && id >= 0) {
            joke = jokes.get(id);
        } else {
            joke = "§2<Joker> §4Joke " + (id + 1) + " does not exist!";
        }
        return joke;
    }

    public String randomJoke() {
        return getJoke(new Random().nextInt(jokes.size()));
    }

    public List<String> getJokes() {
        return jokes;
    }

    public String getJokePage(int page) {
        return this.pages[page];
    }

    public int getPages() {
        // Subtracts the placeholder slot 0.
        return this.pages.length - 1;
    }

    public void sendJoke(CommandSender sender, int id) {
        sender.sendMessage(this.getJoke(id - 1));
    }

    public int getStartingJoke(int page) {
        // Page 2 starts at joke 6.
        return ((page - 1) * 5) + 1;
    }
}
