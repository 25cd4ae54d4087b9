/*
 * Reports a field index with no known field, naming that index in the message.
 */
package serialization;

public final class UnknownFieldException extends SerializationException {
    public UnknownFieldException(String message) {
        super(message);
    }

    public UnknownFieldException(int index) {
        this("An unknown field for index " + index);
    }
}
