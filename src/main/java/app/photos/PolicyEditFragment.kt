/*
 * Provides the policy editing screen as a passive PhotosView driven by PolicyEditingPresenter. The
 * presenter pushes the policy fields, the photo list, the loading state, errors and dialogs into
 * this fragment. Toolbar taps, menu taps, photo taps, dialog buttons, the camera permission result
 * and activity results all go back to the presenter. The presenter receives this fragment's
 * arguments, which carry the policy id set by newInstance. View callbacks use lateinit fields that
 * onBindViews assigns, so they depend on the views being bound first.
 */
package app.photos

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base2.LoadingDialog
import app.base4.BaseFragment
import app.common.UiUtils
import app.viewholder.ViewHolderRegistry
import adapters3.SpaceItemDecoration

import barcode.OpenSettingsContract

import com.google.android.material.textfield.TextInputLayout

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission

import java.util.Locale

import moxy.ktx.moxyPresenter

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.common.ui.photo.PhotoPagerActivity
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.profile.transport.policy.edit.PolicyEditingPresenter

class PolicyEditFragment : BaseFragment(2131558621), PhotosView {

    /*
      Private properties
     */

    private lateinit var adapter: ViewHolderRegistry

    /*
      Delegated properties
     */

    private val presenter: PolicyEditingPresenter by moxyPresenter(PolicyEditingPresenter::class.java.name + ".presenter") {
        // Moxy keeps a single presenter per key and gives it this fragment's arguments, or an
        // empty bundle when there are none.
        App.appComponent().policyEditingPresenter().apply { arguments = this@PolicyEditFragment.arguments ?: Bundle.EMPTY }
    }

    /*
      View properties
     */

    private lateinit var tilSeries: TextInputLayout
    private lateinit var tilNumber: TextInputLayout
    private lateinit var tilExtra: TextInputLayout
    private lateinit var rvPhotos: RecyclerView
    private lateinit var messageView: TextView
    private lateinit var titleView: TextView
    private lateinit var imageView: ImageView
    private lateinit var actionButton: Button

    /*
      Activity result launchers
     */

    private val galleryLauncher = registerForActivityResult(OpenSettingsContract()) {
        onPhotoResult(it)
    }
    /**
     * The boolean result for the camera permission request is sent to onCameraPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) {
        onCameraPermissionResult(it)
    }

    /*
      PhotosView
     */

    override fun updatePhotos(items: List<*>) {
        // Null entries are removed before the list reaches the adapter. The whole list is then
        // redrawn.
        adapter.setItems(items.filterNotNull())
        adapter.notifyDataSetChanged()
    }

    override fun openPhotos(photos: List<*>, openedPosition: Int) {
        context?.run {
            // Only String elements are passed to the pager, which opens in policy mode at
            // openedPosition.
            val intent = PhotoPagerActivity.createIntent(this, photos.filterIsInstance<String>(), PhotoPagerFragment.Type.POLICY, openedPosition)
            startActivity(intent)
        }
    }

    override fun openChooser(intent: Intent) {
        // Request code 2 brings the chooser result back through onActivityResult, which passes it
        // to the presenter.
        startActivityForResult(intent, 2)
    }

    override fun requestPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun showPermissionDeniedError() {
        UiUtils.showToast(requireActivity(), 2131953321)
    }

