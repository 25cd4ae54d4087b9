/*
 * Shows one saved bank card on a screen whose state lives in a presenter, with deleting and errors
 * handled through dialogs. newInstance puts the card in the arguments under "bank_card", and the
 * presenter receives those arguments when it is built. The presenter then calls back through the
 * CardView2 methods to draw the card, toggle the shared loading dialog, show errors or leave the
 * screen. A second presenter serves only the support button of the error dialog.
 */
package app.bankcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.ui.binding.CardDetailsBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse

class BankCardFragment : BaseViewBindingFragment<CardDetailsBinding>(), CardView2 {

    /**
     * The lambda runs when Moxy builds the presenter, so restoreCardState sees the arguments set
     * by newInstance, or an empty bundle when none were set.
     */
    private val presenter by moxyPresenter {
        App.appComponent
            .profileBankCardPresenter().also { it.restoreCardState(arguments ?: Bundle.EMPTY) }
    }
    private val supportPresenter by moxyPresenter(factory = SupportPresenterFactory)
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CardDetailsBinding
    = CardDetailsBinding.inflate(inflater, container, false)

    companion object{
        fun newInstance(bankCard: PaymentRecurringInfoResponse.BankCard) =
            BankCardFragment().apply {
                arguments = bundleOf("bank_card" to bankCard)
            }
    }
    override fun onBindViews(view: View) {
        setupToolbar()
    }
    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.apply {
            title = getString(R.string.payment_card)
            setNavigationOnClickListener { presenter.onBackClick() }
            inflateMenu(R.menu.fragment_bank_card)
            // The one menu item, Delete, asks to delete the card, and the click is always reported as handled.
            setOnMenuItemClickListener {
                presenter.onCardListClick()
                true
            }
        }
    }

    /**
     * Only the positive button deletes; the negative one passes a null listener, so the dialog
     * just closes.
     */
    override fun showDeleteDialog() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_area_select_title)
            .setMessage(getString(R.string.tax_notification_drvuz_auth_remove_message))
            .setPositiveButton(R.string.yes) { _, _ -> presenter.onDeleteCardClick() }
            .setNegativeButton(R.string.cancel, null)
            .create().show()
    }

    override fun exit() {
        requireActivity().onBackPressed()
    }

    override fun showToast(messageRes: Int) = UiUtils.showToast(requireContext(), messageRes)

    /**
     * Loading is a single tagged LoadingDialog in the child fragment manager, so a second show
     * while one is found is ignored and this view keeps no loading state of its own.
     */
    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    /**
     * UiUtils turns the error bundle into text, and besides closing, the dialog offers a support
     * button handled by the support presenter.
     */
    override fun showError(error: Bundle) {
        val errorMessage = UiUtils.getErrorMessage(error, requireContext())
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error_dialog_title)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.yes) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.support_title) { _, _ -> supportPresenter.onVkClicked() }
            .setOnCancelListener { di ->
                di.dismiss()
            }
            .create().show()
    }

    /**
     * cardType is used directly as a drawable resource id, and only the last four characters of
     * the number are shown; a shorter number, such as "12", is shown whole.
     */
    override fun showCard(cardNumber: String, cardType: Int) {
        binding.ivCard.setImageResource(cardType)
        binding.tvCardNumber.text = cardNumber.takeLast(4)
    }
}
