/*
 * Fills the fueling-in-progress screen from the payment arguments on first view attach. It records
 * an analytics screen event, then shows the column, the fuel name with its formatted price, and a
 * title and subtitle. The formatter supplies both plain strings and formatted amounts, while
 * analytics receives only a resource id. setArgs has to be called before the view first attaches.
 */
package ru.syredex.android.carbox.meldetro.after_payment.process

import analytics.AnalyticsTracker
import app.format.AmountFormatter
import fuelingprocess.FuelingProcessView
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.mvp.BasePresenter
import app.common.formatAmountWithProvider

class FuelingProcessPresenter(
    private val stringProvider: AmountFormatter,
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<FuelingProcessView>() {

    private lateinit var args: PaymentArgs

    fun setArgs(args: PaymentArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        showMessage(R.string.analytics_screen_l_header)
        viewState.showColumn(stringProvider.formatSingle(R.string.meldetro_column, args.columnName))
        // The price is held in kopecks; the provider formats it before it is put into the price
        // template.
        viewState.showFuel(
            args.fuelName,
            stringProvider.formatSingle(
                R.string.meldetro_after_payment_price,
                args.fuelPriceInKopecks.formatAmountWithProvider(stringProvider)
            )
        )
        showTitle()
        showSubtitle()
    }

    private fun showTitle() {
        // Only GAS gets the tank wording; the other two types share the generic title, and
        // showSubtitle uses the same split.
        val titleId =
            if (args.fuelingType == FuelingType.GAS) R.string.meldetro_tank_process_title
            else R.string.meldetro_process_title
        viewState.showTitle(stringProvider.getString(titleId))
    }

    private fun showSubtitle() {
        val subtitleId =
            if (args.fuelingType == FuelingType.GAS) R.string.meldetro_tank_process_subtitle
            else R.string.meldetro_process_subtitle
        viewState.showSubtitle(stringProvider.getString(subtitleId))
    }

    private fun showMessage(messageId: Int) {
        analyticsManager.trackScreen(messageId)
    }
}
