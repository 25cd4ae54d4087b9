/*
 * Drives the view that confirms cancelling a fueling. On first attach it logs an event and shows a
 * description naming the sum. Confirming logs an event and asks the view to close. Dismissing logs
 * another event and returns to fuel types, while a close request returns there without logging.
 * setArgs must run before the first attach, because args is lateinit.
 */
package ru.syredex.android.carbox.meldetro.after_payment.cancel

import analytics.AnalyticsTracker
import app.common.formatAmountWithProvider
import app.format.AmountFormatter
import app.view.state.DescriptionView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class FuelingCancelPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: AmountFormatter,
) : BasePresenter<DescriptionView>() {

    private lateinit var args: FuelingCancelScreenArgs

    // Reports an analytics event identified by a resource id
    private fun trackEvent(eventRes: Int) {
        analyticsManager.emit(eventRes)
    }

    fun onCancelConfirmed() {
        trackEvent(2131952061)
        viewState.tryToClose()
    }

    fun onDismissClicked() {
        trackEvent(2131952060)
        viewState.goBackToFuelTypes()
    }

    fun onCloseRequested() {
        viewState.goBackToFuelTypes()
    }

    fun setArgs(args: FuelingCancelScreenArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        trackEvent(2131952062)

        // Only a positive sum is described: 0 or a negative value shows the empty-string resource
        // instead.
        val description = when {
            args.sumInKopecks > 0L -> {
                val formattedSum = args.sumInKopecks.formatAmountWithProvider(stringProvider)
                stringProvider.formatSingle(R.string.meldetro_cancel_description, formattedSum)
            }
            else -> {
                stringProvider.getString(R.string.common_empty_string)
            }
        }
        viewState.showDescription(description)
    }
}