    override fun showPermissionDeniedDialog() {
        // The dialog cannot be cancelled with back or by touching outside it, so the user has to
        // choose a button. The positive button calls onSaveConfirmed and the negative button calls
        // onPermissionRationaleConfirmed.
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(2131953321)
            .setMessage(2131953319)
            .setPositiveButton(2131953317, ::onSaveConfirmed)
            .setNegativeButton(2131953318, ::onPermissionRationaleConfirmed)
            .setCancelable(false)
            .create().also {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
    }

    override fun openAppSettings() {
        galleryLauncher.launch(null)
    }

    override fun showPhotoMenu(id: Long) {
        // This fragment becomes the sheet's target with request code 0. An action tap therefore
        // returns here as requestCode 0 with the extras extra_event and extra_image_id. Nothing is
        // shown when the fragment has no fragment manager.
        fragmentManager?.run fm@{
            ImageActionsFragment.newInstance(id).run {
                setTargetFragment(this@PolicyEditFragment, 0)
                show(this@fm, null)
            }
        }
    }

    override fun showDeleteDialog() {
        context?.run {
            // Only the positive button deletes the policy. The negative button just closes the
            // dialog.
            MaterialAlertDialogBuilder(this).setTitle(2131953560)
                .setMessage(getString(2131953583))
                .setPositiveButton(2131951732, ::onDeleteConfirmed)
                .setNegativeButton(2131951716, null)
                .create().show()
        }
    }

    /*
      Activity result handling
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is passed to the presenter unchanged, including request code 2 from the
        // chooser and code 0 from the image action sheet.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        // The branches are checked in order: a granted permission opens the picker, a denial that
        // still warrants a rationale shows progress, and any other denial hides it.
        when {
            isGranted -> presenter.showPicker()
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> presenter.showProgress()
            else -> presenter.hideProgress()
        }
    }

    override fun onBindViews(view: View): Unit = with(view) {
        findViewById<Toolbar>(2131363191).run {
            setNavigationOnClickListener(::onNavigateUp)
            title = getString(2131953378).uppercase(Locale.getDefault())
            inflateMenu(2131689480)
            setOnMenuItemClickListener(::onMenuItemClick)
            // The menu icon is tinted with the toolbar's own context. The navigation icon is
            // tinted only when a context is available.
            menu.findItem(2131361875).icon?.run {
                UiUtils.tintDrawableRes(this, context, 2131099681)
            }
            context?.run ctx@{
                navigationIcon?.run {
                    UiUtils.tintDrawableRes(this, this@ctx, 2131099681)
                }
            }
        }
        tilSeries = findViewById(2131363173)
        tilNumber = findViewById(2131363167)
        tilExtra = findViewById(2131363147)
        // The adapter must exist before it is attached below. Taps on its items go to
        // presenter.onItemClick.
        adapter = ViewHolderRegistry(presenter::onItemClick)
        rvPhotos = findViewById(2131362989)
        rvPhotos.run {
            adapter = this@PolicyEditFragment.adapter
            // The photos scroll horizontally in a single row, and the resource id sets the spacing
            // between them.
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpaceItemDecoration(2131166530))
        }

        imageView = findViewById(2131362627)
        titleView = findViewById(2131363494)
        messageView = findViewById(2131363493)
        actionButton = findViewById(2131362011)
    }

    override fun fillData(policy: Policy) {
        // Only the series and number fields are filled from the policy.
        UiUtils.setTextSafely(tilSeries, policy.series)
        UiUtils.setTextSafely(tilNumber, policy.number)
    }

    override fun showLoading() {
        // The loading dialog is shown and dismissed through the fragment manager. Both calls are
        // skipped while it is null.
        fragmentManager?.run {
            LoadingDialog.show(this)
        }
    }

    override fun showContent() {
        fragmentManager?.run {
            LoadingDialog.dismiss(this)
        }
    }

    override fun showError(payload: Bundle) {
        context?.run {
            // The message is taken from the payload bundle and shown as a toast.
            UiUtils.showToast(this, UiUtils.getErrorMessage(payload, this))
        }
    }

    override fun exit() {
        // Exiting is delegated to the activity's back handling and does nothing when the fragment
        // is detached.
        activity?.onBackPressed()
    }

    /*
      Private methods
     */

    private fun onNavigateUp(v: View) {
        presenter.closeView()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Every menu item leads to presenter.showDeleted. Returning true marks the click as
        // handled.
        presenter.showDeleted()
        return true
    }

    // The result is ignored
    private fun onPhotoResult(selectedImage: String) {
    }

    private fun onDeleteConfirmed(d: DialogInterface, which: Int) {
        presenter.deletePolicy()
    }

    private fun onSaveConfirmed(d: DialogInterface, which: Int) {
        // The presenter is notified before the dialog is dismissed.
        presenter.showEmptyState()
        d.dismiss()
    }

    private fun onPermissionRationaleConfirmed(d: DialogInterface, which: Int) {
        presenter.showProgress()
        d.dismiss()
    }

    companion object {

        /**
         * The id is stored under argument_policy_id in the arguments that the presenter factory
         * passes on.
         */
        fun newInstance(id: Long): PolicyEditFragment = PolicyEditFragment().apply {
            arguments = bundleOf("argument_policy_id" to id)
        }

    }

}
