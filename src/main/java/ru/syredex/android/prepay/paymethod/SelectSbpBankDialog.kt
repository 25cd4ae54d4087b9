/*
 * Lists SBP banks in a bottom sheet and passes the chosen bank on to payment. The presenter is
 * built from the DI component with this dialog's arguments and fills the list through showBanks.
 * Row clicks reach it through ItemClickHandler, and it answers with showBankDetails, openPayment
 * or close. openPayment navigates to the payment screen, then launches the bank app for the return
 * URL, opening the plain URL if no app in that package accepts it.
 */
package ru.syredex.android.prepay.paymethod

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import moxy.ktx.moxyPresenter

import utils.ImageTransformation
import utils.openUrl

import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.payment.PaymentFragment
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.zengalt.fines.R

import sbpbank.SelectSbpBankView
import payment.BankAdapter
import dialogs.BaseMvpBottomSheetDialog
import databinding.DialogSelectSbpBankBinding

class SelectSbpBankDialog : BaseMvpBottomSheetDialog<DialogSelectSbpBankBinding>(), SelectSbpBankView {

    private val presenter by moxyPresenter {
        App.component.selectSbpBankPresenter().apply { setArguments(arguments ?: Bundle.EMPTY) }
    }

    /**
     * Set in setupAdapter, which setupViews calls. showBanks depends on that having run first,
     * otherwise the lateinit access throws.
     */
    private lateinit var adapter: BankAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppBottomSheetTransparentDialogTheme)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSelectSbpBankBinding {
        return DialogSelectSbpBankBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupAdapter()

        binding.btnClose.setOnClickListener { dismiss() }
    }

    private fun setupAdapter() {
        adapter = BankAdapter(ItemClickHandler(presenter))

        with(binding.recyclerView) {
            // Inside with(recyclerView) a bare adapter means the RecyclerView's own property, so
            // the dialog's field is reached through the qualified this.
            adapter = this@SelectSbpBankDialog.adapter
        }
    }

    override fun showBanks(banks: List<Bank>) {
        adapter.updateList(banks)
    }

    /**
     * Banks without a package name are ignored here, so the list stays visible.
     */
    override fun showBankDetails(bank: Bank) {
        bank.packageName?.let { showBankInfo(it, bank.logoUrl) }
    }

    override fun openPayment(paymentData: SbpPaymentData, bank: Bank) {
        findNavController().navigate(
            R.id.action_selectBankDialog_to_paymentFragment,
            PaymentFragment.createArguments(
                paymentData.product,
                paymentData.uinInfo,
                PaymentFragment.PaymentType.PAYMENT_TYPE_SBP,
                paymentData.promocode,
                paymentData.fine
            )
        )
        // The bank app is launched only when a return URL exists, after navigation to the payment
        // screen has been requested. A missing package name becomes an empty string.
        paymentData.returnUrl?.let { openBankApp(it, bank.packageName.orEmpty(), bank.appScheme) }
    }

    override fun close() {
        dismiss()
    }

    /**
     * Swaps the list for the loading layout and labels it with the installed app's name. The logo
     * is loaded only for a non-empty URL.
     */
    private fun showBankInfo(packageName: String, bankLogoUrl: String) {
        context?.run {
            val pm = packageManager
            binding.content.visibility = View.GONE
            binding.ltAppLoading.root.visibility = View.VISIBLE

            binding.ltAppLoading.tvAppName.text = pm.getApplicationLabel(
                pm.getApplicationInfo(packageName, 0)
            )
        }

        if (bankLogoUrl.isNotEmpty()) {
            App.component.imageLoader()
                .load(bankLogoUrl)
                .transform(ImageTransformation(resources.getDimensionPixelSize(R.dimen.size_l), 0))
                .into(binding.ltAppLoading.ivBankLogo)
        }
    }

    private fun openBankApp(url: String, packageName: String, scheme: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        val data = Uri.parse(url)
            .buildUpon()
            .scheme(scheme)
            .build()

        intent.data = data
        intent.setPackage(packageName)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            requireContext().openUrl(url)
        }
    }

    private class ItemClickHandler(
        private val presenter: SelectSbpBankPresenter
    ) : (Any, Bundle) -> Unit {

        override fun invoke(item: Any, extra: Bundle) {
            presenter.clickItem(item, extra)
        }
    }

    companion object {

        /**
         * Packs the payment data under the banks key, together with the save flag and the optional
         * preselected bank. The presenter receives this bundle through setArguments.
         */
        fun createArguments(data: SbpPaymentData, isSaveSbpBank: Boolean, selectedBank: Bank? = null): Bundle {
            return bundleOf(
                "banks" to data,
                "is_save_sbp_bank" to isSaveSbpBank,
                "selected_bank" to selectedBank,
            )
        }
    }
}
