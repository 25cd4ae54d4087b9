/*
 * Non-cancelable bottom sheet that shows an error message with a retry button and a configurable
 * second action, reporting each choice through one listener. Retry sends RETRY with a null bundle
 * and then dismisses. The second action and a cancel both send secondActionType with the message
 * under "message_extra", and neither of them dismisses the dialog here.
 */
package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.syredex.android.R

class ErrorDialog(
    context: Context,
    errorMessage: String,
    secondActionTextRes: Int,
    secondActionType: ErrorAction,
    listener: (ErrorAction, Bundle?) -> Unit,
) : BottomSheetDialog(context) {
    init {
        setContentView(R.layout.item_dialog_error)

        setCancelable(false)

        // Each view lookup is null-safe, so a layout that lacks one of these ids just skips that
        // step.
        findViewById<TextView>(R.id.message)?.text = errorMessage
        findViewById<View>(R.id.retry)?.setOnClickListener { onRetryClick(listener, this) }
        findViewById<TextView>(R.id.second_action)?.setText(secondActionTextRes)
        // Because setCancelable(false) blocks cancel by back press or outside touch, this listener
        // runs on explicit cancel() calls rather than on those gestures.
        setOnCancelListener { onDismissed(listener, secondActionType, errorMessage, it) }
        findViewById<View>(R.id.second_action)?.setOnClickListener { onSecondActionClick(listener, secondActionType, errorMessage, it) }
    }

    private fun onRetryClick(listener: (ErrorAction, Bundle?) -> Unit, errorDialog: ErrorDialog) {
        listener.invoke(ErrorAction.RETRY, null)

        errorDialog.dismiss()
    }

    private fun onSecondActionClick(listener: (ErrorAction, Bundle?) -> Unit, secondActionType: ErrorAction, errorMessage: String, view: View) {
        listener.invoke(secondActionType, bundleOf("message_extra" to errorMessage))
    }

    private fun onDismissed(listener: (ErrorAction, Bundle?) -> Unit, secondActionType: ErrorAction, errorMessage: String, dialog: DialogInterface) {
        listener.invoke(secondActionType, bundleOf("message_extra" to errorMessage))
    }

    enum class ErrorAction {
        SUPPORT,
        RETRY,
        SETTINGS
    }

    companion object
}
