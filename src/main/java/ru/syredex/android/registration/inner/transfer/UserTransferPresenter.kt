/*
 * Drives a HelpView. On first attach it sets up the keyboard and fields, the offer text and then
 * the listeners. After that it opens SBP payment for a valid code and plays an error animation
 * otherwise. It also opens the help dialog or a PDF document on request.
 */
package ru.syredex.android.registration.inner.transfer

import app.format.AmountFormatter
import help.HelpView
import navigation.Navigator
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class UserTransferPresenter(
    private val stringProvider: AmountFormatter,
    private val navigator: Navigator
) : BasePresenter<HelpView>() {

    private fun showInitialState() {
        viewState.initKeyboardAndEditTextFields()
        viewState.initOfferField(
            stringProvider.getString(R.string.transfer_hint1),
            stringProvider.getString(R.string.transfer_link_text)
        )
        viewState.setupListeners()
    }

    fun submitTransferCode(transferCode: String, isCodeValid: Boolean) {
        // Validity is decided by the caller; the code itself is not checked here.
        if (isCodeValid) {
            navigator.payment().openPaymentSbp(transferCode)
        } else {
            viewState.showErrorAnimation()
        }
    }

    fun showCodeScreen() {
        viewState.openHelpDialog()
    }

    fun showTransferHint() {
        // The document name comes from a string resource, not from user input.
        val pdfName = stringProvider.getString(R.string.transfer_pdf)
        viewState.openDocumentScreen(pdfName)
    }

    override fun onFirstViewAttach() {
        showInitialState()
    }
}
