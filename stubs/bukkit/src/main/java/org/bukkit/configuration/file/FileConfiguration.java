// Stand-in for the Bukkit server API: settings from a YAML file under dotted paths, with defaults;
// snakeyaml reads and writes the YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() {
        return options;
    }

    /** The value set here, else the default one. */
    public Object get(String path) {
        Object value = find(values, path);
        return value != null || defaults == null ? value : defaults.get(path);
    }

    /** The value set here, else def: the defaults are not asked, as on a real server. */
    public boolean getBoolean(String path, boolean def) {
        return find(values, path) instanceof Boolean value ? value : def;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean isSet(String path) {
        return find(values, path) != null;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = values;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(parts[i], key -> new LinkedHashMap<>());
        }
        section.put(parts[parts.length - 1], value);
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new FileConfiguration();
        }
        defaults.set(path, value);
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    @SuppressWarnings("unchecked")
    void load(Reader reader) {
        Object loaded = new Yaml().load(reader);
        values = loaded instanceof Map<?, ?> map ? (Map<String, Object>) map : new LinkedHashMap<>();
    }

    /** Writes the header and the values; with copyDefaults, the defaults missing here as well. */
    public void save(File file) throws IOException {
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Map<String, Object> out = options.copyDefaults && defaults != null ? merge(defaults.values, values) : values;
        String header = options.header == null ? "" : ("# " + options.header.replace("\n", "\n# ") + "\n\n");
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), header + new Yaml(dumper).dump(out));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> own) {
        Map<String, Object> merged = new LinkedHashMap<>(defaults);
        // An empty section ("recipes:" with nothing under it) is null, so the defaults stand for it.
        own.forEach((key, value) -> merged.merge(key, value == null ? defaults.get(key) : value, (def, set) ->
                def instanceof Map && set instanceof Map ? merge((Map<String, Object>) def, (Map<String, Object>) set) : set));
        return merged;
    }

    private static Object find(Map<String, Object> values, String path) {
        Object value = values;
        for (String part : path.split("\\.")) {
            value = value instanceof Map<?, ?> section ? section.get(part) : null;
        }
        return value;
    }
}
