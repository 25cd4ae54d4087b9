/*
 * Two tracking modes, with a Kotlin EnumEntries list built once from values() and returned by
 * getEntries.
 */
package galridex;

import org.jetbrains.annotations.NotNull;

public enum TrackingMode {
    TRACKING,
    DRAG_BY_USER;

    private static final kotlin.enums.EnumEntries<TrackingMode> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<TrackingMode> getEntries() {
        return entries;
    }
}
