package ru.syredex.android.fines.list

import app.fines.loading.FineContextOfferUseCase

internal class FinesListPresenterApplyState(
    private val presenter: FinesListPresenter,
) : Function1<FineContextOfferUseCase.Result, Unit> {
    override fun invoke(it: FineContextOfferUseCase.Result) {
        presenter.setItems(it.finesAndOrders.itemsCollections)
        presenter.setLoadingResult(it.finesAndOrders.loadingResult)
        presenter.setDocumentsLoaded(it.finesAndOrders.isAddDocumentLoaded)
        presenter.onContextOfferChanged(it.contextOffer)
        // Called after every setter above, so a reload that reads presenter state gets the new
        // values.
        presenter.reloadItems()
    }
}
