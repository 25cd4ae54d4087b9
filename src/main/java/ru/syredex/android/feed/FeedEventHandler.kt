/*
 * Collects repository load states and turns each into presenter or view calls. Empty shows the
 * loader and scrolls to the top, Success reloads the widget list, and Error shows a sync error.
 * Loading and Cached do nothing.
 */
package ru.syredex.android.feed

import app.bonus.WidgetListRepository
import app.feed.GalmelorMainView
import kotlinx.coroutines.flow.FlowCollector

class FeedEventHandler(private val presenter: FeedPresenter) :
    FlowCollector<WidgetListRepository.LoadState> {

    override suspend fun emit(value: WidgetListRepository.LoadState) {
        // For Empty, the full loader shows only when the presenter has no widgets yet.
        when (value) {
            is WidgetListRepository.LoadState.Empty -> {
                (presenter.viewState as GalmelorMainView).showLoading(presenter.widgets.isEmpty())
                (presenter.viewState as GalmelorMainView).scrollToTop()
            }
            is WidgetListRepository.LoadState.Success -> {
                presenter.loadWidgetList()
            }
            is WidgetListRepository.LoadState.Error -> {
                presenter.showSyncError(value.throwable)
            }
            is WidgetListRepository.LoadState.Loading -> {
            }
            WidgetListRepository.LoadState.Cached -> {
            }
        }
    }
}
