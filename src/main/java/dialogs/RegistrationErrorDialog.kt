package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.syredex.android.R

/** Tells the user that NDFLka registration failed; the error text itself is shown as a toast. */
class RegistrationErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error)
            .setMessage(R.string.ndflka_registration_error_message)
            .setPositiveButton(R.string.ok, null)
            .create()
}
