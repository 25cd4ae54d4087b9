/*
 * Runs the push notification settings screen: it shows email and phone fields, opens an input
 * dialog when one is tapped, and passes saves to the presenter, which drives the screen back
 * through the NotificationView callbacks for loading, errors and closing the dialog. The open
 * input dialog lives in the dialog and inputLayout fields, which each showInputDialog call
 * replaces and which hideDialog and showDialogError read. A permission result from the activity's
 * fragment manager shows or hides the notification block. When the view is ready, the push-details
 * dialog opens once if the arguments ask for it and notifications are disabled.
 */
package notification

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.base4.BaseViewBindingFragment
import com.google.android.material.textfield.TextInputLayout
import app.common.TextChangeWatcher
import app.common.UiUtils
import app.ui.binding.FragmentSettingsNotificationBinding
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import push.NotificationVerificationDialogFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.notification.PushNotifier

class SettingsNotificationFragment : BaseViewBindingFragment<FragmentSettingsNotificationBinding>(), NotificationView {

    companion object {
        private const val ARGUMENT_IS_OPEN_PUSH_DETAILS = "argument_is_open_push_details"
        private const val ARGUMENT_IS_ASK_FOR_NOTIFICATIONS_PERMISSION =
            "argument_is_ask_for_notifications_permission"

        /**
         * Stores both flags in arguments for showPushDetailsDialog to read later; a missing key
         * reads as false there.
         */
        fun create(isOpenPushDetails: Boolean, isAskForNotificationsPermission: Boolean): SettingsNotificationFragment {
            return SettingsNotificationFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_IS_OPEN_PUSH_DETAILS to isOpenPushDetails,
                    ARGUMENT_IS_ASK_FOR_NOTIFICATIONS_PERMISSION to isAskForNotificationsPermission
                )
            }
        }
    }

    /**
     * Replaced by each showInputDialog call, and dismissed and cleared in onDestroyView so it does
     * not outlive the view.
     */
    private var dialog: AlertDialog? = null
    private val presenter by moxyPresenter { App.component.settingsNotificationPresenter() }

    // Input layout of the currently shown email/phone dialog
    private var inputLayout: TextInputLayout? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsNotificationBinding {
        return FragmentSettingsNotificationBinding.inflate(inflater, container, false)
    }

    override fun setVisibleNotification(isVisible: Boolean) {
        binding.llNotification.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun fillEmail(email: String) {
        UiUtils.setTextSafely(binding.tilEmail, email)
    }

    override fun fillPhone(phone: String) {
        UiUtils.setTextSafely(binding.tilPhone, phone)
    }

    override fun onBindViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(getString(R.string.title_settings_push_notification))
        toolbar.setNavigationOnClickListener { onBackClick(it) }

        // Tapping a field does not edit it in place; the presenter loads the current value and
        // answers with showEmailDialog or showPhoneDialog.
        binding.tilEmail.editText?.setOnClickListener { presenter.loadUserEmail() }
        binding.tilPhone.editText?.setOnClickListener { presenter.loadUserPhone() }
        binding.btnSubmit.setOnClickListener { presenter.showNotificationsStatus() }

        // The listener sits on the activity's fragment manager with this fragment as lifecycle
        // owner, so results posted there by other fragments reach onPermissionResult.
        subscribeToPermissionResult()
    }

    override fun onViewReady() {
        showPushDetailsDialog()
    }

    override fun showContent() {
        fragmentManager?.let { LoadingDialog.dismiss(it) }
    }

    override fun openNotificationSettings() {
        NotificationVerificationDialogFragment().show(childFragmentManager, null)
    }

    override fun showLoading() {
        fragmentManager?.let { LoadingDialog.show(it) }
    }

    override fun showError(payload: Bundle) {
        context?.let {
            val errorMessage = UiUtils.getErrorMessage(payload, it)
            UiUtils.showToast(it, errorMessage)
        }
    }

    override fun showEmailDialog(email: String?) {
        showInputDialog(true, email)
    }

    override fun showPhoneDialog(phone: String?) {
        showInputDialog(false, phone)
    }

    override fun hideKeyboard() {
        activity?.currentFocus?.let {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun hideDialog() {
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun showDialogError(error: String?) {
        // An error is only set while the input dialog is visible; otherwise it is dropped.
        if (dialog?.isShowing == true) {
            inputLayout?.error = error
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onPermissionResult(requestKey: String, result: Bundle) {
        // A missing key counts as allowed: a result without it gives isAllowed true and hides the
        // notification block.
        val isAllowed = result.getBoolean("update_notifications_permission_extra_key", true)
        setVisibleNotification(!isAllowed)
    }

    private fun showKeyboard(editText: EditText) {
        activity?.let { UiUtils.showKeyboard(it, editText) }
    }

    private fun onInputConfirmed(isEmail: Boolean, dialogView: View) {
        // Falls back to an empty string when there is no input layout; the dialog stays open until
        // the presenter calls hideDialog.
        val text = inputLayout?.let { UiUtils.getEditTextString(it) } ?: ""
        if (isEmail) {
            presenter.saveEmail(text)
        } else {
            presenter.savePhone(text)
        }
    }

    private fun subscribeToPermissionResult() {
        activity?.supportFragmentManager?.setFragmentResultListener(
            "update_notifications_permission_request_key",
            this,
            ::onPermissionResult
        )
    }

    private fun showInputDialog(isEmail: Boolean, text: String?) {
        val dialogView = View.inflate(context, R.layout.dialog_settings_push_notification, null)
        // The email and phone dialogs both use the tilPhone view from the same layout; the mode
        // comes from the mask or input type set below.
        inputLayout = dialogView.findViewById(R.id.tilPhone)

        if (!isEmail) {
            inputLayout?.let { UiUtils.applyMaskToEditText(it, "+7 ([000]) [000] [00] [00]") }
        } else {
            inputLayout?.editText?.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        inputLayout?.let { UiUtils.setTextSafely(it, text ?: "") }

        inputLayout?.editText?.apply {
            // Puts the cursor after the prefilled text, or at 0 when there is no edit text.
            setSelection(inputLayout?.editText?.length() ?: 0)
            // Any edit clears the presenter's error, so an old message does not stay while the
            // user retypes.
            addTextChangedListener(TextChangeWatcher(this) { _, _, _, _, _ ->
                presenter.clearError()
            })

            // Posted, so the keyboard request runs only after this method returns, by which time
            // show() below has opened the dialog.
            post { showKeyboard(this) }
        }

        // Only null counts as "no value yet". For example, email null gives the enter-email title,
        // and email "" gives the edit-email title.
        val dialogTitle = when {
            isEmail && text == null -> R.string.settings_enter_email_title
            isEmail -> R.string.settings_edit_email_title
            text == null -> R.string.settings_enter_phone_title
            else -> R.string.settings_edit_phone_title
        }

        // With no context, dialog stays null, so hideDialog and showDialogError do nothing.
        dialog = context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(dialogTitle)
                .setView(dialogView)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
                .apply {
                    // Replaces the default listener so the dialog stays open until the input is accepted
                    getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { view -> this@SettingsNotificationFragment.onInputConfirmed(isEmail, view) }
                }
        }
    }

    private fun showPushDetailsDialog() {
        // With no arguments, both flags read as false and no dialog opens.
        val isOpenDialog = arguments?.getBoolean(ARGUMENT_IS_OPEN_PUSH_DETAILS) ?: false
        val notificationsEnabled = PushNotifier.areNotificationsEnabled(requireContext())
        if (isOpenDialog && !notificationsEnabled) {
            val askForPermission =
                arguments?.getBoolean(ARGUMENT_IS_ASK_FOR_NOTIFICATIONS_PERMISSION) ?: false
            NotificationVerificationDialogFragment.newInstance(askForPermission).show(childFragmentManager, null)
            // Clearing the flag stops later onViewReady calls, such as after the view is
            // recreated, from opening the dialog again.
            arguments?.putBoolean(ARGUMENT_IS_OPEN_PUSH_DETAILS, false)
        }
    }
}
