// Stand-in for the Bukkit server API: chat colours as section-sign codes.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Only four colours here; Bukkit's ChatColor has sixteen plus formats.
     */
    GRAY('7'), GREEN('a'), RED('c'), WHITE('f');

    private static final Pattern CODE = Pattern.compile("\u00A7[0-9a-fk-or]", Pattern.CASE_INSENSITIVE);

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    public static String stripColor(String input) {
        return input == null ? null : CODE.matcher(input).replaceAll("");
    }
}
