/*
 * Defines the commands a presenter sends to the taxes pager screen: navigation, search, document
 * lists, counters, error states and popups. TaxesPagerViewState implements every method and queues
 * each call until a view is attached.
 */
package taxes2

import android.os.Bundle
import app.menu.DocumentType
import moxy.MvpView
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.main.popup.CustomBottomDialogFragment
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup

/**
 * The taxes pager screen: document tabs, search, the bonuses header and the empty states.
 */
interface TaxesPagerView : MvpView {
    fun openDocsFragment()
    fun openWelcomeFragment()
    /**
     * position is the index of the page to show.
     */
    fun selectPage(position: Int)
    fun showReviewSuccess(reviewInfo: Result.ReviewSuccess)
    fun setRefreshing(refreshing: Boolean)
    fun openSearch()
    /**
     * showHeader tells whether the header comes back when search closes.
     */
    fun closeSearch(showHeader: Boolean)
    fun showDocs(docs: List<TaxDocument>)
    fun openAddTaxDocsCombo()
    fun openAddScreen(type: DocumentType)
    fun search(query: String)
    fun setTabLayoutVisible(visible: Boolean)
    fun hideErrorView()
    fun hideErrorLayout()
    fun showLoadingState()
    fun refreshCurrentPage()
    /**
     * payload carries the error details that the screen renders.
     */
    fun showError(payload: Bundle)
    fun showCount(count: Long)
    fun showEmptyCount()
    fun showShimmer()
    fun showCustomBottomDialog(data: CustomBottomDialogFragment.Data)
    fun showBottomSheet()
    /**
     * screenPopup may be null while docPopups still lists popups for documents.
     */
    fun showPopups(screenPopup: ScreenPopup?, docPopups: List<DocPopup>)
    fun openUrl(url: String)
    fun setHeaderVisible(isVisible: Boolean)
    fun setBackButtonVisible(isVisible: Boolean)
}
