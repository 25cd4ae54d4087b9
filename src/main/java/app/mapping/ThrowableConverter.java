package app.mapping;

import retrofit2.Response;

/**
 * Rebuilds a Throwable from a non-2xx response so it can be thrown or passed on as an exception.
 */
public interface ThrowableConverter {

    Throwable convert(Response<?> response);

}
