/*
 * Static helpers that delegate to ExceptionsBase: render a throwable's stack trace as a string, or
 * attach a suppressed throwable to another.
 */
package app.ui.factory;

public abstract class Throwables extends ExceptionsBase {

    public static String stackTraceToString(Throwable error) {
        return ExceptionsBase.formatStackTrace(error);
    }

    public static void addSuppressed(Throwable error, Throwable suppressed) {
        ExceptionsBase.appendSuppressed(error, suppressed);
    }
}
