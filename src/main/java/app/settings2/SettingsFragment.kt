/*
 * Settings screen that wires its buttons to a presenter and opens sub-screens when the presenter
 * asks. The presenter calls the setup methods to attach click listeners and set button visibility.
 * Each click goes to the presenter, which may call an open method, and replaceFragment then swaps
 * the activity's container. Back presses are always consumed here and handed to the presenter,
 * which can call backPressed to finish the activity.
 */
package app.settings2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import autopayment.AutoPaymentFragment
import app.base4.BaseViewBindingFragment
import app.ui.binding.SettingsBinding
import moxy.ktx.moxyPresenter
import notification.SettingsNotificationFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import app.transfer.SettingsUserTransferFragment

class SettingsFragment :
    BaseViewBindingFragment<SettingsBinding>(),
    SettingsView {

    companion object

    /**
     * Built lazily from the app component; restoreState receives the fragment arguments, which may
     * be null.
     */
    private val presenter by moxyPresenter {
        App.component
            .settingsPresenter()
            .apply { restoreState(arguments) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        return SettingsBinding.inflate(inflater, container, false)
    }

    override fun updateSettingValueInBundle() {
        // Sets the flag in the arguments to false so later reads of this bundle see it off.
        // Nothing happens when the fragment has no arguments.
        arguments?.putBoolean("argument_is_open_notification_settings", false)
    }

    override fun setupToolbar() {
        binding.toolbar.run {
            title = getString(R.string.settings_title)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
    }

    /**
     * Finishes the whole activity instead of popping a fragment from the back stack.
     */
    override fun backPressed() {
        activity?.finish()
    }

    override fun setupNotificationButton() {
        binding.notificationButton.setOnClickListener { presenter.onNotificationsClick() }
    }

    override fun setupAutoPaymentButton(isVisible: Boolean) {
        binding.autoPaymentButton.run {
            setOnClickListener { presenter.onAutoPaymentClick() }
            // The this. prefix is needed because the parameter shadows the view's isVisible
            // property.
            this.isVisible = isVisible
        }
    }

    override fun setupUserTransferButton(isVisible: Boolean) {
        binding.userTransferButton.apply {
            setOnClickListener { presenter.onUserTransferClick() }
            this.isVisible = isVisible
        }
    }

    /**
     * Always returns true, so the press counts as handled; the presenter decides the outcome.
     */
    override fun interceptBackPress() = true.also { presenter.onBackPressed() }

    override fun openNotificationScreen(isOpenPushDetails: Boolean, isAskForNotificationsPermission: Boolean) {
        replaceFragment(SettingsNotificationFragment.create(isOpenPushDetails, isAskForNotificationsPermission))
    }

    override fun openAutoPaymentScreen() {
        replaceFragment(AutoPaymentFragment())
    }

    override fun openUserTransferScreen() {
        replaceFragment(
            SettingsUserTransferFragment.newInstance(isFromSettings = true)
        )
    }

    private fun replaceFragment(fragment: Fragment) {
        // Replaces the activity's container and adds the change to the back stack, so back returns
        // to settings using the two reverse animations. The whole chain is skipped when the
        // fragment has no activity.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            ?.replace(R.id.container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }
}
