/*
 * Shows fuelling progress as text pushed in by a Moxy presenter: title, subtitle, column, and fuel
 * with its price. The presenter comes from the app component and is given the PaymentArgs read
 * from the fragment arguments before it is returned, so the fragment is meant to be created
 * through newInstance, which attaches them.
 */
package meldetro.payment

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.arguments.setArgs
import app.base4.BaseViewBindingFragment
import app.common.returnOrThrow
import app.ui.binding.FuelingProcessBinding
import fuelingprocess.FuelingProcessView
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.after_payment.process.FuelingProcessPresenter
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App

class FuelingProcessFragment : BaseViewBindingFragment<FuelingProcessBinding>(), FuelingProcessView {

    companion object {
        fun newInstance(args: PaymentArgs): FuelingProcessFragment {
            return FuelingProcessFragment().apply { setArgs(args) }
        }
    }

    private val presenter: FuelingProcessPresenter by moxyPresenter {
        val fuelingPresenter = App.appComponent().fuelingProcessPresenter()
        // Reads the parcel under args_key; on older releases an object of another type becomes
        // null through the safe cast instead of throwing.
        val paymentArgs = arguments?.let {
            // The typed getParcelable overload is only available from API 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("args_key", PaymentArgs::class.java)
            } else {
                val parcelable: Parcelable? = it.getParcelable("args_key")
                parcelable as? PaymentArgs
            }
        }
        // Missing or mistyped arguments leave paymentArgs null, and that value goes to
        // returnOrThrow before setArgs.
        fuelingPresenter.setArgs(paymentArgs.returnOrThrow())
        fuelingPresenter
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FuelingProcessBinding {
        return FuelingProcessBinding.inflate(inflater, container, false)
    }

    override fun showSubtitle(description: String) {
        binding.descriptionView.text = description
    }

    override fun showColumn(body: String) {
        binding.bodyView.text = body
    }

    /**
     * Fuel name and price info fill the start and end sides of one row.
     */
    override fun showFuel(fuelName: String, fuelPriceInfo: String) {
        binding.fuelView.setStartText(fuelName)
        binding.fuelView.setEndText(fuelPriceInfo)
    }

    override fun showTitle(title: String) {
        binding.titleView.text = title
    }
}
