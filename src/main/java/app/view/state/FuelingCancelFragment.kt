/*
 * Shows a fueling-cancel card whose presenter is built from screen arguments read from the
 * fragment bundle under "args_key" and unwrapped with returnOrThrow. Clicks on the three controls
 * go to the presenter. The presenter calls back into the view to show the description text, return
 * to the fuel type screen, or ask the parent flow fragment to recalculate payment. The arguments
 * must be in the bundle before the presenter is first created.
 */
package app.view.state

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.arguments.setArgs
import app.base4.BaseViewBindingFragment
import app.meldetro.view.MeldetroFlowFragment
import app.common.returnOrThrow
import app.ui.binding.ActionCardBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs
import ru.syredex.android.common.app.App

class FuelingCancelFragment : BaseViewBindingFragment<ActionCardBinding>(), DescriptionView {

    private val presenter by moxyPresenter {
        App.component().fuelingCancelPresenter().apply {
            // API 33 added the typed getParcelable overload; older versions use the untyped call
            // with a safe cast, so a value of another type becomes null.
            val screenArgs = this@FuelingCancelFragment.arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("args_key", FuelingCancelScreenArgs::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("args_key") as? FuelingCancelScreenArgs
                }
            }
            setArgs(screenArgs.returnOrThrow())
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ActionCardBinding {
        return ActionCardBinding.inflate(inflater, container, false)
    }

    override fun goBackToFuelTypes() {
        // The empty bundle means a listener for this request key learns only that the cancel
        // happened.
        setFragmentResult("fueling_cancel_request_key", Bundle.EMPTY)
        // Flag 0 pops the entries above the "FuelTypeFragment" entry and leaves that entry on top.
        parentFragmentManager.popBackStack("FuelTypeFragment", 0)
    }

    override fun showDescription(desc: String) =
        binding.run {
            subtitleText.text = desc
        }

    /**
     * Does nothing when the parent is not a MeldetroFlowFragment.
     */
    override fun tryToClose() {
        (parentFragment as? MeldetroFlowFragment)?.requestPaymentCalculation()
    }

    override fun onViewReady() {
        binding.run {
            // The action button asks to close, the second icon confirms the cancel and the first
            // icon dismisses.
            actionButton.setOnClickListener {
                presenter.onCloseRequested()
            }
            iconSecond.setOnClickListener {
                presenter.onCancelConfirmed()
            }
            iconFirst.setOnClickListener {
                presenter.onDismissClicked()
            }
        }
    }

    companion object {
        fun newInstance(args: FuelingCancelScreenArgs): FuelingCancelFragment {
            return FuelingCancelFragment().apply {
                setArgs(args)
            }
        }
    }
}
