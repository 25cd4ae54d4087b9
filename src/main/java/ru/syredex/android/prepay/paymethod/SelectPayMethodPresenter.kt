/*
 * Drives the screen where the user picks a payment method. setRestoreBundle must be called before
 * the first view attach. onFirstViewAttach then reads the allowed payment types, the payment
 * system and the saved recurring cards from that bundle. showPaymentMethods builds the list:
 * recurring cards first, then the enabled Google Pay, SBP Sber, SBP and new-card options. Choosing
 * an item either ends selection with its method and description or opens a delete dialog.
 * deleteRecurringCard refreshes the shared recurringCards list from the use case result.
 */
package ru.syredex.android.prepay.paymethod

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.common.CardBankIcons
import app.common.UiUtils
import app.core.FeatureFlags
import payment.PaymentMethod as PaymentMethodModel
import app.feature.prepay.PrepayView
import app.menu.LongValueHolder
import payments.usecases.DeleteAndRefreshRecurringCardsUseCase
import payments.usecases.DeleteRecurringCardUseCase
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayPresenter.PaymentMethod
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse.BankCard

class SelectPayMethodPresenter internal constructor(
    private val context: Context,
    private val deleteAndUpdateRecurringCardsUseCase: DeleteAndRefreshRecurringCardsUseCase,
    private val deleteBankCardSubject: LongValueHolder,
    private val featureManager: FeatureFlags
) : BasePresenter<PrepayView>() {

    /**
     * Stays null unless setRestoreBundle was called, and a null value makes onFirstViewAttach
     * close the screen.
     */
    private var restoreBundle: Bundle? = null
    private var paymentTypes: List<PaymentType> = emptyList()
    /**
     * Defaults to "A3", which is also the fallback when the bundle lacks the key. It is sent with
     * every delete request.
     */
    private var paymentSystem: String = "A3"
    /**
     * Mirrors the cards currently shown. It is replaced on attach, and cleared and refilled after
     * a successful delete.
     */
    private var recurringCards = mutableListOf<BankCard>()

    /**
     * The drawable resource id doubles as the model's id. The description stays null unless one is
     * passed.
     */
    private fun createCard(
        method: PaymentMethod,
        icon: Int,
        title: Int,
        description: String? = null
    ): PaymentMethodModel =
        PaymentMethodModel(
            id = icon,
            title = context.getString(title),
            paymentMethod = method,
            description = description
        )

    /**
     * When feature 326 is on, card icons come from the bank name instead of the card number.
     */
    private fun isFeatureEnabled(): Boolean = featureManager.hasFeature(326)

    fun deleteRecurringCard(recurringTransactionId: String) {
        // On error the progress bar is hidden and the list is redrawn from the unchanged
        // recurringCards.
        interact(deleteAndUpdateRecurringCardsUseCase, DeleteRecurringCardUseCase.Params(recurringTransactionId, paymentSystem)) {
            setOnStart(false) { viewState.setVisibleProgressbar(true) }
            setOnError(false) {
                viewState.setVisibleProgressbar(false)
                showPaymentMethods(recurringCards)
            }
            setOnSuccess(false) { cards ->
                deleteBankCardSubject.setValue(recurringTransactionId.toLong())

                viewState.setVisibleProgressbar(false)
                recurringCards.clear()

                // With a null result the list stays empty and finishSelect is not called. The
                // redraw then shows only the non-card options.
                if (cards != null) {
                    recurringCards.addAll(cards)
                    showRecurringState(cards)
                }

                showPaymentMethods(recurringCards)
            }
        }
    }

    /**
     * An empty list ends selection with NOTHING. Otherwise the first remaining card is preselected
     * by its transactionId.
     */
    private fun showRecurringState(cards: List<BankCard>) {
        if (cards.isEmpty()) {
            viewState.finishSelect(PaymentMethod.NOTHING, null)
        } else {
            viewState.finishSelect(PaymentMethod.CARD_RECURRING, cards.first().transactionId)
        }
    }

    private fun showDeleteCardDialog(recurringTransactionId: String) {
        viewState.showDeleteCardDialog(recurringTransactionId)
    }

    private fun showPaymentMethods(bankCards: List<BankCard>) {
        // Each card's transactionId goes into description so that onItemSelected and the delete
        // dialog can recover it.
        val payMethods: MutableList<PaymentMethodModel> = bankCards
            .map { card ->
                PaymentMethodModel(
                    id = getCardIcon(card),
                    title = context.getString(R.string.prepay_card_with_card_number, UiUtils.firstFourChars(card.card)),
                    paymentMethod = PaymentMethod.CARD_RECURRING,
                    description = card.transactionId
                )
            }.toMutableList()
        addGooglePayOption(payMethods)
        addSbpSberOption(payMethods)
        addSbpOption(payMethods)
        addCardOption(payMethods)
        viewState.updateCardList(payMethods.toMutableList<Any>())
    }

    private fun addCardOption(payMethods: MutableList<PaymentMethodModel>) {
        // The title is chosen before the card option is added. With no recurring cards and only
        // CARD enabled, the list is empty, so the plain title is used. If any card or other option
        // is already listed, the "add new card" title is used instead.
        val cardTitleTextId = if (payMethods.isEmpty()) R.string.prepay_card_title else R.string.prepay_card_title_add_new_card
        if (PaymentType.CARD in paymentTypes) {
            payMethods.add(
                createCard(PaymentMethod.NOTHING, R.drawable.ic_bank_card, cardTitleTextId, null)
            )
        }
    }

    private fun addGooglePayOption(payMethods: MutableList<PaymentMethodModel>) {
        if (PaymentType.GOOGLEPAY in paymentTypes) {
            payMethods.add(
                createCard(PaymentMethod.GOOGLE_PAY, R.drawable.ic_google_pay, R.string.prepay_card_title_google_pay, null)
            )
        }
    }

    private fun addSbpOption(payMethods: MutableList<PaymentMethodModel>) {
        if (PaymentType.SBP in paymentTypes) {
            payMethods.add(
                createCard(PaymentMethod.SBP, R.drawable.ic_sbp_logo, R.string.prepay_card_title_sbp, null)
            )
        }
    }

    private fun addSbpSberOption(payMethods: MutableList<PaymentMethodModel>) {
        if (PaymentType.SBP_SBER in paymentTypes) {
            payMethods.add(
                createCard(PaymentMethod.SBP_SBER, R.drawable.ic_sbp_sber_logo, R.string.prepay_card_title_sbp_sber, null)
            )
        }
    }

    private fun getCardIcon(card: PaymentRecurringInfoResponse.BankCard): Int = if (isFeatureEnabled()) {
        CardBankIcons.getBankIcon(card.bankName)
    } else {
        CardBankIcons.getCardIcon(card.card)
    }

    override fun onFirstViewAttach() {
        restoreBundle?.let {
            val sdkInt = Build.VERSION.SDK_INT
            // From API 33 the class-token overload is used, and older versions use the untyped
            // one.
            val typesList: List<PaymentType>? = if (sdkInt >= 33) {
                it.getParcelableArrayList("extra_payment_types", PaymentType::class.java)
            } else {
                it.getParcelableArrayList<PaymentType>("extra_payment_types")
            }
            paymentTypes = typesList ?: emptyList()
            paymentSystem = it.getString("extra_payment_system", "A3")
            val cardsList: ArrayList<BankCard>? = if (sdkInt >= 33) {
                it.getParcelableArrayList("extra_recurring_cards", BankCard::class.java)
            } else {
                it.getParcelableArrayList<BankCard>("extra_recurring_cards")
            }
            // toMutableList makes a new list, so later clear and addAll calls leave the bundle's
            // list untouched.
            recurringCards = cardsList?.toMutableList() ?: ArrayList()
            showPaymentMethods(recurringCards)
        } ?: run {
            viewState.finishSelect(PaymentMethod.NOTHING, null)
            viewState.exit()
        }
    }

    fun setRestoreBundle(bundle: Bundle?) {
        restoreBundle = bundle
    }

    fun onItemSelected(item: Any, payload: Bundle) {
        // The "is_delete" payload flag chooses between the delete dialog and finishing selection.
        val isDeleteCard = payload.getBoolean("is_delete", false)
        val paymentMethodModel = (item as PaymentMethodModel)
        // Options built without a description, such as Google Pay, SBP or a new card, pass an
        // empty string.
        val description = paymentMethodModel.description.orEmpty()
        if (isDeleteCard) {
            showDeleteCardDialog(description)
        } else {
            viewState.finishSelect(paymentMethodModel.paymentMethod, description)
            viewState.exit()
        }
    }
}
