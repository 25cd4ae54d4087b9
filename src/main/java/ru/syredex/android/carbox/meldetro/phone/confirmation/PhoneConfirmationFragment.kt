/*
 * Screen where the user types the SMS code sent to a phone number, acting as the passive view of a
 * Moxy presenter that reads the phone and timer from the fragment arguments. Pin entry, resend and
 * back go to the presenter. The presenter calls back through the PhoneConfirmationView methods to
 * toggle loading, errors and the resend timer, and to open the order, card onboarding or a payload
 * intent. Location permission and GPS enabling are launched from here, and their results are
 * forwarded to the presenter.
 */
package ru.syredex.android.carbox.meldetro.phone.confirmation

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import base.BaseMvpGenericFragment
import databinding.PhoneConfirmationBinding
import extensions.checkGps
import extensions.navigate
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.order.MeldetroOrderFragment
import ru.syredex.android.carbox.meldetro.profile.CardOnboardingFragment
import ru.syredex.android.common.app.App
import ru.zengalt.fines.R
import utils.buildPayloadIntent
import utils.hideSoftInput
import utils.startActivitySafely
import views.PhoneConfirmationView

class PhoneConfirmationFragment : BaseMvpGenericFragment<PhoneConfirmationBinding>(), PhoneConfirmationView {

    companion object Factory {

        /**
         * Builds the bundle this screen is opened with. The timer is passed as a String, not a
         * number.
         */
        fun newArguments(phone: String, timer: String): Bundle {
            return bundleOf(
                "argument_phone" to phone,
                "argument_timer" to timer
            )
        }
    }

    /**
     * Moxy keeps the presenter across configuration changes, so this block and readArguments run
     * when the presenter is created, not on every view recreation. A missing bundle becomes
     * Bundle.EMPTY rather than null.
     */
    private val presenter by moxyPresenter {
        val presenter = App.component.phoneConfirmationPresenter()
        presenter.readArguments(arguments ?: Bundle.EMPTY)
        presenter
    }

    /**
     * Both launchers are registered at construction, as the Activity Result API requires before
     * the fragment starts. Their callbacks only forward to the presenter.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)
    private val gpsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ::onGpsResult)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PhoneConfirmationBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        binding.resendButton.setOnClickListener(::onResendClick)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.pinView.l()
        // Sends the whole current pin value to the presenter. This fragment does no checking of
        // the code itself.
        binding.pinView.setPinViewEventListener { pinview, _ ->
            presenter.onPinEntered(pinview.value)
        }
    }

    private fun onResendClick(view: View) {
        presenter.onResendCodeClick()
    }

    private fun onNavigationClick(view: View) {
        presenter.onBackClick()
    }

    /**
     * The ActivityResult is ignored, so whatever the user picked in the GPS dialog, the presenter
     * gets a retry.
     */
    private fun onGpsResult(activityResult: ActivityResult) {
        presenter.onRetryClick()
    }

    private fun onPermissionsResult(map: Map<String, Boolean>) {
        presenter.onPermissionsResult(map)
    }

    override fun requestLocationPermissions() {
        permissionLauncher.launch(arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ))
    }

    override fun openOrder(orderUrl: String) {
        val arguments = MeldetroOrderFragment.newArguments(orderUrl)
        navigate(
            fragmentId = R.id.action_phoneConfirmationFragment_to_meldetroOrderFragment,
            args = arguments
        )
    }

    override fun hideKeyboard() {
        // Context and view can both be null once the fragment is detached or its view is
        // destroyed, and the call is then skipped.
        context?.let { context ->
            view?.let { context.hideSoftInput(it) }
        }
    }

    override fun navigateBack() {
        findNavController().T()
    }

    override fun disableResend() {
        binding.resendButton.isEnabled = false
    }

    /**
     * The button stays disabled while the countdown text is formatted into the resend string. Only
     * showResendButton or hideLoading enable it again.
     */
    override fun showResendTimer(timeUntilFinished: String) {
        binding.resendButton.isEnabled = false
        binding.resendButton.text = getString(R.string.meldetro_sms_code_resend_timer, timeUntilFinished)
    }

    override fun openProfile(profileUrl: String) {
        // The keyboard is hidden before navigating so it does not stay open over the next screen.
        hideKeyboard()
        navigate(
            fragmentId = R.id.action_phoneConfirmationFragment_to_cardOnboardWebviewFragment,
            args = CardOnboardingFragment.newArguments(profileUrl)
        )
    }

    /**
     * Covers the content with the progress layout and clears any earlier code error. In contrast,
     * showLoading only swaps the resend label for a spinner.
     */
    override fun showProgressState() {
        binding.progress.clContent.isVisible = true
        binding.resendButton.isEnabled = false
        binding.tvErrorDescription.isGone = true
        binding.pinView.setError(false)
    }

    override fun launchGpsRequest(request: IntentSenderRequest) {
        gpsLauncher.launch(request)
    }

    override fun showGpsEnableDialog() {
        // checkGps either succeeds, and the code is sent, or yields a resolution request for the
        // presenter. If that request is shown through launchGpsRequest, its outcome comes back via
        // onGpsResult.
        activity?.let {
            it.checkGps(
                success = { presenter.onSendCodeClick() },
                resolve = { request -> presenter.onResolutionRequired(request) }
            )
        }
    }

    override fun showPhoneSubtitle(phone: String) {
        binding.subtitle.text = getString(R.string.meldetro_sms_code_subtitle, phone)
    }

    override fun openPayload(payload: Bundle) {
        context?.let { context ->
            context.startActivitySafely(payload.buildPayloadIntent(context))
        }
    }

    override fun showCodeError() {
        binding.pinView.setError(true)
        binding.tvErrorDescription.isVisible = true
    }

    override fun showResendButton() {
        binding.resendButton.setText(R.string.meldetro_sms_code_resend)
        binding.resendButton.isEnabled = true
    }

    override fun showLoading() {
        binding.progressBar.isVisible = true
        binding.resendButton.isEnabled = false
        // The text is cleared so the progress bar shows alone. hideLoading restores the label and
        // re-enables the button.
        binding.resendButton.text = ""
    }

    override fun hideLoading() {
        binding.progressBar.isGone = true
        binding.resendButton.isEnabled = true
        binding.resendButton.setText(R.string.meldetro_sms_code_resend)
    }

    override fun hideProgressState() {
        binding.progress.clContent.isGone = true
        // The resend button stays disabled after the overlay goes. Only showResendButton or
        // hideLoading turn it back on.
        binding.resendButton.isEnabled = false
        binding.tvErrorDescription.isGone = true
        binding.pinView.setError(false)
    }

}
