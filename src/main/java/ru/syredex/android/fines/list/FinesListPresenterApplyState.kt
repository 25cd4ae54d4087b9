/*
 * Copies a loaded fines-and-orders result and the context offer into the presenter, then reloads
 * items; reloadItems runs last so it sees every value set just before it.
 */
package ru.syredex.android.fines.list

import app.fines.loading.FineContextOfferUseCase

internal class FinesListPresenterApplyState(
    private val presenter: FinesListPresenter,
) : Function1<FineContextOfferUseCase.Result, Unit> {
    override fun invoke(result: FineContextOfferUseCase.Result) {
        presenter.setItems(result.finesAndOrders.itemsCollections)
        presenter.setLoadingResult(result.finesAndOrders.loadingResult)
        presenter.setDocumentsLoaded(result.finesAndOrders.isAddDocumentLoaded)
        presenter.onContextOfferChanged(result.contextOffer)
        presenter.reloadItems()
    }
}
