/*
 * Base class for the info screens shown before payment. It inflates the payment-card layout, wires
 * the two header images to a presenter, and lets subclasses push the calculation screen on top.
 * The presenter is created lazily through moxy and gets its screen arguments from the fragment's
 * bundle. Closing asks the enclosing flow fragment to request a payment calculation, and going
 * back pops the parent fragment manager's back stack.
 */
package app.calculation.view

import ru.syredex.android.R
import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.meldetro.view.MeldetroFlowFragment
import app.common.returnOrThrow
import app.ui.binding.PaymentCardBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.info.BeforePaymentInfoPresenter
import ru.syredex.android.common.app.App
import app.arguments.addFragment
import ru.syredex.android.carbox.meldetro.before_payment.calculation.MeldetroCalculationFragment

abstract class MeldetroInfoFragment : BaseViewBindingFragment<PaymentCardBinding>(), CalculationView {

    /**
     * The arguments are read under "args_key". If the bundle is absent or the stored value is not
     * a CalculationScreenArgs, screenArgs is null, and that null goes to returnOrThrow before
     * setScreenArgs.
     */
    private val presenter: BeforePaymentInfoPresenter by moxyPresenter {
        App.component.beforePaymentInfoPresenter().also { infoPresenter ->
            val screenArgs = arguments?.let { bundle ->
                // The typed getter is only available from API 33
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("args_key", CalculationScreenArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("args_key") as? CalculationScreenArgs
                }
            }
            infoPresenter.setScreenArgs(screenArgs.returnOrThrow())
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        PaymentCardBinding.inflate(inflater, parent, false)

    /**
     * Nothing happens when the parent is not a MeldetroFlowFragment, because as? yields null and
     * the call is skipped.
     */
    override fun tryClose() {
        (parentFragment as? MeldetroFlowFragment)?.requestPaymentCalculation()
    }

    override fun goBack() {
        parentFragmentManager.popBackStack()
    }

    override fun onViewReady() {
        binding.apply {
            imageSecond.setOnClickListener { presenter.onConfirmClick() }
            imageSecond.visibility = View.VISIBLE

            imageFirst.setOnClickListener { presenter.onInfoClick() }
        }
    }

    protected fun showCalculationScreen(args: CalculationScreenArgs) {
        // Every info screen adds the calculation screen under this same back stack name.
        addFragment(
            idLayout = R.id.container,
            fragment = MeldetroCalculationFragment.newInstance(args),
            backStackId = "MeldetroCalculationFragment"
        )
    }
}
