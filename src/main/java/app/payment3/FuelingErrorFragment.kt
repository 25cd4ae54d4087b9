/*
 * Shows a fueling or payment error screen and sends its two buttons to presenters. A
 * FuelingErrorPresenter, built lazily and given the FuelingErrorScreenArgs read from the
 * fragment's arguments, drives the screen through the PaymentView methods, which write the title,
 * fuel, sum and error texts into the binding. Retry goes to that presenter and the support link
 * goes to a separate SupportPresenter. Each goBack method posts an empty fragment result under its
 * own request key, then unwinds the parent back stack to a named entry.
 */
package app.payment3

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.base4.BaseViewBindingFragment
import app.ui.binding.FragmentFuelingErrorBinding
import common.requireValue
import app.common.setTextOrHide
import app.arguments.setArgs
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorPresenter
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs
import ru.syredex.android.common.app.App
import ru.syredex.android.support.SupportPresenter

class FuelingErrorFragment : BaseViewBindingFragment<FragmentFuelingErrorBinding>(), PaymentView {

    private val presenter: FuelingErrorPresenter by MoxyKtxDelegate(
        mvpDelegate,
        FuelingErrorPresenter::class.java.name + ".presenter"
    ) {
        // The factory block gets the presenter from the app component and hands it its screen args
        // before returning it, so the presenter has its args before any view call.
        val fuelingErrorPresenter = App.appComponent().fuelingErrorPresenter()
        val args = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("args_key", FuelingErrorScreenArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? FuelingErrorScreenArgs
            }
        }
        // Any of those null cases reaches requireValue here, while the presenter is being created.
        fuelingErrorPresenter.setArgs(args.requireValue())
        fuelingErrorPresenter
    }

    private val supportPresenter: SupportPresenter by MoxyKtxDelegate(
        mvpDelegate,
        SupportPresenter::class.java.name + ".presenter"
    ) { App.appComponent().supportPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFuelingErrorBinding {
        return FragmentFuelingErrorBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        binding.run {
            tvSupport.setOnClickListener { onSupportClicked() }
            btnRetry.setOnClickListener { onRetryClicked() }
        }
    }

    override fun showTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     * Fuel name and price info go into the two ends of one view, not into two views.
     */
    override fun showFuelNameAndFuelPriceInfo(fuelName: String, fuelPriceInfo: String) {
        with(binding.tvFuelName) {
            setStartText(fuelName)
            setEndText(fuelPriceInfo)
        }
    }

    /**
     * Sum, error title and error message are nullable, and null is passed through unchanged to
     * setTextOrHide.
     */
    override fun showSum(sum: String?) {
        binding.tvSum.setTextOrHide(sum)
    }

    override fun showErrorTypeTitle(errorTypeTitle: String?) {
        binding.tvError.setTextOrHide(errorTypeTitle)
    }

    override fun showErrorMessage(errorMessage: String?) {
        binding.tvErrorMessage.setTextOrHide(errorMessage)
    }

    override fun goBackToFuelTypes() {
        // The bundle carries no data and only signals the request key. popBackStack with flags 0
        // removes every entry above FuelTypeFragment and keeps that entry on the stack.
        setFragmentResult("fueling_error_request_key", Bundle.EMPTY)
        parentFragmentManager.popBackStack("FuelTypeFragment", 0)
    }

    override fun goBackToPaymentTypes() {
        // Same steps as goBackToFuelTypes, with the payment request key and
        // MeldetroCalculationFragment as the entry to return to.
        setFragmentResult("payment_error_request_key", Bundle.EMPTY)
        parentFragmentManager.popBackStack("MeldetroCalculationFragment", 0)
    }

    private fun onRetryClicked() {
        presenter.onActionClicked()
    }

    private fun onSupportClicked() {
        supportPresenter.onVkClicked()
    }

    companion object {
        /**
         * The presenter factory above reads its args from this fragment's arguments bundle, and it
         * reads them under args_key.
         */
        fun createFragment(args: FuelingErrorScreenArgs): FuelingErrorFragment {
            return FuelingErrorFragment().apply { setArgs(args) }
        }
    }
}
