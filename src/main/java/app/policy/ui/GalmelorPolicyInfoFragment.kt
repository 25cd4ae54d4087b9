/*
 * Shows one vehicle policy's series, number and end date plus a strip of its photos, sending user
 * actions to a Moxy presenter and drawing whatever the presenter pushes back through the
 * PolicyView callbacks. The presenter is built from the app component and given the fragment
 * arguments before first use, so the fragment should be created through newInstance or
 * createArguments. The series comes from a popup menu, the end date from a date picker and the
 * number from a trimmed text listener, and Save reads all three fields at once. Camera permission,
 * settings and chooser results return through activity-result callbacks, and deletions are
 * signalled between screens with fragment-result keys.
 */
package app.policy.ui

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.common.getEditTextString
import app.common.setTextSafely
import app.common.tintDrawableRes
import app.ui.binding.GalmelorPolicyInfoBinding
import barcode.OpenSettingsContract
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.ktx.moxyPresenter
import galmelor.dialog.PolicyViewObject
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.galmelor.policy.info.GalmelorPolicyInfoPresenter
import ui.text.addTrimmedTextListener
import ui.text.createDatePicker
import ui.text.setInputError
import ui.text.setTextColorRes
import ui.text.syncInputValue

class GalmelorPolicyInfoFragment :
    BaseViewBindingFragment<GalmelorPolicyInfoBinding>(),
    PolicyView {

    companion object {

        /**
         * Use this factory rather than the bare constructor, since without arguments the presenter
         * is restored from Bundle.EMPTY.
         */
        fun newInstance(vehiclePlate: String, policyId: Long): GalmelorPolicyInfoFragment {
            return GalmelorPolicyInfoFragment().apply {
                arguments = createArguments(vehiclePlate, policyId)
            }
        }

        /**
         * These keys must match the ones the presenter reads in onRestoreArguments.
         */
        fun createArguments(vehiclePlate: String, policyId: Long): Bundle {
            return bundleOf(
                "argument_vehicle_plate" to vehiclePlate,
                "argument_policy_id" to policyId
            )
        }
    }

    /**
     * The factory lambda runs only when Moxy creates the presenter, so onRestoreArguments is
     * called once per presenter, not on every view rebind; a null arguments bundle becomes
     * Bundle.EMPTY.
     */
    private val presenter: GalmelorPolicyInfoPresenter by moxyPresenter {
        App.component.galmelorPolicyInfoPresenter().apply {
            onRestoreArguments(arguments ?: Bundle.EMPTY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener is in place before any result can arrive; a
        // result under this key makes the presenter reload its data.
        setFragmentResultListener("deleted_photo_request_code") { _, _ -> presenter.onRefresh() }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): GalmelorPolicyInfoBinding =
        GalmelorPolicyInfoBinding.inflate(inflater, container, false)

    override fun onBindViews(view: View) {
        setupToolbar()
        setupPolicyList()
        setupListeners()
    }

    /**
     * Both launchers are property initializers, so they are registered during construction, before
     * the fragment starts, as the Activity Result API requires; the settings result goes to
     * onSettingsResult, which does nothing with it.
     */
    private val settingsLauncher = registerForActivityResult(OpenSettingsContract()) {
        onSettingsResult(it)
    }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onCameraPermission(it) }

    override fun requestPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun openAppSettings() {
        settingsLauncher.launch(null)
    }

    override fun showPermissionDeniedError() {
        UiUtils.showToast(requireActivity(), R.string.camera_error)
    }

    /**
     * The dialog can't be cancelled by Back or by an outside touch, so the user must pick a
     * button; each button tells the presenter and then dismisses.
     */
    override fun showPermissionDeniedDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.camera_error)
            .setMessage(R.string.camera_permission_denied_dialog_message)
            .setPositiveButton(R.string.to_settings) { dialog, which -> onToSettingsClick(dialog, which) }
            .setNegativeButton(R.string.not_now) { dialog, which -> onNotNowClick(dialog, which) }
            .setCancelable(false)
            .create()
            .also {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
    }

    /**
     * A field is updated only when its value is non-null, so a null leaves the old text in place.
     * For example, isEditable = false gives gray text and disables every field that has a value.
     */
    override fun showPolicy(policy: PolicyViewObject) {
        val colorRes = if (policy.isEditable) R.color.black else R.color.gray_text

        policy.series?.let {
            binding.tilSeries.setTextSafely(it)
            binding.tilSeries.editText?.setTextColorRes(colorRes)
            binding.tilSeries.editText?.isEnabled = policy.isEditable
        }

        policy.number?.let {
            binding.tilNumber.setTextSafely(it)
            binding.tilNumber.editText?.setTextColorRes(colorRes)
            binding.tilNumber.editText?.isEnabled = policy.isEditable
        }

        policy.endDate?.let {
            binding.tilEndDate.setTextSafely(it)
            binding.tilEndDate.editText?.setTextColorRes(colorRes)
            binding.tilEndDate.editText?.isEnabled = policy.isEditable
        }

        // The status group is shown only for original policies.
        binding.groupStatus.isVisible = policy.isOriginal
    }

    /**
     * setFragmentResult posts to the parent fragment manager, so a listener registered there for
     * this key is told about the deletion before this screen is popped.
     */
    override fun navigateBackWithResult() {
        setFragmentResult("deleted_policy_request_code", Bundle.EMPTY)
        navigateBack()
    }

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    override fun setSaveBtnVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button also gives up its layout space.
        binding.btnSave.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showPolicySeriesError(error: String) {
        binding.tilSeries.setInputError(error)
    }

    override fun showPolicyNumberError(error: String) {
        binding.tilNumber.setInputError(error)
    }

    override fun showPolicyExpirationError(error: String) {
        binding.tilEndDate.setInputError(error)
    }

    override fun showEndDate(date: String) {
        binding.tilEndDate.syncInputValue(date)
    }

    override fun showSeriesPopup() {
        // Returns quietly when the fragment is detached or the series layout has no EditText; the
        // popup is anchored to that EditText.
        PopupMenu(context ?: return, binding.tilSeries.editText ?: return).apply {
            inflate(R.menu.menu_galmelor_series)
            setOnMenuItemClickListener { onSeriesMenuItemClick(it) }
        }.show()
    }

    override fun showCalendar() {
        // The selection from the positive button goes to the presenter as is. The picker is shown
        // on childFragmentManager, so it is tied to this fragment's lifecycle.
        createDatePicker().apply {
            addOnPositiveButtonClickListener { presenter.onExpirationDateSelected(it) }
            addOnDismissListener { onDatePickerDismissed(it) }
        }.show(childFragmentManager, null)
    }

    /**
     * The list is untyped, so nulls are dropped, and nothing is submitted unless the adapter set
     * up in setupPolicyList is in place.
     */
    override fun showPhotoItems(items: List<*>) {
        val adapter = binding.recyclerView.adapter
        if (adapter is PhotoAdapter) {
            adapter.submitItems(items.filterNotNull())
        }
    }

    override fun showContent() {
        // The loading dialog lives in childFragmentManager, so showLoading and showContent must
        // use the same manager to pair up.
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun openChooser(intent: Intent) {
        // The presenter must expect request code 2 for the chooser, because onActivityResult
        // forwards every request code to it unfiltered.
        startActivityForResult(intent, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun hideKeyboard() {
        // Returns when the view is already gone; the root view's window token is used to close the
        // keyboard.
        val view = view ?: return
        val inputMethodManager = activity?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun showError(payload: Bundle) {
        // Returns quietly when detached; otherwise the payload is parsed with this context and
        // opened by UiUtils.
        val context = context ?: return
        UiUtils.openPayload(context, UiUtils.parsePayload(payload, context))
    }

    override fun showPhoto(photo: PhotoVO) {
        // This replaces this fragment in the activity's container it sits in, not a child of this
        // fragment. The back-stack entry lets Back return here.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.allpha_autofade,
                R.anim.allpha_autofade,
                R.anim.slide_out_right
            )
            replace(
                id,
                GalmelorPhotoFragment.newInstance(
                    photo.file?.absolutePath,
                    photo.previewUrl,
                    photo.downloadUrl
                )
            )
            addToBackStack(null)
            commit()
        }
    }

    override fun openDeletePolicyDialog() {
        // Cancel has no listener, so it only closes the dialog; Yes calls presenter.onDeleteClick
        // and relies on the builder's default dismissal.
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.attention)
            .setMessage(getString(R.string.delete_policy_hint))
            .setPositiveButton(R.string.yes) { dialog, which -> onDeleteConfirmed(dialog, which) }
            .setNegativeButton(R.string.action_cancel, null)
            .create()
            .show()
    }

    private fun onNotNowClick(dialog: DialogInterface, which: Int) {
        presenter.onCameraPermissionDenied()
        dialog.dismiss()
    }

    private fun onToSettingsClick(dialog: DialogInterface, which: Int) {
        presenter.onToSettingsClick()
        dialog.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        presenter.onDeleteClick()
    }

    private fun setupListeners() {
        binding.tilEndDate.editText?.setOnClickListener { onEndDateClick(it) }
        // Only the number is typed, and each change is trimmed; the series and end date are set
        // through the popup menu and the picker instead.
        binding.tilNumber.addTrimmedTextListener { presenter.onNumberChanged(it) }
        binding.tilSeries.editText?.setOnClickListener { onSeriesClick(it) }
        // Save sends the fields' current text, not values the presenter stored earlier.
        binding.btnSave.setOnClickListener { onSaveClick(binding, it) }
        binding.imageFirst.setOnClickListener { onDeletePolicyClick(it) }
    }

    private fun setupPolicyList() {
        binding.recyclerView.apply {
            // Photos scroll in a horizontal strip, and adapter item clicks go straight to
            // presenter.onItemClick.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = PhotoAdapter(presenter::onItemClick)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener { onBackClick(it) }
            title = getString(R.string.policy)
            // If the toolbar has no navigation icon, the safe call skips tinting.
            navigationIcon?.tintDrawableRes(context, R.color.black)
        }
    }

    private fun onCameraPermission(granted: Boolean) {
        // Granted leads to taking a photo. A denial while the rationale may still be shown is an
        // ordinary denial. A denial with no rationale is treated as permanent, since the system no
        // longer shows the prompt.
        when {
            granted -> presenter.onTakePhotoClick()
            !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) ->
                presenter.onCameraPermissionDeniedForever()
            else -> presenter.onCameraPermissionDenied()
        }
    }

    private fun onDatePickerDismissed(dialog: DialogInterface) {
        postDelayedScroll()
    }

    private fun postDelayedScroll() {
        val view = view ?: return
        // Waits 100 ms after the picker closes and then only hides the soft keyboard; nothing is
        // scrolled.
        view.postDelayed({
            scrollToView(view)
        }, 100)
    }

    private fun scrollToView(fragmentView: View) {
        val context = context ?: return
        UiUtils.hideKeyboard(context, fragmentView)
    }

    private fun onSettingsResult(uri: String?) {

    }

    private fun onSeriesMenuItemClick(item: MenuItem): Boolean {
        // A null menu title becomes an empty string, which is both shown and sent to the
        // presenter; returning true marks the click as handled.
        val text = item.title ?: ""
        binding.tilSeries.setTextSafely(text.toString())
        presenter.onSeriesChanged(text.toString())
        return true
    }

    private fun onEndDateClick(view: View) {
        presenter.onEndDateClick()
    }

    private fun onSeriesClick(view: View) {
        presenter.onSeriesClick()
    }

    private fun onSaveClick(binding: GalmelorPolicyInfoBinding, view: View) {
        presenter.onSubmit(
            binding.tilSeries.getEditTextString(),
            binding.tilNumber.getEditTextString(),
            binding.tilEndDate.getEditTextString()
        )
    }

    private fun onBackClick(view: View) {
        presenter.onBackClick()
    }

    private fun onDeletePolicyClick(view: View) {
        presenter.onDeletePolicyClick()
    }
}
