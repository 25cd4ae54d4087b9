/*
 * Fills the shared payment-card layout for the gas filling step with the unchanged fuel name and
 * the column label, and makes part of the message a link. The link opens a document screen with
 * the gas filling rules, and the button moves on to the calculation screen.
 */
package app.calculation.view

import app.arguments.setArgs
import app.common.setClickableText
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter

class GasFillingInfoFragment : MeldetroInfoFragment() {

    override fun setupView(args: CalculationScreenArgs) {
        binding.apply {
            textFourth.text = args.fuelName
            textThird.text = getString(R.string.meldetro_before_payment_column_informer, args.columnName)

            imageThird.setImageResource(R.drawable.ic_meldetro_fuel_image)
            textFirst.setText(R.string.meldetro_before_gas_filling_title)
            // The second string is passed as the clickable part, and its onClick opens the rules
            // document.
            textSecond.setClickableText(
                getString(R.string.meldetro_before_gas_filling_message),
                getString(R.string.meldetro_before_gas_filling_message_clickable),
                onClick = { openGasFillingRules() }
            )

            button.setText(R.string.button_common_next)
            button.setOnClickListener { showCalculationScreen(args) }
        }
    }

    /**
     * Builds the intent from requireContext(), so the fragment must be attached when this runs, or
     * requireContext throws.
     */
    private fun openGasFillingRules() {
        val intent = DocumentActivity.createIntent(
            requireContext(),
            title = getString(R.string.title_meldetro_gas_filling_rules),
            type = DocumentPresenter.Type.MELDETRO_GAS_FILLING_RULES
        )

        startActivity(intent)
    }

    companion object {

        fun create(args: CalculationScreenArgs) =
            GasFillingInfoFragment().apply { setArgs(args) }
    }
}
