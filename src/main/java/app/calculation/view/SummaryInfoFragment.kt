/*
 * Fills the shared payment-card layout for the summary step with a column title and a line that
 * joins the uppercased fuel name with its formatted price. It also sets a fixed image and texts,
 * and a button that opens the calculation screen.
 */
package app.calculation.view

import app.arguments.setArgs
import app.common.formatAmountResources
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs

class SummaryInfoFragment : MeldetroInfoFragment() {

    override fun setupView(args: CalculationScreenArgs) {
        binding.apply {
            textFourth.text = getString(R.string.meldetro_before_payment_column_title, args.columnName)
            // The price is formatted with the fragment's resources before it goes in as the second
            // format argument, after the uppercased fuel name.
            textThird.text = getString(
                R.string.meldetro_before_summary_payment_title,
                args.fuelName.uppercase(),
                args.fuelPrice.formatAmountResources(resources)
            )

            imageThird.setImageResource(R.drawable.ic_meldetro_summary_payment_image)
            textFirst.setText(R.string.meldetro_before_summary_title)
            textSecond.setText(R.string.meldetro_before_summary_message)

            button.setText(R.string.button_common_next)
            button.setOnClickListener { showCalculationScreen(args) }
        }
    }

    companion object {

        fun create(args: CalculationScreenArgs) =
            SummaryInfoFragment().apply { setArgs(args) }
    }
}
