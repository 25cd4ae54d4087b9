/*
 * Drives a card details screen and the removal of the card's recurrent payment. setArgs must run
 * before the view first attaches, because onFirstViewAttach and deleteCard both read the lateinit
 * card. onCloseClick only asks the view for a confirm dialog. deleteCard then logs the event,
 * shows loading and calls the repository with the card's payment type inside presenterScope.
 */
package ru.syredex.android.carbox.meldetro.profile.cards.details

import analytics.AnalyticsTracker
import app.common.ignoreError
import meldetro.cards.MeldetroPaymentRepository
import meldetro.cards.ProfileView
import either.Either
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ui.text.toErrorBundle

class MeldetroCardDetailsPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val deleteMeldetroCardUseCase: MeldetroPaymentRepository,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutinePresenter<ProfileView>(coroutineDispatcherProvider) {

    /**
     * Reading this before setArgs throws UninitializedPropertyAccessException.
     */
    private lateinit var cardArgs: MeldetroCardVO

    fun onBackClick() = viewState.goBack()

    fun deleteCard() {
        presenterScope.launch {
            analyticsManager.emit(R.string.event_meldetro_card_remove_confirm)
            viewState.showLoading()
            val checkFailure = deleteMeldetroCardUseCase.deleteRecurrentPayment(cardArgs.paymentType)
            // On failure the view shows the error and stays open; on success it leaves loading and
            // closes with a result.
            when (checkFailure) {
                is Either.Failure -> {
                    viewState.showError(checkFailure.failure.toErrorBundle())
                    ignoreError(checkFailure.failure)
                }
                is Either.Success -> {
                    viewState.showContent()
                    viewState.goBackWithResult()
                }
            }
        }
    }

    fun onCloseClick() = viewState.showDeleteDialog()

    fun setArgs(args: MeldetroCardVO) {
        cardArgs = args
    }

    override fun onFirstViewAttach() {
        viewState.showCard(cardArgs)
    }
}
