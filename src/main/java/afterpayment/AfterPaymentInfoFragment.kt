/*
 * Fills the shared after-payment layout for a fuel purchase: the order date from columnName, the
 * fuel name, the kopeck price formatted as rubles, a fuel icon, title, in-progress status and a
 * station description made visible.
 */
package afterpayment

import androidx.core.view.isVisible
import app.arguments.setArgs
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import app.common.formatAmountResources

class AfterPaymentInfoFragment : BaseAfterPaymentInfoFragment() {

    override fun showInfo(args: PaymentArgs) = with(binding) {
        dateText.text = getString(R.string.payment_order_date, args.columnName)
        pointsSeparated.setStartText(args.fuelName)
        pointsSeparated.setEndText(getString(R.string.amount_rub, formatAmountResources(args.fuelPriceInKopecks, resources)))

        iconImage.setImageResource(R.drawable.ic_benz_success)
        titleText.setText(R.string.after_payment_title)
        amountText.setText(R.string.benz_in_progress)
        tvDescription.isVisible = true
        tvDescription.setText(R.string.after_payment_fuel_station)
    }

    companion object {
        /**
         * Attaches the args to the new fragment through setArgs before it is shown.
         */
        fun newInstance(args: PaymentArgs): AfterPaymentInfoFragment {
            return AfterPaymentInfoFragment().apply { setArgs(args) }
        }
    }
}
