/*
 * Form for adding an organization by hand, acting as a passive Moxy view: field edits, the type
 * pick and the submit tap go to the presenter, which calls back into the view methods here to fill
 * the type, toggle the registration number, enable submit, show loading or errors and close.
 */
package registration.organization.manual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.ui.binding.FormScreenBinding2
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.top.adding.AddingActivity

class AddManualOrganizationFragment : BaseViewBindingFragment<FormScreenBinding2>(), AddManualOrganizationView {

    /**
     * Built from the app component on first access and held by Moxy's presenter delegate.
     */
    private val presenter by moxyPresenter { App.appComponent().addManualOrganizationPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FormScreenBinding2.inflate(inflater, parent, false)

    override fun onViewReady() {
        binding.toolbar.apply {
            title = getString(R.string.registration_organization_add_manual_title)
            setNavigationOnClickListener { presenter.onCloseClick() }
        }

        binding.fourthLayout.editText?.setOnClickListener { presenter.showHelp() }
        // Each change reports the whole field text, using an empty string when the edit text or
        // its text is null.
        UiUtils.addTextChangedListener(binding.thirdLayout) { _, _, _, _ ->
            presenter.onNameChanged(binding.thirdLayout.editText?.text?.toString() ?: "")
        }
        UiUtils.addTextChangedListener(binding.firstLayout) { _, _, _, _ ->
            presenter.onInnChanged(binding.firstLayout.editText?.text?.toString() ?: "")
        }
        UiUtils.addTextChangedListener(binding.secondLayout) { _, _, _, _ ->
            presenter.onRegistrationNumberChanged(binding.secondLayout.editText?.text?.toString() ?: "")
        }
        binding.actionButton.setOnClickListener { presenter.submit() }
    }

    override fun setTypeName(name: String) {
        binding.fourthLayout.editText?.setText(name)
    }

    override fun setRegistrationNumberEnabled(visible: Boolean) {
        binding.secondLayout.isVisible = visible

        // Hiding also empties the field so a hidden number keeps no stale text.
        if (!visible) binding.secondLayout.editText?.text?.clear()
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.actionButton.run {
            isEnabled = enabled
            // Background tint and text color switch together with the enabled state.
            UiUtils.setTintRes(this, if (enabled) R.color.secondarySurface else R.color.secondarySurfaceDisabled)
            UiUtils.setTextColorRes(this, if (enabled) R.color.onSecondarySurface else R.color.onSecondarySurfaceDisabled)
        }
    }

    override fun showHelpDialog() {
        // Returns without showing anything when the fragment is detached or the field has no edit
        // text.
        val context = context ?: return
        val anchor = binding.fourthLayout.editText ?: return

        PopupMenu(context, anchor).apply {
            inflate(R.menu.registration_type)
            setOnMenuItemClickListener { menuItem ->
                presenter.onTypeSelected(menuItem.itemId, menuItem.title.toString())
                true
            }
            show()
        }
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun closeScreen() {
        activity?.onBackPressed()
    }

    override fun showError(payload: Bundle) {
        val context = context ?: return

        UiUtils.showToast(context, UiUtils.getErrorMessage(payload, context))
    }

    /**
     * Unlike closeScreen, which goes through the activity's back press, this calls
     * AddingActivity.handleBackPressed directly; the cast throws if another non-null activity
     * hosts the fragment.
     */
    override fun finishScreen() {
        (activity as AddingActivity?)?.handleBackPressed()
    }
}
