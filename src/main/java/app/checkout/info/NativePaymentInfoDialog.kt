/*
 * Shows a bottom-sheet summary of a native payment. A presenter is built from the arguments that
 * newInstance packs, and it pushes formatted strings into the view through showInfo,
 * showSummaryAmount, showDiscount and showFee. The view binding exists only between onCreateView
 * and onDestroyView, so those show calls must arrive while the view is alive. Tapping outside does
 * not dismiss the sheet, and the close button dismisses it.
 */
package app.checkout.info

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.NativePaymentInfoBinding
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfo
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfoPresenter

class NativePaymentInfoDialog : MvpBottomSheetDialogFragment(), InfoView {

    private val presenter: NativePaymentInfoPresenter by moxyPresenter {
        // If no arguments were set, an empty bundle is used instead, so restoreArguments always
        // gets a non-null Bundle.
        App.component.nativePaymentInfoPresenter().apply { restoreArguments(arguments ?: Bundle.EMPTY) }
    }

    private var _binding: NativePaymentInfoBinding? = null
    /**
     * Reading this throws before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun showInfo(
        date: String,
        sum: String?,
        info: String,
        amount: String
    ) {
        binding.apply {
            tvDate.text = date
            tvFullAmount.text = sum
            // A null sum hides the crossed-out full amount, so only the amount to pay stays
            // visible.
            tvFullAmount.visibility = if (sum == null) View.GONE else View.VISIBLE
            // OR-ing the flag keeps any other paint flags and makes repeated calls harmless.
            tvFullAmount.paintFlags = tvFullAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvInfo.text = info
            tvAmountToPay.text = amount
        }
    }

    override fun showSummaryAmount(amount: String) {
        binding.tvSummaryAmount.text = amount
    }

    override fun showDiscount(discount: String?) {
        binding.tvDiscount.text = discount
        binding.clDiscount.visibility = if (discount == null) View.GONE else View.VISIBLE
    }

    override fun showFee(amount: String) {
        binding.tvFee.text = amount
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.Fines_NativePaymentInfoDialog).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NativePaymentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the reference lets the view hierarchy be released while the fragment itself
        // stays alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener(this::onCloseClick)
    }

    companion object {

        fun newInstance(nativePaymentInfo: NativePaymentInfo): NativePaymentInfoDialog {
            return NativePaymentInfoDialog().apply {
                arguments = bundleOf("extra_data" to nativePaymentInfo)
            }
        }
    }

}
