/*
 * Drives a bank-card profile screen. restoreCardState reads a BankCard from the arguments and
 * takes its payment system as the key. attachView shows the card with an icon chosen by feature
 * 326. Deletion runs the recurring-card use case; on success it publishes the card's transaction
 * id, shows a toast and exits. restoreCardState must run before attachView for the card to appear,
 * and without a card onDeleteCardClick does nothing.
 */
package ru.syredex.android.profile.bankcard

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.bankcard.CardView2
import app.common.CardBankIcons
import app.common.UiUtils
import app.core.FeatureFlags
import app.menu.LongValueHolder
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse.BankCard
import payments.usecases.DeleteAndRefreshRecurringCardsUseCase
import payments.usecases.DeleteRecurringCardUseCase

class ProfileBankCardPresenter(
    private val deleteAndUpdateRecurringCardsUseCase: DeleteAndRefreshRecurringCardsUseCase,
    private val deleteBankCardSubject: LongValueHolder,
    private val featureManager: FeatureFlags
) : BasePresenter<CardView2>() {
    private var bankCard: BankCard? = null
    /**
     * Sent with the delete request; stays "A3" unless restoreCardState loads a card, which
     * replaces it with that card's paymentSystem.
     */
    private var cardKey = "A3"
    /**
     * With feature 326 on, the icon comes from bankName; otherwise it comes from the card value.
     */
    private fun getCardLabelRes(card: BankCard): Int = if (isNewLabelEnabled()) {
        CardBankIcons.getBankIcon(card.bankName)
    } else {
        CardBankIcons.getCardIcon(card.card)
    }
    private fun isNewLabelEnabled(): Boolean = featureManager.hasFeature(326)
    fun onBackClick() = viewState.exit()
    override fun attachView(view: CardView2?) {
        super.attachView(view)
        // If no card was restored, nothing is shown.
        bankCard?.let { viewState.showCard(it.card, getCardLabelRes(it)) }
    }
    fun onDeleteCardClick() {
        val card = bankCard ?: return
        deleteAndUpdateRecurringCardsUseCase.subscribeObjectSingleBuilder(
            DeleteRecurringCardUseCase.Params(card.transactionId, cardKey)
        ) {
            setOnStart(true)
            setOnError(true) { UiUtils.ignoreError(it) }
            setOnSuccess(true) {
                // The id is published as a Long through deleteBankCardSubject before the screen
                // closes.
                deleteBankCardSubject.setValue(card.transactionId.toLong())
                viewState.showToast(R.string.profile_bank_card_deleted)
                viewState.exit()
            }
        }
    }
    fun onCardListClick() = viewState.showDeleteDialog()
    fun restoreCardState(arguments: Bundle) {
        // Below API 33 the untyped getter plus a safe cast turns a missing or mismatched value
        // into null; from API 33 the typed overload is used.
        bankCard = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable<Parcelable>("bank_card") as? BankCard
        } else {
            arguments.getParcelable(
                "bank_card",
                BankCard::class.java
            )
        }
        bankCard?.let { cardKey = it.paymentSystem }
    }
}
