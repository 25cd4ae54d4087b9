/*
 * Shows the paid-order screen. The presenter is built from an OrderInfoPaidArgs read from the
 * arguments bundle under "args_key", and newInstance fills that bundle from a date string. The
 * date view is filled and shown when showDate, the ShowDateView callback, is called. A second
 * presenter handles taps on the description link.
 */
package app.date.view

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.common.setClickableText
import app.ui.binding.OrderInfoPaidBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.details.info.inner.order.paid.OrderInfoPaidArgs

class OrderInfoPaidFragment : BaseViewBindingFragment<OrderInfoPaidBinding>(), ShowDateView {

    /**
     * requireNotNull throws if there are no arguments or the parcelable is missing or of another
     * type, so create this fragment through newInstance.
     */
    private val presenter by moxyPresenter {
        App.appComponent.orderInfoPaidPresenter().apply {
            val args = arguments?.let {
                // API 33 and later use the typed getParcelable; older versions read it untyped and
                // use a safe cast, so a wrong type gives null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("args_key", OrderInfoPaidArgs::class.java)
                } else {
                    it.getParcelable<Parcelable>("args_key") as? OrderInfoPaidArgs
                }
            }
            setArgs(requireNotNull(args))
        }
    }

    private val supportPresenter by moxyPresenter { App.appComponent.supportPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): OrderInfoPaidBinding {
        return OrderInfoPaidBinding.inflate(inflater, container, false)
    }

    override fun onBindViews(view: View) {
        with(view) {
            with(binding) {
                val unitedText = getString(R.string.your_fine_will_be_uploaded)
                val linkedText = getString(R.string.united_group_vkontakte)
                // Passes the full description and the linked phrase to setClickableText; the tap
                // handler forwards to supportPresenter.onVkClicked().
                tvDescription.setClickableText(unitedText, linkedText, isLinkUnderlined = true) {
                    supportPresenter.onVkClicked()
                }
            }
        }
    }

    override fun showDate(date: String) {
        with(binding.tvDate) {
            text = date
            // Visibility is set here so the date view appears only once a date is delivered.
            visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The key must match "args_key" read in the presenter factory.
         */
        fun newInstance(date: String) =
            OrderInfoPaidFragment().apply { arguments = androidx.core.os.bundleOf("args_key" to OrderInfoPaidArgs(date)) }
    }
}
