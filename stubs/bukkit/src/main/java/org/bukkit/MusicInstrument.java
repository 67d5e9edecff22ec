// Stand-in for the Bukkit server API: the eight goat-horn sounds.
package org.bukkit;

public enum MusicInstrument {
    PONDER_GOAT_HORN, SING_GOAT_HORN, SEEK_GOAT_HORN, FEEL_GOAT_HORN,
    ADMIRE_GOAT_HORN, CALL_GOAT_HORN, YEARN_GOAT_HORN, DREAM_GOAT_HORN
}
