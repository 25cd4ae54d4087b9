package common

import android.util.Log
import app.common.logMessage

/** An error a screen could not handle: logged with its stack trace. */
fun Throwable.reportError() = logMessage(Log.ERROR, Log.getStackTraceString(this))
