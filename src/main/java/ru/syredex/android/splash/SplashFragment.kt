/*
 * Hosts the splash screen and carries out the view calls from SplashPresenter: asking for
 * notification permission, queuing the token upload, opening system settings, and showing the
 * error and support dialogs. Every path through the permission check ends in presenter.retry,
 * called either directly or from the permission result callback. The support presenter is bound to
 * the splash presenter when the fragment is created.
 */
package ru.syredex.android.splash

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import app.base4.BaseFragment
import moxy.ktx.moxyPresenter
import app.notifications.support.NotificationsSupportView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.common.notification.SendTokenWorker
import app.dialog2.ErrorDialog
import ru.syredex.android.support.SupportDialogFragment
import ru.syredex.android.support.SupportPresenter

class SplashFragment : BaseFragment(R.layout.fragment_splash), NotificationsSupportView {

    private val presenter: SplashPresenter by moxyPresenter { App.appComponent.splashPresenter() }

    private val supportPresenter: SupportPresenter by moxyPresenter { App.appComponent.supportPresenter() }

    override fun checkAndRequestNotificationsPermission() {
        // From API 33 on, posting notifications needs a runtime permission, so older versions go
        // straight to retry.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (!PushNotifier.areNotificationsEnabled(requireContext())) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                // Returning here means retry runs once, from the launcher callback after the user
                // answers.
                return
            }
        }
        presenter.retry()
    }

    override fun sendNotificationSystemToken() {
        SendTokenWorker.enqueue(requireContext())
    }

    override fun openSettings() {
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    /**
     * The dialog's actions are handled by presenter.handleAction.
     */
    override fun showError(message: String, messageCode: Int, secondActionType: ErrorDialog.ErrorAction) {
        ErrorDialog(
            requireContext(),
            message,
            messageCode,
            secondActionType,
            presenter::handleAction
        ).show()
    }

    override fun openSupportDialog(text: String) {
        SupportDialogFragment
            .newInstance(SupportDialogFragment.Companion.Args(text))
            .show(parentFragmentManager, "SendEmailDialogFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Links the support presenter to the splash presenter once the presenters exist.
        with(SupportPresenter) { supportPresenter.bindPresenter(presenter) }
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as
     * registerForActivityResult requires. The granted result is ignored, so retry runs whether
     * permission was given or refused.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        presenter.retry()
    }
}
