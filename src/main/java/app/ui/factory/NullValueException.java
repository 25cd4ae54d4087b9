/*
 * NullPointerException subclass with default and message-carrying constructors and nothing more.
 */
package app.ui.factory;

public class NullValueException extends NullPointerException {
    public NullValueException() { }

    public NullValueException(String s) {
        super(s);
    }
}
