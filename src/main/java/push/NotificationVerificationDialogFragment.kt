/*
 * Builds an alert dialog whose positive button either requests the notification permission or
 * opens notification settings. A flag that newInstance puts into the fragment arguments picks
 * between the two.
 */
package push

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.common.UiUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.syredex.android.R

/**
 * Tells that push notifications are off and leads to turning them on: the system permission
 * prompt when asked for (Android 13+), otherwise the app's notification settings.
 */
class NotificationVerificationDialogFragment : DialogFragment() {

    /**
     * Both buttons close the dialog; only the positive one runs code.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.notification_verification_title)
            .setMessage(R.string.notification_verification_message)
            .setPositiveButton(R.string.notification_verification_enable) { _, _ -> onEnableClick() }
            .setNegativeButton(R.string.dialog_cancel, null)
            .create()

    private fun onEnableClick() {
        // Missing arguments or a missing key read as false, so a fragment made without newInstance
        // opens settings.
        val askForPermission = arguments?.getBoolean(ARG_ASK_FOR_PERMISSION) ?: false
        // The runtime permission exists only from API 33, so older devices go to settings even
        // when asked.
        if (askForPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The result goes to the host activity's permission callback with request code 0, not
            // to this fragment.
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        } else {
            UiUtils.openNotificationSettings(requireContext())
        }
    }

    companion object {
        private const val ARG_ASK_FOR_PERMISSION = "argument_ask_for_permission"

        fun newInstance(askForPermission: Boolean) = NotificationVerificationDialogFragment().apply {
            arguments = bundleOf(ARG_ASK_FOR_PERMISSION to askForPermission)
        }
    }
}
