package app.feature.prepay

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.common.RoundedTransformation
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.ContentBinding
import moxy.ktx.moxyPresenter
import payment.BankAdapter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.prepay.paymethod.SelectSbpBankPresenter

class SelectSbpBankFragment : ViewBindingBottomSheet<ContentBinding>(), SbpView {

    private val presenter by moxyPresenter {
        App.appComponent().selectSbpBankPresenter().apply {
            // An absent arguments bundle becomes Bundle.EMPTY, so the presenter never receives
            // null.
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    private lateinit var adapter: BankAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.Theme_App_Bottom_Sheet_Draggable_Dialog)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ContentBinding {
        return ContentBinding.bind(inflater.inflate(R.layout.content, container, false))
    }

    override fun onContentReady() {
        setupBanksList()
        // imageFirst acts as the close button.
        binding.imageFirst.setOnClickListener(::onCloseClicked)
    }

    private fun setupBanksList() {
        adapter = BankAdapter(presenter::clickItem)
        binding.list.adapter = adapter
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun showBanks(banks: List<Any?>) {
        adapter.setItems(banks.filterNotNull())
        adapter.notifyDataSetChanged()
        // The selected-bank section is swapped back for the bank list.
        binding.section.root.isGone = true
        binding.list.isVisible = true
    }

    override fun exit() {
        dismiss()
    }

    override fun showBankLoading(bank: Bank) {
        // A bank without a package name shows no selected-bank state.
        bank.packageName?.let {
            showSelectedBank(it, bank.logoUrl)
        }
    }

    private fun showSelectedBank(packageName: String, logoUrl: String) {
        // With no context, the label step is skipped, but the logo below still loads.
        context?.packageManager?.let {
            with(binding) {
                // The bank list is swapped for the selected-bank section.
                list.isGone = true
                section.root.isVisible = true
                section.nameText.text = try {
                    it.getApplicationLabel(it.getApplicationInfo(packageName, 0))
                } catch (e: PackageManager.NameNotFoundException) {
                    // A bank app that is not installed shows no label.
                    null
                }
            }
        }
        // An empty logo URL leaves the section image unchanged.
        if (logoUrl.isNotEmpty()) App.appComponent().picasso()
            .load(logoUrl)
            .transform(RoundedTransformation(resources.getDimensionPixelSize(R.dimen.dp16), 0))
            .into(binding.section.photoImage)
    }

    override fun startSbpPayment(paymentData: SbpPaymentData, bank: Bank) {
        App.appComponent().navigator().paymentWeb()
            .openSbpPayment(paymentData, bank.packageName.orEmpty(), bank.scheme)
    }

    companion object {
        fun newInstance(
            paymentData: SbpPaymentData,
            isSaveSbpBank: Boolean,
            bank: Bank? = null
        ) = SelectSbpBankFragment().apply {
            arguments = createArguments(paymentData, isSaveSbpBank, bank)
        }

        fun createArguments(
            paymentData: SbpPaymentData,
            isSaveSbpBank: Boolean,
            bank: Bank?
        ): Bundle {
            // The "banks" key holds the payment data, and selected_bank may be null.
            return bundleOf(
                "banks" to paymentData,
                "is_save_sbp_bank" to isSaveSbpBank,
                "selected_bank" to bank
            )
        }
    }
}
