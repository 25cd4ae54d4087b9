package useragent;

import kotlin.KotlinVersion;

public abstract class KotlinVersions {
    // Returns the Kotlin runtime version, or null when Kotlin is not on the classpath.
    public static String getKotlinVersion() {
        // Only NoClassDefFoundError is treated as "Kotlin absent"; any other error propagates.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            // Kotlin runtime not available on the classpath
            return null;
        }
    }
}
