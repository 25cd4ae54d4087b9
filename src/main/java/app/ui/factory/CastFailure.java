/*
 * ClassCastException subclass with optional message, adding no fields or behaviour.
 */
package app.ui.factory;

public class CastFailure extends ClassCastException {

    public CastFailure() {
        super();
    }

    public CastFailure(String message) {
        super(message);
    }
}
