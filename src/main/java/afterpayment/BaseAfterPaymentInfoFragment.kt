/*
 * Base screen shown after a payment: it inflates QuareRexBinding, builds its presenter from the
 * app component with PaymentArgs read from its arguments, and forwards close clicks to that
 * presenter. Leaving the screen, by button or timer, asks a parent MeldetroFlowFragment to start
 * payment calculation, while subclasses supply showInfo to fill the layout.
 */
package afterpayment

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base4.BaseViewBindingFragment
import app.meldetro.view.MeldetroFlowFragment
import app.ui.binding.QuareRexBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App
import app.common.returnOrThrow

abstract class BaseAfterPaymentInfoFragment : BaseViewBindingFragment<QuareRexBinding>(), AfterPaymentInfoView {

    private val presenter by moxyPresenter {
        App.appComponent().afterPaymentInfoPresenter().apply {
            val bundle = arguments
            // A missing bundle gives null, which, like a missing or wrong-typed entry, goes
            // through returnOrThrow before setArgs.
            val args = if (bundle != null) {
                // getParcelable(String, Class) is only available from API 33
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("args_key", PaymentArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    val parcelable = bundle.getParcelable<Parcelable>("args_key")
                    // The safe cast turns a stored Parcelable of another type into null instead of
                    // failing here.
                    parcelable as? PaymentArgs
                }
            } else {
                null
            }
            setArgs(args.returnOrThrow())
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): QuareRexBinding {
        return QuareRexBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * This does nothing unless the parent is a MeldetroFlowFragment.
     */
    override fun navigateNext() {
        (parentFragment as? MeldetroFlowFragment)?.requestPaymentCalculation()
    }

    /** The auto-close timer ends this screen the same way as continuing. */
    override fun closeScreen() = navigateNext()

    /**
     * Callers decide when the close button shows; onViewReady only wires its click.
     */
    fun showCloseButton() {
        binding.ivClose.isVisible = true
    }

    override fun onViewReady() {
        binding.ivClose.setOnClickListener { presenter.onContinueClicked() }
    }
}
