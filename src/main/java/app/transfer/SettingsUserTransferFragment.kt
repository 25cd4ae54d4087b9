/*
 * Settings screen for the transfer switch. The fragment draws whatever state the Moxy presenter
 * sends through showTransferCodeWithInfo, and it forwards switch toggles and toolbar back
 * navigation. The presenter receives the fragment's argument bundle when Moxy builds it, and
 * newInstance is where that bundle is filled.
 */
package app.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base4.BaseViewBindingFragment
import app.common.getColorCompat
import app.ui.binding.SettingsUserTransferBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.settings.usertransfer.SettingsUserTransferPresenter

class SettingsUserTransferFragment : BaseViewBindingFragment<SettingsUserTransferBinding>(), TransferCodeView {

    /**
     * Falls back to an empty bundle when the fragment was created without arguments, so
     * setArguments never receives null.
     */
    private val presenter: SettingsUserTransferPresenter by moxyPresenter {
        App.appComponent().settingsUserTransferPresenter().also { presenter ->
            val args = arguments ?: Bundle.EMPTY
            presenter.setArguments(args)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsUserTransferBinding {
        return SettingsUserTransferBinding.inflate(inflater, container, false)
    }

    override fun onBindViews(view: View) {
        binding.toolbarLayout.toolbar.apply {
            title = getString(R.string.user_transfer_sub_title)
            setNavigationOnClickListener(::onBackClick)
        }

        // This listener also fires when showTransferCodeWithInfo sets isChecked and the state
        // actually changes, so the presenter hears programmatic updates too.
        binding.switchTransfer.setOnCheckedChangeListener(::onSwitchChanged)
    }

    override fun showTransferCodeWithInfo(isEnabled: Boolean, info: String?) {
        val context = requireContext()

        // When enabled, both title and info text use redColor and the warning is shown; when
        // disabled, they use dividingColor and the warning is hidden.
        val infoColorRes = if (isEnabled) R.color.redColor else R.color.dividingColor
        val infoColor = context.getColorCompat(infoColorRes)

        binding.tvTitle.setTextColor(infoColor)
        binding.tvInfo.setTextColor(infoColor)
        binding.tvInfo.text = info
        binding.switchTransfer.isChecked = isEnabled
        binding.tvWarning.isVisible = isEnabled
    }

    private fun onBackClick(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onSwitchChanged(view: CompoundButton, isChecked: Boolean) {
        presenter.onTransferToggled(isChecked)
    }

    companion object {
        fun newInstance(isFromSettings: Boolean): SettingsUserTransferFragment {
            val fragment = SettingsUserTransferFragment()
            // The flag is stored under argument_is_from_settings and reaches the presenter as part
            // of the whole bundle.
            fragment.arguments = bundleOf(
                "argument_is_from_settings" to isFromSettings
            )

            return fragment
        }
    }
}
