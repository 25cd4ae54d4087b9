/*
 * Checked exception for a token that no registered option matches; the two-argument form also
 * stores that token in a private field.
 */
package app.options;

public class UnrecognizedOptionException extends OptionException {
    private String option;

    public UnrecognizedOptionException(String message) {
        super(message);
    }

    public UnrecognizedOptionException(String message, String option) {
        this(message);
        this.option = option;
    }
}
