/*
 * Asks the user to confirm restoring notifications for a list of car numbers, using the text
 * resource ids it overrides on TitledBottomSheet. Button taps go to the presenter, which answers
 * through close, showError or showDisabledNotificationsDialog. The last two open another dialog on
 * the parent fragment manager and then dismiss this one.
 */
package app.notifications.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.dialog2.TitledBottomSheet
import app.dialogs.ErrorDialogFragment
import app.feed.disablednotifications.DisabledNotificationsDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications.RestoredNotificationsPresenter

class RestoredNotificationsDialog : TitledBottomSheet(), NotificationDialogView {

    private val presenter: RestoredNotificationsPresenter by moxyPresenter {
        App.component.restoredNotificationsPresenter().apply {
            // newInstance stores the car numbers under "carNumbers"; if arguments are missing, an
            // empty bundle is passed instead.
            readArguments(arguments ?: Bundle.EMPTY)
        }
    }

    private fun onCancelClick(view: View) {
        presenter.onCancelClicked()
    }

    private fun onConfirmClick(view: View) {
        presenter.onRestoreClicked()
    }

    override fun close() {
        dismiss()
    }

    override fun showError() {
        // The error dialog is shown on the parent manager before dismissing, so it outlives this
        // sheet.
        ErrorDialogFragment().show(parentFragmentManager, null)
        dismiss()
    }

    override fun showDisabledNotificationsDialog(carNumbers: List<String>) {
        DisabledNotificationsDialog.newInstance(carNumbers).show(parentFragmentManager, null)
        dismiss()
    }

    override val titleRes: Int
        get() = R.string.notification_restore_name
    override val subtitleRes: Int
        get() = R.string.notification_restore_message
    override val noteRes: Int
        get() = R.string.profile_doc_galmelor_tip
    override val footerRes: Int
        get() = R.string.dialog_button_action

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class setup runs first, before vb is used to wire up the buttons.
        super.onViewCreated(view, savedInstanceState)
        vb.cancelBtn.setOnClickListener(this::onCancelClick)
        vb.acceptBtn.setOnClickListener(this::onConfirmClick)
    }

    companion object {

        fun newInstance(carNumbers: List<String>) = RestoredNotificationsDialog().apply {
            arguments = bundleOf(
                "carNumbers" to carNumbers,
            )
        }
    }

}
