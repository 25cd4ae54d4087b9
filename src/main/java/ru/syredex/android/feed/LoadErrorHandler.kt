/*
 * On a load failure, stops the presenter's loader for the bound url, then hands the error to
 * UiUtils.ignoreError.
 */
package ru.syredex.android.feed

import app.common.UiUtils

class LoadErrorHandler(
    private val presenter: FeedPresenter,
    private val url: String
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = handleLoadError(error)

    private fun handleLoadError(error: Throwable) {
        presenter.stopLoader(url)
        UiUtils.ignoreError(error)
    }
}
