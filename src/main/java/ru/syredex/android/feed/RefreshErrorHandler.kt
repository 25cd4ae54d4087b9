/*
 * Error callback that forwards any Throwable to UiUtils.ignoreError and does nothing more.
 */
package ru.syredex.android.feed

import app.common.UiUtils

object RefreshErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = logError(e)

    private fun logError(e: Throwable) {
        UiUtils.ignoreError(e)
    }
}
