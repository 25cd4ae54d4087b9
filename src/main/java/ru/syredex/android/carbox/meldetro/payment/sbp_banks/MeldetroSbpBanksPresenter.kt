/*
 * Drives a bank-picker screen. initArgs must run before onFirstViewAttach, which reads the
 * lateinit bank list, logs a shown event, drops repeated packageNames and shows the rest as
 * SbpBankItem rows. Picking a row logs the bank name and returns that bank as the result. Close
 * and cancel each log their own event before leaving.
 */
package ru.syredex.android.carbox.meldetro.payment.sbp_banks

import android.os.Bundle
import analytics.AnalyticsTracker
import app.format.AmountFormatter
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.Bank
import ui.bank.BankListView
import ui.bank.SbpBankItem

class MeldetroSbpBanksPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: AmountFormatter
) : BasePresenter<BankListView>() {

    private lateinit var banks: List<Bank>

    private fun trackEvent(analyticsEvent: Int) {
        analyticsManager.trackScreen(analyticsEvent)
    }

    private fun selectBank(bankItem: SbpBankItem) {
        analyticsManager.emit(
            R.string.analytics_zao_meldetro_bank_screen_bank_selected,
            mapOf(stringProvider.getString(R.string.sbp_condition_selected_bank_name) to bankItem.bank.bankName)
        )

        viewState.goBackWithResult(bankItem.bank)
    }

    fun onCloseClicked() {
        trackEvent(analyticsEvent = R.string.analytics_zao_meldetro_bank_screen_close_clicked)
        viewState.close()
    }

	/**
	 * Only SbpBankItem clicks act; any other item is ignored.
	 */
	fun onItemClicked(item: Any, actions: Bundle) {
        when (item) {
            is SbpBankItem -> selectBank(item)
        }
    }

    fun onCancelClicked() {
        trackEvent(analyticsEvent = R.string.analytics_zao_meldetro_bank_screen_cancel_clicked)
        viewState.goBack()
    }

    override fun onFirstViewAttach() {
        trackEvent(analyticsEvent = R.string.analytics_zao_meldetro_bank_screen_shown)

        // distinctBy keeps the first bank per packageName, in list order: A, B, A2, with A2
        // sharing A's package, shows as A, B.
        val banks = banks
            .distinctBy { it.packageName }
            .map(::SbpBankItem)

        viewState.showBankItems(banks)
    }

    fun initArgs(args: SbpBanksScreenArgs) {
        this.banks = args.banks
    }
}
