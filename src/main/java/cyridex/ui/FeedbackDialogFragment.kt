/*
 * Binds FormBinding5 and lets its presenter drive it. setContent fills the form, and the primary
 * button passes the typed message to handleAction. The presenter answers through the loading,
 * success, error, link and exit methods below.
 */
package cyridex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.common.UiUtils
import app.dialog2.ViewBindingDialogFragment
import app.ui.binding.FormBinding5
import app.views.bindText
import app.views.loadImage
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.CyriDexContentResponse
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.taxes.feedback.CyriDexPresenter

/**
 * The tax feedback form: image, title, subtitle, a message field and the send button the backend
 * describes. A sent message is reported under "request_key_tax_feedback_send_success" to the
 * manager that shows this dialog, and the dialog closes.
 */
class FeedbackDialogFragment : ViewBindingDialogFragment<FormBinding5>(), CyriDexView {

    private val presenter: CyriDexPresenter by moxyPresenter { App.appComponent().cyriDexPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FormBinding5 =
        FormBinding5.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The secondary button is always the cancel action, whatever the form describes.
        binding.secondaryButton.setText(R.string.btn_cancel)
        binding.secondaryButton.setOnClickListener { presenter.onCloseClick() }
    }

    override fun setContent(form: CyriDexContentResponse.Form) {
        with(binding) {
            image1.loadImage(form.image, 0, 0, false)
            label1.bindText(form.title)
            label2.bindText(form.subtitle)
            inputLayout.hint = form.hint
            // With no button in the form, the primary button is hidden and gets no click listener.
            primaryButton.isVisible = form.button != null
            form.button?.let { button ->
                primaryButton.text = button.caption.text
                primaryButton.setOnClickListener {
                    // The message is read when the button is tapped, and a missing action is sent
                    // as an empty string.
                    presenter.handleAction(button.action.orEmpty(), button.eventButtonClicked, input.text.toString())
                }
            }
        }
    }

    override fun showSendSuccess() {
        // The result carries no data; listeners on this key learn only that sending worked.
        setFragmentResult("request_key_tax_feedback_send_success", Bundle.EMPTY)
        dismiss()
    }

    override fun showSendError(errorMessage: String?) {
        // Falls back to the generic server error text, and shows nothing once the dialog has no
        // context.
        context?.let { Toast.makeText(it, errorMessage ?: getString(R.string.error_server), Toast.LENGTH_SHORT).show() }
    }

    override fun setLoadingState(isRequestInProgress: Boolean, isNetworkAvailable: Boolean) {
        binding.progressBar.isVisible = isRequestInProgress
        // While a request runs the send button is disabled, so repeated taps can't send the
        // message twice.
        binding.primaryButton.isEnabled = !isRequestInProgress
    }

    override fun exit() {
        dismiss()
    }

    override fun openUrl(url: String) {
        context?.let { UiUtils.openUrlInCustomTab(it, url) }
    }

    override fun openDeeplink(deeplink: String) {
        // Skipped when the dialog is no longer attached to an activity.
        activity?.let { startActivity(DeepLinkActivity.createIntent(it, deeplink)) }
    }
}
