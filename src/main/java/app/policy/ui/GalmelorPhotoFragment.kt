/*
 * Photo viewer screen: clicks on the toolbar, delete icon, preview image and download button go to
 * the presenter, and the PhotoView methods here load the image into a zoomable view, reveal
 * controls, open dialogs or close the screen. The presenter gets the arguments built by
 * newInstance or newBundle. Images load through Picasso into one Target kept in a field. A
 * confirmed delete publishes a fragment result, then pops the back stack, and the download flow
 * returns the chosen save location as a Uri.
 */
package app.policy.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.base4.BaseViewBindingFragment
import common.createSaveFileIntent
import app.common.ignoreError
import app.common.tintDrawableRes
import app.ui.binding.ImageViewerBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.galmelor.policy.info.GalmelorPhotoPresenter

class GalmelorPhotoFragment : BaseViewBindingFragment<ImageViewerBinding>(), PhotoView {

    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        GalmelorPhotoPresenter::class.java.name + ".presenter"
    ) {
        // The factory hands the arguments to the presenter before returning it; missing arguments
        // become an empty Bundle.
        val presenter = App.appComponent().galmelorPhotoPresenter()
        presenter.loadArguments(arguments ?: Bundle.EMPTY)
        presenter
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handlePickerResult(result)
    }

    private val picasso = App.appComponent().picasso()

    /**
     * Kept as a field so the Target stays strongly referenced during the load and can be cancelled
     * when a newer image is requested.
     */
    private lateinit var target: Target

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ImageViewerBinding {
        return ImageViewerBinding.inflate(inflater, container, false)
    }

    override fun showDownloadButton() {
        binding.fabDownload.visibility = View.VISIBLE
    }

    override fun showDeleteIcon() {
        binding.ivDeletePhoto.visibility = View.VISIBLE
    }

    override fun showPhoto(photoUrl: String) {
        loadIntoTarget(picasso.load(photoUrl))
    }

    override fun showPhotoFile(photoFile: File) {
        loadIntoTarget(picasso.load(photoFile))
    }

    private fun loadIntoTarget(requestCreator: RequestCreator) {
        // Cancelling first stops an older, slower request from replacing the newer image; the
        // check avoids reading the lateinit field before the first load.
        if (::target.isInitialized) picasso.cancelRequest(target)
        target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                binding.zoomImage.setImageBitmap(bitmap)
                // Resets zoom to 1 so a newly loaded image does not keep the previous zoom level.
                binding.zoomImage.zoom = 1F
                binding.progressBar.visibility = View.GONE
            }

            override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {
                // The spinner is hidden on failure too, leaving the view empty or with its
                // previous bitmap.
                binding.progressBar.visibility = View.GONE
                e?.ignoreError()
            }

            override fun onPrepareLoad(drawable: Drawable?) {
            }
        }
        requestCreator.into(target)
    }

    override fun openDeletePhotoDialog() {
        // Nothing is shown if the fragment is detached; only the positive button triggers
        // deletion, cancel just dismisses.
        context?.let { context ->
            com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                .setTitle(R.string.action_delete)
                .setMessage(getString(R.string.brararen_dialog_text_deletephoto))
                .setPositiveButton(2131951732, ::onDeleteConfirmed)
                .setNegativeButton(R.string.action_cancel, null)
                .create()
                .show()
        }
    }

    override fun requestSelectPathForDownloadFile(path: String) {
        pickerLauncher.launch(requireContext().createSaveFileIntent(path, "application/pdf"))
    }

    override fun openShareDialog(url: String) {
        // Shares the URL as plain text with a subject, always through a chooser rather than a
        // default app.
        val intent = Intent(Intent.ACTION_SEND)
            .apply {
                type = "text/plain"
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.brararen_share_subject))
                putExtra(Intent.EXTRA_TEXT, url)
            }

        startActivity(Intent.createChooser(intent, getString(R.string.brararen_empty_chooser_title)))
    }

    override fun closeWithDeletePhotoResult() {
        // Set before close() so the result is stored before this fragment is popped; a listener
        // for this key receives an empty Bundle.
        setFragmentResult("deleted_photo_request_code", Bundle.EMPTY)
        close()
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun onBindViews(view: View) {
        binding.toolbar.run {
            setNavigationOnClickListener(::onNavigationClick)
            setTitle(getString(R.string.menu_policy_request))
            context?.let { context ->
                navigationIcon?.tintDrawableRes(
                    context,
                    R.color.baseGrey3
                )
            }
        }

        binding.ivDeletePhoto.setOnClickListener(::onDeleteClick)
        binding.imageTwo.setOnClickListener(::onPreviewClick)
        binding.fabDownload.setOnClickListener(::onDownloadClick)
    }

    private fun onNavigationClick(view: View) {
        presenter.onCloseClicked()
    }

    private fun onDeleteClick(view: View) {
        presenter.onDeleteClicked()
    }

    private fun onPreviewClick(view: View) {
        presenter.showPreview()
    }

    private fun onDownloadClick(view: View) {
        presenter.onDownloadClicked()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        presenter.deleteFileAndHide()
    }

    private fun handlePickerResult(result: ActivityResult) {
        // Cancelled pickers and results without a Uri are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                presenter.onFileSelected(uri)
            }
        }
    }

    companion object {

        /**
         * Both builders use the same three keys, so arguments from either are equivalent; any of
         * the values may be null.
         */
        fun newInstance(photoFilePath: String?, previewUrl: String?, downloadUrl: String?): GalmelorPhotoFragment {
            val fragment = GalmelorPhotoFragment()
            fragment.arguments = newBundle(photoFilePath, previewUrl, downloadUrl)
            return fragment
        }

        fun newBundle(photoFilePath: String?, previewUrl: String?, downloadUrl: String?): Bundle {
            return bundleOf(
                "argument_photo_file_path" to photoFilePath,
                "argument_preview_url" to previewUrl,
                "argument_download_url" to downloadUrl
            )
        }
    }
}
