package app.state;

import kotlin.Pair;

public abstract class PairStringsKt {
    /**
     * Returns a first element.
     */
    public static final String getFirstString(Pair $this$first) {
        // Throws ClassCastException if the element is not a String; a null element comes back as
        // null.
        return extractFirst($this$first);
    }


    /**
     * Returns a second element.
     */
    public static final String getSecondString(Pair $this$second) {
        // Same cast rule as getFirstString: a non-String element throws, a null one returns null.
        return extractSecond($this$second);
    }

    /**
     * Returns a first element of pair.
     */
    private static final String extractFirst(Pair $this$first) {
        return (String) $this$first.c();
    }

    /**
     * Returns a second element of pair.
     */
    private static final String extractSecond(Pair $this$second) {
        return (String) $this$second.d();
    }
}
