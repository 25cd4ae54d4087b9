/*
 * Drives a confirmation dialog shown before a large payment. On first attach it reads payment
 * data, card and UIN info from the argument bundle, then shows the title, amount, payer and card,
 * and logs an analytics event. Confirming either shows details in the view, when the auto-payment
 * test flag is set, or opens the payment web screen through the navigator. Back and close both log
 * a cancel event and close the view. setArguments must be called before the view first attaches,
 * because arguments is lateinit and is read there.
 */
package ru.syredex.android.prepay.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsTracker
import app.common.formatAmount
import navigation.Navigator
import app.payment.sheet.ConfirmBigSumPaymentView
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

class ConfirmBigSumPaymentPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val navigator: Navigator
) : BasePresenter<ConfirmBigSumPaymentView>() {

    /**
     * Set only by setArguments; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle

    private var paymentData: PaymentData? = null
    private lateinit var cardNumber: String
    private var cardIcon: Int = 0
    private var uinInfo: UinInfoNumberData? = null
    private var isAutoPaymentTest: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Must come first, because showTitle and the show calls below read the fields it fills,
        // and cardNumber is lateinit.
        readArguments()
        showTitle()
        // Null payment data yields empty sum and payer text rather than failing.
        viewState.showSum(paymentData?.let { it.fullAmount.formatAmount(context) }.orEmpty())
        viewState.showPayer(paymentData?.person?.shortName.orEmpty())
        viewState.showCard(cardNumber, cardIcon)

        paymentData?.let {
            analyticsManager.trackPaymentEvent(R.string.paying_page_card, it, null)
        }
    }

    private fun showTitle() {
        val title = when (paymentData?.type) {
            DebtType.FINE -> R.plurals.confirm_big_sum_payment_title_one
            else -> R.plurals.confirm_big_sum_payment_title_other
        }
        // The plural count is the number of debt ids, or 0 when the data or ids are null. For
        // example, FINE with 3 ids picks the title_one plural resource with quantity 3.
        viewState.showQuantity(title, paymentData?.debtIds?.size ?: 0)
    }

    private fun readArguments() {
        paymentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("payment_data", PaymentData::class.java)
        } else {
            arguments.getParcelable<Parcelable>("payment_data") as? PaymentData
        }
        // A missing card number becomes an empty string; a missing icon and test flag default to 0
        // and false.
        cardNumber = arguments.getString("card_number", "")
        cardIcon = arguments.getInt("card_icon")
        uinInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("extra_uin_info", UinInfoNumberData::class.java)
        } else {
            arguments.getParcelable<Parcelable>("extra_uin_info") as? UinInfoNumberData
        }
        isAutoPaymentTest = arguments.getBoolean("extra_is_auto_payment_test")
    }

    private fun dismissScreen() {
        trackCancel()
        viewState.close()
    }

    fun onBackClicked() {
        dismissScreen()
    }

    fun onCloseClicked() {
        dismissScreen()
    }

    fun onConfirmClicked() {
        // Without payment data, confirming does nothing, not even analytics.
        val paymentData = paymentData ?: return

        analyticsManager.trackPaymentEvent(R.string.paying_page_all, paymentData, null)

        if (isAutoPaymentTest) {
            analyticsManager.trackPaymentEvent(R.string.paying_page_autor, paymentData, null)
            viewState.showDetails(paymentData, uinInfo)
        } else {
            navigator.paymentWeb()
                .openPaymentWebFragment(paymentData, uinInfo)
        }
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    /**
     * Logs nothing when no payment data has been read.
     */
    fun trackCancel() {
        paymentData?.let {
            analyticsManager.trackPaymentEvent(R.string.paying_page_cancel, it, null)
        }
    }
}
