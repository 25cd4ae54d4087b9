/*
 * Drives an onboarding web page about adding a bank card. On first attach it opens a fixed promo
 * URL, then reacts to action strings sent from the page. The close action and closeScreen both
 * call setCameraLocked(true) on the MapState and then close the view. The next action fetches card
 * data in presenterScope and either opens the add-card screen or shows an error message.
 */
package ru.syredex.android.carbox.meldetro.onboard.card

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import kotlinx.coroutines.launch
import app.meldetro.webview.PaymentWebView2
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardScreenType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.carbox.MapState
import app.format.AmountFormatter
import app.mvp.CardsRepository
import app.common.ErrorMessages
import app.common.ignoreError

class AddBankCardOnboardingPresenter(
    private val getMeldetroBankCardInfoUseCase: CardsRepository,
    private val stringProvider: AmountFormatter,
    private val gasStationsDiskStorage: MapState,
    coDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<PaymentWebView2>(coDispatcherProvider) {

    private fun openPromoPage() {
        getViewState().openUrl(PAYMENT_PROMO_GUIDE_URL)
    }

    private fun markOnboardingShown() {
        gasStationsDiskStorage.setCameraLocked(true)
    }

    /**
     * Resolves the throwable into a pair through ErrorMessages, shows only the pair's second
     * element, then hands the throwable to ignoreError.
     */
    private fun showErrorMessage(e: Throwable) {
        viewState.showErrorMessage(
            ErrorMessages.resolveWithProvider(stringProvider, e).second
        )
        e.ignoreError()
    }

    /**
     * Follows the same steps as the close action in onAction, so both ways out call
     * markOnboardingShown before closing.
     */
    fun closeScreen() {
        markOnboardingShown()
        getViewState().close()
    }

    /**
     * Returns the screen to its web page state by making the web view visible and hiding progress.
     */
    fun onLoadingCancelled() {
        getViewState().showWebView()
        getViewState().showProgress(false)
    }

    /**
     * Only these two exact strings do anything; any other action, including one with a trailing
     * slash or a query, falls through the when and is ignored.
     */
    fun onAction(action: String) {
        when (action) {
            "syredex://action/close" -> {
                markOnboardingShown()
                getViewState().close()
            }
            "syredex://action/next" -> {
                loadBankCardInfo()
            }
        }
    }

    /**
     * Progress is shown before fetchCards and hidden in both result branches before the result is
     * handled, so neither outcome leaves the spinner on.
     */
    private fun loadBankCardInfo() {
        presenterScope.launch {
            getViewState().showProgress(true)
            val bankCardInfoResponse = getMeldetroBankCardInfoUseCase.fetchCards()
            when (bankCardInfoResponse) {
                is Either.Failure -> {
                    getViewState().showProgress(false)
                    showErrorMessage(bankCardInfoResponse.failure)
                }
                is Either.Success -> {
                    getViewState().showProgress(false)
                    // Passes the fetched paymentUrl and requestId, with the screen type set to
                    // ADD_CARD_ONBOARDING.
                    viewState.openAddCardFragment(
                        MeldetroPaymentCardArgs(
                            bankCardInfoResponse.success.paymentUrl,
                            MeldetroPaymentCardScreenType.ADD_CARD_ONBOARDING,
                            null,
                            bankCardInfoResponse.success.requestId
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs only on the first attach, so the promo page is not reopened each time the view attaches
     * again.
     */
    override fun onFirstViewAttach() {
        openPromoPage()
    }

    companion object {
        private const val PAYMENT_PROMO_GUIDE_URL = "https://promo.carapp.example/addcard"
    }
}
