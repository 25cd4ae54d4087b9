/*
 * Passes each loaded BackgroundWidget, together with the url bound at construction, to
 * presenter.handleWidgetAction.
 */
package ru.syredex.android.feed

import ru.syredex.android.feed.widget.base.BackgroundWidget

class LoadedItemHandler(
    private val presenter: FeedPresenter,
    private val url: String
) : (
    BackgroundWidget
) -> Unit {
    override fun invoke(widget: BackgroundWidget) = handleLoaded(widget)

    private fun handleLoaded(widget: BackgroundWidget) {
        presenter.handleWidgetAction(widget, url)
    }
}
