/*
 * Three modes for creating Lazy values, plus an entries list built once from values() and held in
 * a static field.
 */
package app.ui.factory;

import a7.EnumEntries;
import a7.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,

    PUBLICATION,

    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
