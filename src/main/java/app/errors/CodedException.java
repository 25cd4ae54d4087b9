/*
 * Checked exception that pairs a required non-empty message with an integer code, optionally
 * chaining a cause.
 */
package app.errors;

import app.util.Preconditions;

public class CodedException extends Exception {
    /**
     * Set once per instance and returned as is; any int value is accepted.
     */
    private final int code;

    public CodedException(String detailMessage, int code) {
        super(Preconditions.requireNonEmpty(detailMessage, "Provided message must not be empty."));
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public CodedException(String message, int code, Throwable cause) {
        super(Preconditions.requireNonEmpty(message, "Provided message must not be empty."), cause);
        this.code = code;
    }
}
