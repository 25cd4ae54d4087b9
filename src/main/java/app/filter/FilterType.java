package app.filter;

import a7.a_2;
import a7.b_2;

import org.jetbrains.annotations.NotNull;

public enum FilterType {
    FUEL,
    BRAND;

    /**
     * Built once when the enum loads, so getEntries always returns this same instance.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
