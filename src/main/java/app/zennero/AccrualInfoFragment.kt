/*
 * Shows one of two explanatory texts, chosen by the InfoType parcelable under extra_type.
 * FINE_ADDITIONAL_ACCRUAL selects the additional-accrual text, which is also the default when the
 * arguments or the value are missing, and any other type selects the accrual-info text.
 */
package app.zennero

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import app.base4.BaseFragment
import ru.syredex.android.R
import ru.syredex.android.fines.details.info.InfoPresenter

class AccrualInfoFragment : BaseFragment(2131558569) {

    override fun onBindViews(view: View) {
        with(view) {
            // Bundle.getParcelable(String, Class) exists only from API 33
            val type = arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("extra_type", InfoPresenter.InfoType::class.java)
                } else {
                    // On older APIs a parcel of another class becomes null through the safe cast
                    // and so falls back to the default.
                    args.getParcelable<Parcelable>("extra_type") as? InfoPresenter.InfoType
                }
            } ?: InfoPresenter.InfoType.FINE_ADDITIONAL_ACCRUAL
            findViewById<TextView>(R.id.tvInfoText)!!.setText(
                when (type) {
                    InfoPresenter.InfoType.FINE_ADDITIONAL_ACCRUAL -> R.string.fine_additional_accrual
                    else -> R.string.tin_gis_gmp_accrual_info
                }
            )
        }
    }

    companion object Factory {
        /**
         * The caller's bundle is attached as is.
         */
        fun newInstance(arguments: Bundle): AccrualInfoFragment = AccrualInfoFragment().apply {
            this.arguments = arguments
        }
    }
}
