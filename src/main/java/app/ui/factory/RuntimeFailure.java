/*
 * RuntimeException subclass with only the implicit no-argument constructor and no message.
 */
package app.ui.factory;

public class RuntimeFailure extends RuntimeException {
}
