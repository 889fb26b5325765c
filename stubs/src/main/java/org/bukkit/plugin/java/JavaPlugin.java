// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final File config = new File(getDataFolder(), "config.yml");

    protected JavaPlugin() {
        description.getCommands().forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
    }

    public void onEnable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return Logger.getLogger(description.getName());
    }

    public File getDataFolder() {
        return new File("plugins", description.getName());
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        // Rereads the file on every call in this stub, unlike Bukkit, which keeps the loaded
        // config until reloadConfig.
        try (InputStream stream = config.exists() ? Files.newInputStream(config.toPath()) : getClass().getResourceAsStream("/config.yml")) {
            return new FileConfiguration(stream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void saveDefaultConfig() {
        getDataFolder().mkdirs();
        try (InputStream stream = getClass().getResourceAsStream("/config.yml")) {
            if (!config.exists()) Files.copy(stream, config.toPath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
