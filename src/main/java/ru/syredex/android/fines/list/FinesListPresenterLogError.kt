/*
 * Error callback that passes only the throwable's message, possibly null, to logMessage.
 */
package ru.syredex.android.fines.list

import app.common.logMessage

internal object FinesListPresenterLogError : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        logMessage(6, e.message)
    }
}
