/*
 * Final RuntimeException subclass with no-argument and message constructors and no extra state.
 */
package app.ui.factory;

public final class SafeException extends RuntimeException {
    public SafeException() { }

    public SafeException(String message) {
        super(message);
    }
}
