/*
 * Shows an address form with street, building and flat fields and sends their text to the
 * presenter for validation. The presenter answers through showErrors, with one flag per field, or
 * through openThanks, which shows a thanks dialog. Typing in a field clears only that field's
 * error, so any errors still showing were set by the last showErrors call. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package app.feature.thanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.base.CommunalThanksFragment
import app.base4.BaseFragment
import app.common.UiUtils
import app.ui.binding.EditFormFragmentBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class CommunalFragment : BaseFragment(R.layout.edit_form_fragment), ThanksView {

    private var _binding: EditFormFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding
        get() = _binding!!

    private val presenter by moxyPresenter { App.component().communalPresenter() }

    private fun setupTextWatchers() {
        with(binding) {
            // Each watcher clears the error of its own field only.
            UiUtils.addTextChangedListener(tilStreet) { _, _, _, _ -> UiUtils.setError(tilStreet, false) }
            UiUtils.addTextChangedListener(tilBuilding) { _, _, _, _ -> UiUtils.setError(tilBuilding, false) }
            UiUtils.addTextChangedListener(tilFlat) { _, _, _, _ -> UiUtils.setError(tilFlat, false) }

            // Submit the address from the keyboard's "done" action on the last field
            tilFlat.editText?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitAddress()
                    // Returning true marks the IME action as handled; any other action returns
                    // false so the default handling still runs.
                    true
                } else false
            }
        }
    }

    /**
     * Passes the three texts in the order street, building, flat.
     */
    private fun submitAddress() = with(binding) {
        presenter.validateAddress(
            UiUtils.getText(tilStreet),
            UiUtils.getText(tilBuilding),
            UiUtils.getText(tilFlat)
        )
    }

    /**
     * A true flag turns on the error for its field, so (false, true, false) marks only the
     * building field.
     */
    override fun showErrors(street: Boolean, house: Boolean, flat: Boolean) {
        with(binding) {
            UiUtils.setError(tilStreet, street)
            UiUtils.setError(tilBuilding, house)
            UiUtils.setError(tilFlat, flat)
        }
    }

    override fun openThanks() {
        // Shown without a tag through the parent's fragment manager.
        CommunalThanksFragment().show(parentFragmentManager, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditFormFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val resources = toolbar.resources

            val title = resources.getString(R.string.add_counters_to_receive_notifications)
            toolbar.title = title

            // The navigation icon calls onSubmit, while the button and keyboard go through
            // validateAddress.
            toolbar.setNavigationOnClickListener { presenter.onSubmit() }
            submitButton.setOnClickListener { submitAddress() }
        }

        // Called after the binding is inflated, because the watchers use binding.
        setupTextWatchers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held by the
        // fragment.
        _binding = null
    }
}
