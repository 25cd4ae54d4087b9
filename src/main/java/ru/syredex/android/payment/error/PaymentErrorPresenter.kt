/*
 * Presenter for the payment error screen. readArguments must run before onFirstViewAttach, because
 * it fills the lateinit payment data and error texts that attach and the click handlers use. On
 * attach it records analytics, loads the bonus balance and promo banners, and shows the amount,
 * error and transaction id. The user then cancels, retries (opening number search when number info
 * was passed, otherwise closing) or files a support request that carries a formatted error text.
 */
package ru.syredex.android.payment.error

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsTracker
import app.bonus.BonusesBalanceStore
import app.common.canPayDebtType
import app.common.formatAmountWithProvider
import app.common.returnOrThrow
import app.core.FeatureFlags
import app.format.AmountFormatter
import app.loaders.PaymentErrorCode
import navigation.Navigator
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import paymenterror.UinInfoView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner

class PaymentErrorPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    private val bonusesSyncModel: BonusesBalanceStore,
    private val stringProvider: AmountFormatter,
    private val navigator: Navigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutineWithRxPresenter<UinInfoView>(
    coroutineDispatcherProvider,
), PromoBannersListener,
    SupportPresenterOwner {
    /**
     * Set only in readArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentData: PaymentData

    private var numberInfo: UinInfoNumberData? = null
    private var transactionId: String? = null

    private lateinit var errorName: String
    private lateinit var errorMessage: String
    private var featureEnabled: Boolean = false

    /**
     * The single promo banner id returned by bannerIds() for the banner producer.
     */
    private val bannerIds =
        listOf(
            10501,
        )

    override lateinit var supportPresenterConnector: SupportPresenterConnector
    override lateinit var promoBannersProducer: PromoBannersProducer

    private fun closeScreen() {
        navigator.detach()
    }

    /**
     * A missing transaction id becomes an empty string, so the support text is always built from
     * four parts.
     */
    private fun buildErrorText(): String {
        return stringProvider.formatParts(
            R.string.payment_error_message,
            errorName,
            errorMessage,
            transactionId ?: "",
        )
    }

    /**
     * Depends on paymentData, so it is called from onFirstViewAttach after readArguments.
     */
    private fun updateFeatureFlag() {
        featureEnabled = canPayDebtType(featureManager, paymentData.type)
    }

    override fun handleWebLink(url: String): Boolean {
        viewState.openWebDialog(url)
        return true
    }

    override fun setBanners(banners: List<PromoBanner>) {}

    override fun bannerIds(): List<Int> = bannerIds

    override fun handlePromoDialog(url: String): Boolean = false

    override fun handlePinCode(url: String): Boolean = false

    override fun handleDeepLink(link: String): Boolean = false

    /**
     * On API 33 and later the typed getParcelable is used; older versions use the deprecated call
     * with a safe cast. Both give null when the key is absent or holds another type.
     */
    fun readArguments(arguments: Bundle) {
        val paymentDataArgument: PaymentData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("extra_payment_data", PaymentData::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("extra_payment_data") as? PaymentData
            }
        // The nullable argument goes through returnOrThrow before it is assigned to the non-null
        // lateinit field.
        paymentData = paymentDataArgument.returnOrThrow()
        numberInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("extra_payment_number_info", UinInfoNumberData::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("extra_payment_number_info") as? UinInfoNumberData
            }
        transactionId = arguments.getString("extra_payment_transaction_id")
        // Absent error name or message default to empty strings, so showError and the support text
        // never see null.
        errorName = arguments.getString("extra_payment_error_name", "")
        errorMessage = arguments.getString("extra_payment_error_message", "")
    }

    override fun onFirstViewAttach() {
        updateFeatureFlag()
        bonusesSyncModel.loadBalance()
        // Passing null means no extra analytics parameter is sent with the shown event.
        analyticsManager.trackPaymentEvent(R.string.metric_payment_error_showed, paymentData, null)
        transactionId?.let(viewState::setTransactionId)
        viewState.showAmount(
            paymentData.fullAmount.formatAmountWithProvider(stringProvider),
        )
        viewState.showError(errorName, errorMessage)
        viewState.scrollBottom()
        promoBannersProducer.loadPromoData()
    }

    fun onCancelClicked() {
        analyticsManager.trackPaymentEvent(R.string.metric_payment_error_canceled, paymentData, null)
        closeScreen()
    }

    /**
     * Try-again path: it searches the number again when number info was supplied and leaves the
     * screen otherwise.
     */
    fun showPaymentError() {
        analyticsManager.trackPaymentEvent(R.string.metric_payment_error_try_again, paymentData, null)
        val support = numberInfo
        if (support != null) {
            viewState.openFindNumberScreen(support, paymentData.type)
        } else {
            closeScreen()
        }
    }

    /**
     * Hands PAYMENT_ERROR and the formatted error text to the support connector, which must be
     * injected before this is called.
     */
    fun sendSupportRequest() {
        val errorText = buildErrorText()
        supportPresenterConnector.onCreationPointClicked(PaymentErrorCode.PAYMENT_ERROR, errorText)
    }
}
