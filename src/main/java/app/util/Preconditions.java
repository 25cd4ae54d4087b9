package app.util;

/**
 * Argument checks that fail fast with the caller's message.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the string when it holds at least one character; otherwise throws
     * IllegalArgumentException with the given message.
     */
    public static String requireNonEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
