/*
 * Drives the saved-cards screen. Payment types are loaded through interact on first attach,
 * reload, retry and after a successful payment; only recurrent-card types are kept and shown
 * between a header and an add-card item. Tapping the add-card item fetches a payment URL and
 * request id and opens the add-card webview with them. Failures on either path are shown on the
 * view and passed to ignoreError. Progress is switched on before each request and off on each
 * handled outcome.
 */
package ru.syredex.android.carbox.meldetro.profile.cards

import app.cards.adapter.AddCardItem
import app.cards.adapter.HeaderItem
import app.common.CardBankIcons
import app.common.ErrorMessages
import app.common.ignoreError
import app.format.AmountFormatter
import app.mvp.MeldetroPaymentView
import app.mvp.CardsRepository
import either.Either
import meldetro.payment.ui.MeldetroPaymentTypesSource
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.entity.card.MeldetroBankCardInfoResponse
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardScreenType
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter

class MeldetroCardsPresenter(
    private val getPaymentTypesUseCase: MeldetroPaymentTypesSource,
    private val getMeldetroBankCardInfoUseCase: CardsRepository,
    private val stringProvider: AmountFormatter,
    coDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<MeldetroPaymentView>(coDispatcherProvider) {

    override fun onFirstViewAttach() {
        loadPaymentTypes()
    }

    fun onReload() {
        loadPaymentTypes()
    }

    fun onRetryClick() {
        loadPaymentTypes()
    }

    /**
     * Used by first attach, reload, retry and a successful payment, so the list is rebuilt from
     * the source each time.
     */
    private fun loadPaymentTypes() {
        interact(getPaymentTypesUseCase) {
            onStart(false) {
                viewState.showProgress(true)
            }
            onSuccess(false) {
                viewState.showProgress(false)
                showPaymentTypes(it)
            }
            // A load failure shows the generic error state rather than a resolved message.
            onError(false) { error ->
                viewState.showProgress(false)
                viewState.showError()
                ignoreError(error)
            }
        }
    }

    /**
     * fetchCards returns an Either, so failures come back as values here, not as thrown errors.
     */
    fun addCard() {
        presenterScope.launch {
            viewState.showProgress(true)
            when (val result = getMeldetroBankCardInfoUseCase.fetchCards()) {
                is Either.Failure -> {
                    viewState.showProgress(false)
                    showError(result.failure)
                }
                is Either.Success -> onBankCardLoadedSuccess(result.success)
            }
        }
    }

    /**
     * Progress is hidden here because addCard hides it itself only on failure; the third argument
     * is passed as null.
     */
    private fun onBankCardLoadedSuccess(data: MeldetroBankCardInfoResponse) {
        viewState.showProgress(false)
        viewState.openAddCardScreen(
            MeldetroPaymentCardArgs(
                data.paymentUrl,
                MeldetroPaymentCardScreenType.ADD_CARD_PROFILE,
                null,
                data.requestId
            )
        )
    }

    private fun showPaymentTypes(paymentTypes: List<MeldetroPaymentType>) {
        // Only CARD_RECURRENT types count as saved cards; for example, three types with one
        // recurrent give header, one card, add-card item.
        val cardPaymentTypes = paymentTypes.filter { type ->
            type.method == MeldetroPaymentType.Method.CARD_RECURRENT
        }

        // With no recurrent cards, the list is not built and showContent is not called.
        if (cardPaymentTypes.isEmpty()) {
            viewState.shoNoCards()
            return
        }

        val items = mutableListOf<Any>()
        items.add(HeaderItem)
        // A card with a null pan gets the unknown-bank icon; otherwise the icon is looked up from
        // the pan.
        items.addAll(cardPaymentTypes.map { type ->
            MeldetroCardVO(
                type.pan?.let { pan ->
                    CardBankIcons.getCardIcon(pan)
                } ?: R.drawable.ic_bank_unknown,
                type
            )
        })
        items.add(AddCardItem)

        viewState.showContent()
        viewState.showCardItems(items)
    }

    /**
     * Clicks on any other item, such as the header, do nothing.
     */
    fun onItemClicked(item: Any) {
        when (item) {
            is MeldetroCardVO -> viewState.openCardDetailsScreen(item)
            is AddCardItem -> addCard()
        }
    }

    fun onBackClick() {
        viewState.goBack()
    }

    /**
     * Only SUCCESS reloads the list; CANCEL or any other result leaves it as it is.
     */
    fun onPaymentFinished(result: PaymentResult) {
        if (result == PaymentResult.SUCCESS) {
            loadPaymentTypes()
        }
    }

    private fun showError(throwable: Throwable) {
        // resolveWithProvider returns a pair, and only its second part is shown as the message.
        val message = ErrorMessages.resolveWithProvider(stringProvider, throwable).second
        viewState.showErrorMessage(message)
        ignoreError(throwable)
    }
}
