// Stand-in for the Bukkit server API: the type of a stored value.
package org.bukkit.persistence;

public record PersistentDataType<T>(Class<T> complexType) {

    public static final PersistentDataType<Byte> BYTE = new PersistentDataType<>(Byte.class);
}
