/*
 * Routes every TaxesPagerView call through one helper that wraps it in a tagged Moxy command. The
 * queue keeps each command, and attached views run it at once. Methods that share a tag stand for
 * one piece of screen state, so only the latest of them is kept for replay.
 */
package taxes2

import android.os.Bundle
import app.menu.DocumentType
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.main.popup.CustomBottomDialogFragment
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup

/**
 * Queues every TaxesPagerView call so a view attached later replays it: states keep their last
 * value per tag, one-shot actions run once.
 */
class TaxesPagerViewState : MvpViewState<TaxesPagerView>(), TaxesPagerView {

    /**
     * tag picks the queue slot, oneShot picks the strategy, and call is what runs on each view,
     * both now and when the command is replayed later.
     */
    private fun command(tag: String, oneShot: Boolean, call: (TaxesPagerView) -> Unit) {
        val strategy: Class<out StateStrategy> =
            if (oneShot) OneExecutionStateStrategy::class.java else AddToEndSingleStrategy::class.java
        val command = object : ViewCommand<TaxesPagerView>(tag, strategy) {
            override fun apply(view: TaxesPagerView) = call(view)
        }
        // The command is queued before the view check, so with no view attached it waits and runs
        // when a view attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        // Every attached view gets the call, not just one.
        for (view in views) command.apply(view)
        // afterApply lets the strategy act after delivery. For one-shot commands it removes them
        // from the queue.
        viewCommands.afterApply(command)
    }

    override fun openDocsFragment() = command("openDocsFragment", true) { it.openDocsFragment() }
    override fun openWelcomeFragment() = command("openWelcomeFragment", true) { it.openWelcomeFragment() }
    override fun selectPage(position: Int) = command("selectPage", false) { it.selectPage(position) }
    override fun showReviewSuccess(reviewInfo: Result.ReviewSuccess) = command("showReviewSuccess", true) { it.showReviewSuccess(reviewInfo) }
    override fun setRefreshing(refreshing: Boolean) = command("setRefreshing", false) { it.setRefreshing(refreshing) }
    /**
     * openSearch and closeSearch share the tag "search". Calling openSearch and then
     * closeSearch(true) leaves only the close in the queue, so a new view starts with search
     * closed.
     */
    override fun openSearch() = command("search", false) { it.openSearch() }
    override fun closeSearch(showHeader: Boolean) = command("search", false) { it.closeSearch(showHeader) }
    override fun showDocs(docs: List<TaxDocument>) = command("showDocs", false) { it.showDocs(docs) }
    override fun openAddTaxDocsCombo() = command("openAddTaxDocsCombo", true) { it.openAddTaxDocsCombo() }
    override fun openAddScreen(type: DocumentType) = command("openAddScreen", true) { it.openAddScreen(type) }
    /**
     * The query uses its own tag, "searchQuery", so it is kept apart from the open or closed state
     * of search.
     */
    override fun search(query: String) = command("searchQuery", false) { it.search(query) }
    override fun setTabLayoutVisible(visible: Boolean) = command("setTabLayoutVisible", false) { it.setTabLayoutVisible(visible) }
    /**
     * hideErrorView, hideErrorLayout, showLoadingState and showError all use the tag "errorView",
     * so a view that attaches later gets only the most recent of them.
     */
    override fun hideErrorView() = command("errorView", false) { it.hideErrorView() }
    override fun hideErrorLayout() = command("errorView", false) { it.hideErrorLayout() }
    override fun showLoadingState() = command("errorView", false) { it.showLoadingState() }
    override fun refreshCurrentPage() = command("refreshCurrentPage", true) { it.refreshCurrentPage() }
    override fun showError(payload: Bundle) = command("errorView", false) { it.showError(payload) }
    /**
     * showCount, showEmptyCount and showShimmer share "count". After showShimmer and then
     * showCount(5), only showCount(5) is replayed.
     */
    override fun showCount(count: Long) = command("count", false) { it.showCount(count) }
    override fun showEmptyCount() = command("count", false) { it.showEmptyCount() }
    override fun showShimmer() = command("count", false) { it.showShimmer() }
    override fun showCustomBottomDialog(data: CustomBottomDialogFragment.Data) = command("showCustomBottomDialog", true) { it.showCustomBottomDialog(data) }
    override fun showBottomSheet() = command("showBottomSheet", true) { it.showBottomSheet() }
    override fun showPopups(screenPopup: ScreenPopup?, docPopups: List<DocPopup>) = command("showPopups", true) { it.showPopups(screenPopup, docPopups) }
    override fun openUrl(url: String) = command("openUrl", true) { it.openUrl(url) }
    override fun setHeaderVisible(isVisible: Boolean) = command("setHeaderVisible", false) { it.setHeaderVisible(isVisible) }
    override fun setBackButtonVisible(isVisible: Boolean) = command("setBackButtonVisible", false) { it.setBackButtonVisible(isVisible) }
}
