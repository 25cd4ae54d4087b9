/*
 * Shows a Lottie status layout while a presenter, created through moxyPresenter from the app
 * component, drives the screen through the PrepayView callbacks. Each callback sends the user on:
 * one opens the fines list in MainActivity, the other opens PrepayActivity for fines. Both start
 * the next activity first and then finish the host activity, so this screen is not returned to.
 */
package app.prepay

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.ui.binding.LottieStatusBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.main.MainActivity
import ru.syredex.android.prepay.PrepayActivity

class FinesPreloadFragment : BaseViewBindingFragment<LottieStatusBinding>(), PrepayView {

    private val presenter by moxyPresenter { App.appComponent().finesPreloadPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LottieStatusBinding.inflate(inflater, container, false)

    override fun openFinelistScreen() {
        // Passes the "tag_fines" tag with clearTask set.
        startActivity(MainActivity.createIntent(requireActivity(), "tag_fines", clearTask = true))
        requireActivity().finish()
    }

    override fun openPrepayScreen(
        finesIds: List<Long>,
        openFrom: String,
        ordersIds: List<Long>
    ) {
        // The fine and order id lists and openFrom are passed through unchanged, the debt type is
        // fixed to FINE, and auth is skipped.
        startActivity(
            PrepayActivity.buildIntent(
                context = requireActivity(),
                debtType = DebtType.FINE,
                fineIds = finesIds,
                orderIds = ordersIds,
                openFrom = openFrom,
                clickEvent = requireActivity().getString(2131952132),
                isSkipAuth = true
            )
        )
        requireActivity().finish()
    }

    /**
     * Returns true for every back press.
     */
    override fun interceptBackPress() = true

}
