package logging

/**
 * Prints an error that is not handled further (the push log writes, for one).
 */
fun print(error: Throwable) = error.printStackTrace()
