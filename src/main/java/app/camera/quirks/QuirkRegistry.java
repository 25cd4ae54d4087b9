/*
 * Holds one process-wide Quirks collection, built once from PlaceholderHolder.loadQuirks() when
 * the class is initialized. Every lookup goes through that same shared instance.
 */
package app.camera.quirks;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

public abstract class QuirkRegistry {
    private static final Quirks registry = new Quirks(PlaceholderHolder.loadQuirks());

    public static Quirk getQuirk(Class cls) {
        return registry.get(cls);
    }

    public static Quirks getQuirks() {
        return registry;
    }
}
