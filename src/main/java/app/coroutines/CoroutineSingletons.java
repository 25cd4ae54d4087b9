package app.coroutines;

import app.enums.EnumEntries;
import app.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CoroutineSingletons {
    /**
     * Indicates that the result of the invocation is not available yet and the invocation itself is suspended.
     */
    COROUTINE_SUSPENDED,

    /**
     * Initial state of the result of the invocation.
     */
    UNDECIDED,

    /**
     * Indicates that the coroutine has already been resumed.
     */
    RESUMED;

    /**
     * Built once when the class loads, in declaration order; getEntries returns this same instance
     * on every call.
     */
    private final static EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
