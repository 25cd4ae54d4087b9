/*
 * Shows the bottom-sheet error on the presenter's view, the same one whatever Throwable arrives.
 */
package ru.syredex.android.feed

import app.feed.GalmelorMainView

class ShowErrorAction(private val presenter: FeedPresenter) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) = showErrorMessage(e)

    private fun showErrorMessage(e: Throwable) {
        (presenter.viewState as GalmelorMainView).showBottomSheetError()
    }
}
