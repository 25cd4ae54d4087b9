/*
 * Bottom sheet with fixed title, subtitle, note and footer strings that hands its button taps to a
 * DisabledNotificationsPresenter and lets that presenter decide how it ends. The presenter answers
 * through the NotificationsView methods: close simply dismisses, while showError and
 * showRestoredNotifications open a follow-up dialog and then dismiss. The car numbers given to
 * newInstance travel in the fragment arguments and reach the presenter when it is created.
 */
package app.feed.disablednotifications

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.dialog2.TitledBottomSheet
import app.dialogs.ErrorDialogFragment
import app.notifications.dialog.RestoredNotificationsDialog
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.disablednotifications.DisabledNotificationsPresenter

class DisabledNotificationsDialog : TitledBottomSheet(), NotificationsView {
    @StringRes
    override val titleRes: Int = R.string.notifications_unsubscribing_error_title

    @StringRes
    override val subtitleRes: Int = R.string.notifications_unsubscribing_error_subtitle

    @StringRes
    override val noteRes: Int = R.string.notifications_unsubscribing_error_note

    @StringRes
    override val footerRes: Int = R.string.cancel

    /**
     * The key is the presenter class name plus a suffix; the factory lambda builds the presenter
     * and passes it the fragment arguments, or an empty bundle when none were set.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        DisabledNotificationsPresenter::class.java.name + ".presenter"
    ) {
        App.appComponent.disabledNotificationsPresenter().also { presenter ->
            presenter.readArguments(arguments ?: Bundle.EMPTY)
        }
    }

    private fun onPositiveClick(view: View) {
        presenter.onConfirmClicked()
    }

    private fun onNegativeClick(view: View) {
        presenter.onCancelClicked()
    }

    override fun close() {
        dismiss()
    }

    /**
     * The error dialog goes on the parent fragment manager before this sheet is dismissed, so it
     * does not belong to this fragment and stays up after dismissal.
     */
    override fun showError() {
        ErrorDialogFragment().show(parentFragmentManager, null)
        dismiss()
    }

    override fun showRestoredNotifications(carNumbers: List<String>) {
        RestoredNotificationsDialog.newInstance(carNumbers).show(parentFragmentManager, null)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Accept calls onConfirmClicked and cancel calls onCancelClicked; neither closes the sheet
        // here, closing waits for the presenter to call one of the view methods.
        vb.acceptBtn.setOnClickListener(::onPositiveClick)
        vb.cancelBtn.setOnClickListener(::onNegativeClick)
    }

    companion object {
        private const val PARAM_CAR_NUMBERS: String = "carNumbers"

        /**
         * The list is stored under PARAM_CAR_NUMBERS, and this bundle is what the presenter
         * receives through readArguments in the delegate above.
         */
        fun newInstance(carNumbers: List<String>): DisabledNotificationsDialog = DisabledNotificationsDialog().apply {
            arguments = bundleOf(
                PARAM_CAR_NUMBERS to carNumbers,
            )
        }
    }
}
