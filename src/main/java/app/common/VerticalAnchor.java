/*
 * Two vertical anchor values, TOP and BOTTOM.
 */
package app.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum VerticalAnchor {

    TOP,
    BOTTOM;

    @NotNull
    public static EnumEntries<VerticalAnchor> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once at class initialization, after the constants exist, so getEntries() returns one
     * shared list instead of the fresh array values() makes per call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
