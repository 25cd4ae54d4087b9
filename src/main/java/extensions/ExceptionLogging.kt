package extensions

import common.reportError

/** Logs an exception a screen caught and went on from. */
fun logException(error: Throwable) = error.reportError()
