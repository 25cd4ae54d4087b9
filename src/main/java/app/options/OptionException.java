/*
 * Abstract checked exception that is the base for option-parsing errors and carries only a
 * message.
 */
package app.options;

public abstract class OptionException extends Exception {
    public OptionException(String message) {
        super(message);
    }
}
