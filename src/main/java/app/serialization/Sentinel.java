/*
 * Exposes one Object instance, created once when the class loads, through getSentinel.
 */
package app.serialization;

public abstract class Sentinel {

    private static final Object sentinel = new Object();

    public static final Object getSentinel() {
        return sentinel;
    }
}
