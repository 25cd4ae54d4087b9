/*
 * Final, empty RuntimeException subclass; only the implicit no-argument constructor exists.
 */
package app.ui.factory;

public final class ViolationException extends RuntimeException {}
