package app.mapping;

import app.errors.ErrorInfo;

/**
 * Rebuilds a Throwable from an ErrorInfo so it can be thrown or passed on as an exception.
 */
public interface ThrowableConverter {

    Throwable convert(ErrorInfo info);

}
