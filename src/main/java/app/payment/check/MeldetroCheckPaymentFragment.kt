/*
 * Shows a payment-check card whose texts, fuel row and back arrow are set by a Moxy presenter
 * through the PaymentCheckView callbacks. The presenter comes from the app component and gets the
 * PaymentArgs stored in the fragment arguments before Moxy receives it. Back-icon taps go to the
 * presenter, and the navigation callbacks forward to the enclosing MeldetroFlowFragment when there
 * is one.
 */
package app.payment.check

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.arguments.setArgs
import app.base4.BaseViewBindingFragment
import app.meldetro.view.MeldetroFlowFragment
import app.ui.binding.InfoCardBinding
import common.requireValue
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.payment.check.MeldetroCheckPaymentPresenter
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App

class MeldetroCheckPaymentFragment :
    BaseViewBindingFragment<InfoCardBinding>(),
    PaymentCheckView {

    private val presenter by moxyPresenter {
        val paymentPresenter: MeldetroCheckPaymentPresenter = App.appComponent().meldetroCheckPaymentPresenter()
        // args is null when there are no arguments, no "args_key" entry, or a value that is not
        // PaymentArgs, and that null is passed on to requireValue.
        val args = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; older releases use the deprecated
                // untyped read and a safe cast.
                bundle.getParcelable("args_key", PaymentArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("args_key") as? PaymentArgs
            }
        }
        // Args are set before the factory returns, so the presenter holds them before Moxy
        // attaches this view.
        paymentPresenter.setArgs(args.requireValue())
        paymentPresenter
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): InfoCardBinding {
        return InfoCardBinding.inflate(inflater, container, false)
    }

    /**
     * This does nothing when the fragment is not hosted inside a MeldetroFlowFragment.
     */
    override fun tryGoToPayments() {
        (parentFragment as? MeldetroFlowFragment)?.requestFuelingStart()
    }

    /**
     * This does nothing when the parent is not a MeldetroFlowFragment.
     */
    override fun checkOrder(args: PaymentArgs) {
        (parentFragment as? MeldetroFlowFragment)?.submitPaymentArgs(args)
    }

    fun onNextStep() {
        presenter.showTitle()
    }

    fun onRetry() {
        presenter.onPaymentDone()
    }

    override fun showFuelNameAndFuelPriceInfo(fuelName: String, fuelPriceInfo: String) {
        // The fuel row puts the name at its start and the price info at its end.
        binding.entitiesAdapter2.setStartText(fuelName)
        binding.entitiesAdapter2.setEndText(fuelPriceInfo)
    }

    override fun showTitle(title: String) {
        binding.valueView.text = title
    }

    override fun showBody(body: String) {
        binding.subtitleView.text = body
    }

    override fun showBackArrow() {
        binding.iconView.visibility = View.VISIBLE
    }

    override fun onViewReady() {
        // Only this registers the click handler; showBackArrow changes visibility alone.
        binding.iconView.setOnClickListener(::onBackClick)
    }

    /**
     * The unused view parameter lets this function match View.OnClickListener for the method
     * reference.
     */
    private fun onBackClick(view: View) {
        presenter.onSecondaryAction()
    }

    companion object {

        fun newInstance(args: PaymentArgs): MeldetroCheckPaymentFragment =
            MeldetroCheckPaymentFragment().also { it.setArgs(args) }

    }

}
