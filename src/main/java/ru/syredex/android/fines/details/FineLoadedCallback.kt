/*
 * Success handler for a fine load. It always shows the offence number first, then branches on
 * isPending. A pending result updates data, tracking and refresh in presenter order. Otherwise it
 * shows a header and the current items, then asks for a fresh NETWORK load.
 */
package ru.syredex.android.fines.details

import app.details.items.HeaderLoadingVO
import app.payment.FineRepository
import ru.syredex.android.R
import ru.syredex.android.fines.OffenceType

class FineLoadedCallback(
    private val presenter: ZenneRoPresenter
) : (FineRepository.LoadResult) -> Unit {

    override fun invoke(result: FineRepository.LoadResult) {
        presenter.showOffenceNumber(result)
        if (result.isPending) {
            presenter.setFineData(result)
            presenter.onDataUpdated(result)
            presenter.trackFineView(result)
            presenter.trackPayAttempt(result)
            presenter.trackScreenClose()
            presenter.onRefresh()
            presenter.onFineLoaded(result)
        } else {
            // The subtitle uses the offence short description, with a string resource as the
            // default; it becomes an empty string when the result has no fine.
            val title = presenter.getPaymentDescription(result.info)
            val subtitle = result.fine?.getOffenceShortDescriptionOrDefault(presenter.stringProvider.getString(R.string.offence_details_tax_type_none)) ?: ""
            presenter.setHeaderItem(HeaderLoadingVO(title, subtitle))
            presenter.viewState.showFines(presenter.items)
            // FINE results use the fine's id and ORDER results use the order's id; either falls
            // back to 0 when that object is null. onFineLoaded runs before the network reload is
            // requested.
            val id = if (result.type == OffenceType.FINE) result.fine?.fineId ?: 0 else result.order?.id ?: 0
            presenter.onFineLoaded(result)
            presenter.loadFineFromCache(id, result.type, FineRepository.DataSource.NETWORK)
        }
    }
}
