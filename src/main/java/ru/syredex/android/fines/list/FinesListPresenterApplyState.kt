package ru.syredex.android.fines.list

import app.fines.loading.FineContextOfferUseCase.Result2

internal class FinesListPresenterApplyState(
    private val presenter: FinesListPresenter,
) : Function1<Result2, Unit> {
    override fun invoke(it: Result2) {
        presenter.setFinesState(it.finesAndOrders.state)
        val summary = it.finesAndOrders.summary
        // The same checked value goes to both onCheckedChanged and setLoaded.
        presenter.onCheckedChanged(summary.checked)
        presenter.setLoaded(summary.checked)
        presenter.setSelectionCount(summary.count)
        presenter.setPaymentFlowActive(it.finesAndOrders.paymentFlowActive)
        presenter.onContextOfferChanged(it.contextOffer)
        // Called after every setter above, so a reload that reads presenter state gets the new
        // values.
        presenter.reloadItems()
    }
}
