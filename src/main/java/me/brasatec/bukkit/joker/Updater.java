/*
 * Runs the whole update check in the constructor. It reads the JSON array listed for the project
 * id and takes its last element as the newest release. When that release's version text differs
 * from the plugin's own version, it downloads the file into an update folder beside the given
 * folder. Any exception is logged as a warning instead of thrown.
 */
package me.brasatec.bukkit.joker;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Updater {

    public enum UpdateType {
        DEFAULT
    }

    public Updater(JavaPlugin plugin, int id, File folder, UpdateType type, boolean announce) {
        String host = System.getProperty("updater.host", "https://api.curseforge.com");
        try (InputStreamReader list = new InputStreamReader(new URL(host + "/servermods/files?projectIds=" + id).openStream())) {
            JsonArray files = JsonParser.parseReader(list).getAsJsonArray();
            JsonObject newest = files.get(files.size() - 1).getAsJsonObject();
            // The greedy pattern drops everything through the last space and an optional v, so
            // 'Joker v9.0' gives '9.0'.
            String version = newest.get("name").getAsString().replaceFirst(".* v?", "");
            if (announce) plugin.getLogger().info("Newest version " + version);
            if (!version.equals(plugin.getDescription().getVersion())) {
                File file = new File(folder.getParentFile(), "update/" + newest.get("fileName").getAsString());
                file.getParentFile().mkdirs();
                try (InputStream download = new URL(newest.get("downloadUrl").getAsString()).openStream()) {
                    // With no replace option the copy fails when the jar already exists, and that
                    // failure ends up as the warning below.
                    Files.copy(download, file.toPath());
                }
                if (announce) plugin.getLogger().info("Downloaded to " + file);
            }
        } catch (Exception e) {
            plugin.getLogger().warning("Could not check for updates: " + e);
        }
    }
}
