/*
 * Information sheet with a toolbar and a submit button, both of which dismiss it. newInstance
 * stores a single flag in the arguments. When the flag is true, the view swaps four labels for
 * tax-specific texts and reports a screen view to analytics; otherwise the layout's own texts
 * stay.
 */
package app.payment.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.common.tintDrawableRes
import app.dialog2.ViewBindingDialogFragment
import app.ui.binding.DetailSheetBinding
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class TaxInfoDialog : ViewBindingDialogFragment<DetailSheetBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DetailSheetBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.includedBlock.toolbar) {
            setNavigationOnClickListener(::dismissFromToolbar)
            setNavigationIcon(R.drawable.ic_close)
            setTitle(R.string.toolbar_label_information)
            navigationIcon?.tintDrawableRes(context, R.color.icons_onSurface)
        }
        binding.submitButton.setOnClickListener(::dismissFromButton)
        // Missing arguments and a missing key both count as false. The check runs on every
        // onViewCreated, so the screen is tracked again each time the view is recreated.
        if (arguments?.getBoolean(ARGUMENT_IS_TAX, false) == true) {
            binding.labelFifth.text = getString(R.string.texts_whatTaxFilesForFifth)
            binding.labelFourth.text = getString(R.string.texts_whatTaxFilesForFourth)
            binding.labelEighth.text = getString(R.string.texts_whatTaxFilesForEighth)
            binding.labelSeventh.text = getString(R.string.texts_whatTaxFilesForSeventh)
            App.appComponent().analyticsTracker().trackScreen(R.string.screen_prepay_whatTaxFilesFor)
        }
    }

    private fun dismissFromToolbar(view: View) = dismiss()

    private fun dismissFromButton(view: View) = dismiss()

    companion object {

        private const val ARGUMENT_IS_TAX = "argument_is_tax"

        // The flag goes into the arguments rather than a field, so it survives the fragment being
        // recreated by the system.
        fun newInstance(isTaxFilesMessage: Boolean) = TaxInfoDialog().apply {
            arguments = bundleOf(ARGUMENT_IS_TAX to isTaxFilesMessage)
        }
    }
}
