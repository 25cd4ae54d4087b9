/*
 * Shows the disabled-notifications dialog with the string list bound at construction. The view
 * state must be a GalmelorMainView or the cast throws.
 */
package ru.syredex.android.feed

import app.feed.GalmelorMainView

class ShowListAction(
    private val presenter: FeedPresenter,
    private val disabledNotificationsUseCase: List<String>
) : () -> Unit {
    override fun invoke() = showList()

    private fun showList() {
        (presenter.viewState as GalmelorMainView).showDisabledNotificationsDialog(
            disabledNotificationsUseCase
        )
    }
}
