// Stand-in for the Bukkit server API: a configuration loaded from a YAML file or stream.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;

public final class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(Files.newBufferedReader(file.toPath()));
        } catch (IOException e) {
            // A file that is not there yet is an empty configuration.
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try (reader) {
            config.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read configuration", e);
        }
        return config;
    }
}
