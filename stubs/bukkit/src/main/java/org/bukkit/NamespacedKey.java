// Stand-in for the Bukkit server API: a key in a plug-in's own namespace, its name lower-cased.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public record NamespacedKey(String namespace, String key) {

    public NamespacedKey {
        // The game accepts only these characters in a key.
        if (!namespace.matches("[a-z0-9._-]+") || !key.matches("[a-z0-9/._-]+")) {
            throw new IllegalArgumentException("Invalid key " + namespace + ":" + key);
        }
    }

    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }

    public String getNamespace() { return namespace; }
    public String getKey() { return key; }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
