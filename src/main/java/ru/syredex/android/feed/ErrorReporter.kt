/*
 * Error callback that passes any Throwable to UiUtils.ignoreError and does nothing else.
 */
package ru.syredex.android.feed

import app.common.UiUtils

object ErrorReporter : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        UiUtils.ignoreError(error)
    }
}
