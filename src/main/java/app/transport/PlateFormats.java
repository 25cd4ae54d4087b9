/*
 * Kotlin-style singleton that holds fixed lists of format strings. The lists are built once in the
 * static initializer, and the getters return those same list objects each time; the class has no
 * other state or behavior.
 */
package app.transport;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlateFormats {
    /**
     * Sole instance, set in the static block; the private constructor keeps other code from
     * creating more.
     */
    public static final PlateFormats INSTANCE;
    private static final List<String> firstFormat;
    private static final List<String> numberFormats;
    private static final List<String> secondFormat;
    private static final List<String> shortFormats;

    private PlateFormats() {
    }

    static {
        PlateFormats plateFormats = new PlateFormats();
        INSTANCE = plateFormats;
        // firstFormat repeats the first entry of this list and secondFormat repeats its third, so
        // those lists must be kept in step if an entry here changes.
        List m = CollectionsKt.listOf(new String[]{"\u0410000\u0410\u0410 000", "\u0410\u0410000 000", "0000\u0410\u0410 000"});
        numberFormats = m;
        firstFormat = CollectionsKt.listOf("\u0410000\u0410\u0410 000");
        secondFormat = CollectionsKt.listOf("0000\u0410\u0410 000");
        shortFormats = CollectionsKt.listOf(new String[]{"\u0410\u04100000 000", "000\u0410 000"});
    }

    public final List<String> getNumberFormats() {
        return numberFormats;
    }

    public final List<String> getFirstFormat() {
        return firstFormat;
    }

    public final List<String> getSecondFormat() {
        return secondFormat;
    }

    public final List<String> getShortFormats() {
        return shortFormats;
    }
}
