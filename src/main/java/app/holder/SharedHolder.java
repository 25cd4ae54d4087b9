/*
 * Stateless singleton: INSTANCE is the only instance because the constructor is private.
 */
package app.holder;

public final class SharedHolder {

    public static final SharedHolder INSTANCE = new SharedHolder();

    private SharedHolder() {
    }
}
