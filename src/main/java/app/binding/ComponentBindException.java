/*
 * Checked exception for failed bindings, holding a message and optionally the causing exception.
 */
package app.binding;

public class ComponentBindException extends Exception {

    public ComponentBindException(String message) {
        super(message);
    }

    public ComponentBindException(String message, Exception e) {
        super(message, e);
    }

}
