package galridex;

import org.jetbrains.annotations.NotNull;

public enum TrackingMode {
    TRACKING,
    DRAG_BY_USER;

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final a7.a_2 entries = a7.b_2.a(values());

    @NotNull
    public static a7.a_2 getEntries() {
        return entries;
    }
}
