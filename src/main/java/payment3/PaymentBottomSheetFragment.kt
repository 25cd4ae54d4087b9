/*
 * Bottom-sheet fragment that hosts the payment-type screen. It opens fully expanded and waits
 * until its root view has been laid out. Then it puts a MeldetroPaymentTypeFragment, built from
 * the PaymentScreenArgs in its arguments, into its container. PaymentArgs passed to deliverResult
 * go back to the caller as a fragment result, and the sheet is then dismissed.
 */
package payment3

import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.arguments.setArgs
import app.meldetro.view.BaseBindingFragment
import app.common.orThrow
import app.ui.binding.FragmentContainerBinding
import meldetro.payment.ui.MeldetroPaymentTypeFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs

class PaymentBottomSheetFragment : BaseBindingFragment() {

    override fun getTheme(): Int = R.style.AppTheme_BottomSheet

    override fun onContentReady() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        val contentView = binding.root
        // Content is shown right away only when the root has already been laid out and no layout
        // is pending. Otherwise a one-shot listener removes itself on the first layout pass, so
        // showContent runs exactly once.
        if (contentView.isLaidOut && !contentView.isLayoutRequested) {
            showContent()
        } else {
            contentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    showContent()
                }
            })
        }
    }

    fun deliverResult(args: PaymentArgs) {
        // The receiver must listen on "payment_request_key" and read
        // "argument_payment_request_result". Because the result is set before dismiss, it is
        // delivered even though the sheet closes immediately.
        setFragmentResult("payment_request_key", bundleOf("argument_payment_request_result" to args))
        dismiss()
    }

    private fun showContent() {
        val arguments = arguments
        val parcelable = if (arguments != null) {
            // From API 33 the typed getParcelable is used. Older versions use the untyped call
            // with a safe cast, so a value of another type also becomes null. Missing arguments
            // give null as well, and both cases reach orThrow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("args_key", PaymentScreenArgs::class.java)
            } else {
                arguments.getParcelable<Parcelable>("args_key") as? PaymentScreenArgs
            }
        } else {
            null
        }
        val screenArgs = parcelable.orThrow()
        childFragmentManager.beginTransaction()
            .replace(R.id.container, MeldetroPaymentTypeFragment.newInstance(screenArgs))
            .commit()
    }

    companion object Factory {
        fun create(args: PaymentScreenArgs): PaymentBottomSheetFragment {
            return PaymentBottomSheetFragment().also { it.setArgs(args) }
        }
    }
}
