/*
 * Shows a registration step for an organization linked to a car: a header with title, subtitle and
 * an optional background image, plus a continue button. The presenter is built from the app
 * component and initialized with the fragment arguments. It then calls back into the view to show
 * or hide a progress overlay, enable the button, show dialogs, or move on. It moves on either to
 * the main activity or to the add-DL destination. The status bar is turned dark while the screen
 * is shown and set back to transparent just before each of those two exits.
 */
package ru.syredex.android.registration.inner.organization.bycar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import base.BaseMvpGenericFragment
import databinding.GetOrganizationByCarBinding
import app.common.createDialog
import app.common.showDialog
import ui.text.setFragmentStatusBarColor
import imageext.setImage
import moxy.ktx.moxyPresenter
import organizationview.GetOrganizationByCarView
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.inner.dl.AddDlFragment
import ru.zengalt.fines.R

class GetOrganizationByCarFragment : BaseMvpGenericFragment<GetOrganizationByCarBinding>(),
    GetOrganizationByCarView {

    companion object Factory {

        /**
         * Returns a fragment whose arguments come from createArguments with the same four values.
         */
        fun newInstance(
            type: RegistrationActivity.RegistrationType,
            isAddOrganization: Boolean,
            carId: Long,
            openNotificationSettings: Boolean
        ): GetOrganizationByCarFragment {
            return GetOrganizationByCarFragment().apply {
                arguments = createArguments(
                    type = type,
                    isAddOrganization = isAddOrganization,
                    carId = carId,
                    openNotificationSettings = openNotificationSettings
                )
            }
        }

        /**
         * Stores the registration type as type.value rather than the enum itself;
         * openNotificationSettings defaults to false when left out.
         */
        fun createArguments(
            type: RegistrationActivity.RegistrationType,
            isAddOrganization: Boolean,
            carId: Long,
            openNotificationSettings: Boolean = false
        ): Bundle {
            return bundleOf(
                "argument_type" to type.value,
                "argument_is_add_organization" to isAddOrganization,
                "argument_car_id" to carId,
                "argument_open_notification_settings" to openNotificationSettings
            )
        }
    }

    private val presenter by moxyPresenter {
        App.appComponent().getOrganizationByCarPresenter().apply {
            // Receives the fragment's arguments as they are, with no empty-bundle fallback, so it
            // gets null when the fragment was created without arguments.
            initialize(arguments)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GetOrganizationByCarBinding {
        return GetOrganizationByCarBinding.inflate(inflater, container, false)
    }

    override fun afterViews() {
        binding.button.setOnClickListener(::onButtonClick)
        setFragmentStatusBarColor(R.color.base_black)
    }

    private fun onButtonClick(view: View) {
        presenter.onContinueClick()
    }

    /**
     * Always returns true, so a back press is reported as handled whatever the screen's state.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun showHeader(title: String, subtitle: String, imageUrl: String?) {
        binding.tvTitle.text = title
        binding.tvSubtitle.text = subtitle
        // The background is loaded only for a non-null URL; with null, ivBackground keeps whatever
        // it already shows.
        imageUrl?.let {
            binding.ivBackground.setImage(App.appComponent().imageLoader(), it)
        }
    }

    override fun openMainScreen(carId: Long, openNotificationSettings: Boolean) {
        setFragmentStatusBarColor(android.R.color.transparent)
        // Opens the main activity on the "tag_fines" tab with the car id and the
        // notification-settings flag in the extras; this fragment does not finish its own
        // activity.
        startActivity(
            MainActivity.newIntent(
                requireContext(),
                "tag_fines",
                bundleOf(
                    "target_item_id" to carId,
                    "is_open_notification_settings" to openNotificationSettings
                )
            )
        )
    }

    override fun openAddDlScreen(isAddOrganization: Boolean, carId: Long) {
        setFragmentStatusBarColor(android.R.color.transparent)
        // The registration type is fixed to REGISTRATION here regardless of the type this screen
        // was opened with; isAddOrganization and carId are passed on unchanged.
        findNavController().let {
            it.navigate(R.id.finesAddDlFragment,
                AddDlFragment.buildArgs(
                    RegistrationActivity.RegistrationType.REGISTRATION,
                    R.string.event_add_dl_screen_from_registration,
                    isAddOrganization,
                    true,
                    carId
                ),
                navOptions {
                    // Inclusive popUpTo drops nav_registration and everything above it from the
                    // back stack, so backing out of the add-DL screen does not return here.
                    popUpTo(R.id.nav_registration) {
                        inclusive = true
                    }
                })
        }
    }

    override fun showProgress() {
        binding.clProgress.isVisible = true
    }

    override fun hideProgress() {
        binding.clProgress.isVisible = false
    }

    override fun enableButton() {
        binding.button.isEnabled = true
    }

    override fun showMessage(payload: Bundle) {
        // The payload is turned into a dialog only while the fragment has a context; when it is
        // detached the message is dropped.
        context?.let { it.showDialog(payload.createDialog(it)) }
    }

}
