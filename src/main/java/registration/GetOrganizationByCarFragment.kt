/*
 * Shows a card with a title, subtitle and optional image, plus an action button that adds the
 * organization. The moxy presenter is created through the app component and is handed the fragment
 * arguments built by createArguments. It drives the screen through the MainView callbacks such as
 * showLoading, fillViews, enableAddButton and openFinelist. The button sends addOrganization back
 * to the presenter, and openFinelist leaves for MainActivity on the fines tab.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base4.BaseViewBindingFragment
import app.common.getErrorMessage
import app.common.showToast
import app.menu.loadImage
import app.ui.binding.ProgressCardBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.inner.organization.bycar.GetOrganizationByCarPresenter
import ui.text.setFragmentStatusBarColor

class GetOrganizationByCarFragment : BaseViewBindingFragment<ProgressCardBinding>(), MainView {

    /**
     * moxy creates the presenter lazily and keeps it across configuration changes, so
     * restoreArguments runs only when a new presenter is built and the arguments must already be
     * set by then.
     */
    private val presenter: GetOrganizationByCarPresenter by moxyPresenter {
        App.appComponent().getOrganizationByCarPresenter().apply {
            restoreArguments(arguments)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ProgressCardBinding {
        // attachToParent is false because the root view is returned to the fragment rather than
        // added to the parent here.
        return ProgressCardBinding.inflate(inflater, parent, false)
    }

    override fun enableAddButton() {
        binding.actionButton.isEnabled = true
    }

    override fun fillViews(title: String, subtitle: String, imageUrl: String?) {
        binding.titleText.text = title
        binding.subtitleText.text = subtitle

        // With a null URL no load is started and the image view keeps what it already shows, such
        // as the layout default.
        if (imageUrl != null) {
            binding.imageView.loadImage(App.appComponent().imageLoader(), imageUrl)
        }
    }

    override fun setStatusBarTransparent() {
        setFragmentStatusBarColor(android.R.color.transparent)
    }

    override fun showContent() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showError(bundle: Bundle) {
        // The toast is skipped when the fragment is detached and has no context.
        context?.let {
            showToast(it, bundle.getErrorMessage(it))
        }
    }

    override fun onViewReady() {
        binding.actionButton.setOnClickListener {
            presenter.addOrganization()
        }

        // The primary status bar colour set here is switched back to transparent by
        // setStatusBarTransparent and by openFinelist.
        setFragmentStatusBarColor(R.color.colorPrimary)
    }

    override fun interceptBackPress(): Boolean {
        return true
    }

    override fun openFinelist(carId: Long, openNotificationSettings: Boolean) {
        // The status bar colour set in onViewReady is reset before MainActivity starts with the
        // fines tag, the car id as the target item and the notification-settings flag.
        setFragmentStatusBarColor(android.R.color.transparent)

        startActivity(
            MainActivity.createIntent(
                requireContext(),
                "tag_fines",
                bundleOf(
                    "target_item_id" to carId,
                    "is_open_notification_settings" to openNotificationSettings,
                ),
            )
        )
    }

    companion object {

        /**
         * These keys name the Bundle entries that createArguments writes and that restoreArguments
         * receives through the fragment arguments.
         */
        private const val ARGUMENT_REGISTRATION_TYPE = "argument_type"
        private const val ARGUMENT_IS_ADD_ORGANIZATION = "argument_is_add_organization"
        private const val ARGUMENT_CAR_ID = "argument_car_id"
        private const val ARGUMENT_OPEN_NOTIFICATION_SETTINGS = "argument_open_notification_settings"

        fun newInstance(
            registrationType: RegistrationActivity.RegistrationType,
            addOrganization: Boolean,
            carId: Long,
            openNotificationSettings: Boolean,
        ): GetOrganizationByCarFragment {
            // The arguments are set inside apply, before the fragment is attached, so the
            // presenter sees them when it is first created.
            return GetOrganizationByCarFragment().apply {
                arguments = createArguments(
                    registrationType = registrationType,
                    addOrganization = addOrganization,
                    carId = carId,
                    openNotificationSettings = openNotificationSettings,
                )
            }
        }

        /**
         * Public so the same Bundle can be built without creating the fragment.
         * openNotificationSettings defaults to false here, although newInstance always passes it.
         * The registration type is stored as its value property rather than as the enum itself.
         */
        fun createArguments(
            registrationType: RegistrationActivity.RegistrationType,
            addOrganization: Boolean,
            carId: Long,
            openNotificationSettings: Boolean = false,
        ): Bundle {
            return bundleOf(
                ARGUMENT_REGISTRATION_TYPE to registrationType.value,
                ARGUMENT_IS_ADD_ORGANIZATION to addOrganization,
                ARGUMENT_CAR_ID to carId,
                ARGUMENT_OPEN_NOTIFICATION_SETTINGS to openNotificationSettings,
            )
        }
    }

}
