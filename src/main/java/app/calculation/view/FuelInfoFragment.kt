/*
 * Fills the shared payment-card layout for the fuel step with the fuel name, the column label, a
 * fixed image and texts, and a button that opens the calculation screen with the same arguments.
 */
package app.calculation.view

import app.arguments.setArgs
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs

class FuelInfoFragment : MeldetroInfoFragment() {

    override fun setupView(args: CalculationScreenArgs) {
        binding.apply {
            // The name is uppercased here, while the gas filling variant shows it as given.
            textFourth.text = args.fuelName.uppercase()
            textThird.text = getString(R.string.meldetro_before_payment_column_informer, args.columnName)

            imageThird.setImageResource(R.drawable.ic_meldetro_before_image_3)
            textFirst.setText(R.string.meldetro_before_payment_first_title)
            textSecond.setText(R.string.meldetro_before_payment_first_message)

            button.setText(R.string.meldetro_before_payment_button)
            button.setOnClickListener { showCalculationScreen(args) }
        }
    }

    companion object {

        fun create(args: CalculationScreenArgs) =
            FuelInfoFragment().apply { setArgs(args) }
    }
}
