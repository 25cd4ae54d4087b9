/*
 * Drives the move-to-paid confirmation screen for a fine or an order. Until readArguments runs, id
 * is 0 and the type is FINE, so it must come before onFirstViewAttach for the title and order
 * warning to match. onPayClick tracks analytics, closes the item through MoveToPaidUseCase and, on
 * completion, sends the view back to the fine.
 */
package ru.syredex.android.fines.move

import android.os.Bundle
import analytics.AnalyticsTracker
import app.feature.fine.FineView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.fines.OffenceType

class MoveToPaidPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val moveToPaidUseCase: MoveToPaidUseCase,
) : BasePresenter<FineView>() {
    /**
     * These defaults stay when readArguments gets a null bundle.
     */
    private var id: Long = 0
    private var offenceType: OffenceType = OffenceType.FINE

    private fun showTitle() {
        val title = when (offenceType) {
            OffenceType.FINE -> R.string.move_to_paid_fine_title
            OffenceType.ORDER -> R.string.move_to_paid_order_title
        }
        viewState.initToolbar(title)
    }

    private fun performMove() {
        moveToPaidUseCase.subscribeObjectCompletableBuilder(MoveToPaidUseCase.Params(id, offenceType)) {
            setOnComplete {
                viewState.backToFine(id, offenceType)
            }
        }
    }

    private fun showOrderWarning() {
        if (offenceType == OffenceType.ORDER) {
            viewState.setupTextForOrder()
        }
    }

    /**
     * Records the resource id as a tracked screen only; nothing is shown to the user.
     */
    private fun showMessage(messageRes: Int) {
        analyticsManager.trackScreen(screenName = messageRes)
    }

    fun onCancel() {
        viewState.backPressed()
    }

    fun onPayClick() {
        showMessage(R.string.analytics_fine_move_to_paid_confirm)
        performMove()
    }

    override fun onFirstViewAttach() {
        showMessage(R.string.analytics_fine_move_to_paid)
        showTitle()
        showOrderWarning()
        viewState.setupListeners()
    }

    fun readArguments(bundle: Bundle?) {
        if (bundle != null) {
            // A missing "type" falls back to the FINE value before fromValue, and a missing "id"
            // gives 0.
            val type = bundle.getString("type") ?: OffenceType.FINE.value
            offenceType = OffenceType.fromValue(type)
            id = bundle.getLong("id", 0L)
        }
    }
}
