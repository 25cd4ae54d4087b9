/*
 * Two filter kinds, exposed as a Kotlin EnumEntries list built once from values() when the class
 * loads.
 */
package app.filter;


import org.jetbrains.annotations.NotNull;

public enum FilterType {
    FUEL,
    BRAND;

    private static final kotlin.enums.EnumEntries<FilterType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries<FilterType> getEntries() {
        return $ENTRIES;
    }
}
