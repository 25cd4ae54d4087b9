/*
 * Shows and edits one auto-payment held in currentItem. restoreState has to fill currentItem from
 * the bundle before onFirstViewAttach, which reads it to set the toolbar title, card info and
 * amount. Amount edits change currentItem in place. toggleAutoPayment and disableAutoPayment both
 * act on that same object, and each finishes the view once its use case completes.
 */
package ru.syredex.android.settings.autopayment.details

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsTracker
import autopayment2.AutoPaymentView
import app.common.CardBankIcons
import app.common.UiUtils
import extensions.orThrow
import app.format.AmountFormatter
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.mvp.BasePresenter
import app.autopayment.AutoPaymentCreateUseCase
import app.autopayment.ZenneRoUseCase
import app.autopayment.FineStatusUseCase

class SettingsAutoPaymentDetailsPresenter(
    private val context: Context,
    private val editAutoPaymentUseCase: AutoPaymentCreateUseCase,
    private val enableAutoPaymentUseCase: FineStatusUseCase,
    private val disableAutoPaymentUseCase: ZenneRoUseCase,
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: AmountFormatter
) : BasePresenter<AutoPaymentView>() {

    /**
     * Set only by restoreState; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: AutoPayment

    override fun onFirstViewAttach() {
        val isActive = currentItem.status == AutoPayment.Status.ACTIVE
        // A null card becomes an empty string, which then feeds both the title and the bank icon
        // lookup.
        val cardNumber = currentItem.card.orEmpty()
        val cardTitle = context.getString(R.string.card_number, UiUtils.firstFourChars(cardNumber))
        val cardIcon = CardBankIcons.getCardIcon(cardNumber)
        val fineAmount = currentItem.conditions.amount
        updateTitle()
        viewState.setupListeners()
        viewState.fillCurrentItemInfo(isActive, cardTitle, cardIcon, fineAmount)
        trackScreenOpened()
    }

    fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            // On API 33 and above the typed getParcelable is used; older versions use the
            // deprecated overload with a safe cast, so a missing or wrongly typed parcel gives
            // null before orThrow.
            currentItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("extra_selected_auto_payment", AutoPayment::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("extra_selected_auto_payment") as? AutoPayment
            }.orThrow()
        }
    }

    fun toggleAutoPayment() {
        val autoPayment = currentItem
        // An active auto-payment goes to the edit use case as the whole object, including any
        // amount set by onAmountChanged; any other status is sent to the enable use case by id
        // only.
        if (autoPayment.status == AutoPayment.Status.ACTIVE) {
            interact(editAutoPaymentUseCase, autoPayment) {
                onStart(true)
                onError(true)
                onComplete(true) { viewState.finishAction() }
            }
        } else {
            interact(enableAutoPaymentUseCase, autoPayment.id) {
                onStart(true)
                onError(true)
                onComplete(true) { viewState.finishAction() }
            }
        }
    }

    fun disableAutoPayment() {
        interact(disableAutoPaymentUseCase, currentItem.id) {
            onStart(true)
            onError(true)
            onComplete(true) { viewState.finishAction() }
        }
    }

    fun onAmountChanged(amount: AutoPayment.FineAmount) {
        // Only changes the in-memory item; the new amount reaches a use case only when
        // toggleAutoPayment later passes the whole item to the edit use case.
        currentItem.conditions.amount = amount
    }

    fun onDetailsClick() {
        viewState.showPayAmountPopup()
    }

    fun onDisableClick() {
        val displayName = currentItem.stsInfo.displayName
        viewState.showDisableDialog(displayName)
    }

    private fun updateTitle() {
        val displayName = currentItem.stsInfo.displayName
        val title = stringProvider.formatSingle(R.string.fine_info_autopayment_title, displayName)
        viewState.setupToolbar(title)
    }

    private fun trackScreenOpened() {
        analyticsManager.trackScreen(R.string.analytics_scr_finesSettingsAutopaymentDetails)
    }
}
