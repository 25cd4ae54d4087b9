/*
 * Drives a screen that shows one policy's attached photos and lets the user add, view and delete
 * them. On first attach it loads the policy by the id in arguments, turns its non-PDF images into
 * ImageItem tiles and keeps them in images, which each later change rewrites after pushing a copy
 * to the view. Adding goes through showPicker, then onActivityResult with request 2, which copies
 * a picked file or takes the camera file and uploads it, showing a ProgressItem tile until the
 * upload returns data. The policy field must be set by a load before uploads, deletions or the
 * viewer read it.
 */
package ru.syredex.android.profile.transport.policy.edit

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import list.items.ClickItem
import list.items.ImageItem
import list.items.ProgressItem
import moxy.InjectViewState
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.photos.PhotosView
import policy.PolicyImageUploader
import policy.PolicyLoader
import policy.PolicyLocalLoader
import policy.PolicyRepository
import profile2.LinkNamesUseCase
import ru.syredex.android.R
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.common.mvp.BasePresenter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.UUID

@InjectViewState
class PolicyEditingPresenter(
    private val context: Context,
    private val deletePhotoUseCase: PolicyRepository,
    private val uploadPhotoUseCase: PolicyImageUploader,
    private val getPolicyUseCase: PolicyLocalLoader,
    private val analyticsManager: AnalyticsTracker,
    private val getInsuranceLinkUseCase: LinkNamesUseCase,
    private val deletePolicyUseCase: PolicyLoader
) : BasePresenter<PhotosView>() {

    /**
     * Must be assigned before onFirstViewAttach; loadPolicy reads argument_policy_id from it and
     * falls back to 0 when the key is absent.
     */
    lateinit var arguments: Bundle

    private lateinit var policy: Policy
    /**
     * Target of the camera intent's EXTRA_OUTPUT, set on each createPickerIntent call and uploaded
     * when a picker result comes back without a data Uri.
     */
    private var cameraPhotoFile: File? = null
    /**
     * Current tiles, ImageItem and ProgressItem entries, without the trailing ClickItem; the sort
     * extension adds that only to the copy sent to the view.
     */
    private var images: List<Any> = emptyList()

    /**
     * On success keeps the returned policy but removes the matching ImageItem from the local list
     * rather than rebuilding the tiles from the policy.
     */
    private fun deleteImage(imageId: Long) {
        interact(deletePhotoUseCase, imageId) {
            setOnSuccess {
                policy = it
                val updatedImages = images.filterNot { image -> image is ImageItem && image.image.id == imageId }
                viewState.updatePhotos(updatedImages.sort())
                images = updatedImages
            }
        }
    }

    /**
     * Creates a uniquely named temp file with the given extension in an Images folder, using the
     * external cache when storage is mounted and the internal cache otherwise; returns null on
     * IOException.
     */
    private fun createImageFile(context: Context, fileExtension: String): File? {
        return try {
            var cacheDir: File? = context.cacheDir
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                cacheDir = context.externalCacheDir
            }
            cacheDir = File(cacheDir, "Images")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            File.createTempFile(UUID.randomUUID().toString(), ".$fileExtension", cacheDir)
        } catch (e: IOException) {
            null
        }
    }

    private fun createRequestBody(file: File, mediaType: String = "image/*"): MediaType? {
        var contentType = mediaType
        val type = MimeTypeMap.getFileExtensionFromUrl(file.toString())
        if (type != null) {
            contentType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(type.lowercase(Locale.getDefault())) ?: contentType
        }
        return contentType.toMediaTypeOrNull()
    }

    private fun loadPolicy() {
        val policyId: Long = arguments.getLong("argument_policy_id", 0L)
        interact(getPolicyUseCase, policyId) {
            setOnSuccess {
                policy = it
                viewState.fillData(policy)
                // PDF attachments are dropped, so the tile list holds only displayable pictures.
                val updatedImages = it.images
                    .filterNot { image -> image.url.endsWith(".pdf") }
                    .map { image -> ImageItem(image) }
                viewState.updatePhotos(updatedImages.sort())
                images = updatedImages
            }
        }
    }

    /**
     * A data Uri is copied into a cache file and uploaded; without one the result is treated as a
     * camera capture saved to cameraPhotoFile. A non-OK result is ignored, while an exception
     * while copying or a missing camera file falls through to showError.
     */
    private fun handleGalleryResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        if (data?.data != null) {
            try {
                data.data?.let { uri ->
                    copyUriToFile(context, uri)?.let { uploadImage(it) }
                }
                return
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        } else {
            cameraPhotoFile?.let {
                uploadImage(it)
                return
            }
        }
        showError()
    }

    /**
     * Event 1 from the image screen means delete; any other value, including a missing extra,
     * reopens the viewer at that image id.
     */
    private fun handleImageResult(data: Intent?) {
        val event = data?.getIntExtra("extra_event", 0) ?: 0
        val imageId = data?.getLongExtra("extra_image_id", 0L) ?: 0L
        if (event == 1) {
            deleteImage(imageId)
        } else {
            openImageViewer(imageId)
        }
    }

    /**
     * Opens every policy image, PDFs included, starting at the given image; an id not found starts
     * at index 0.
     */
    private fun openImageViewer(imageId: Long) {
        val imageUrls = policy.images
        val index = imageUrls.indexOfFirst { it.id == imageId }
        val imageIndex = if (index >= 0) index else 0
        viewState.openPhotos(imageUrls.map { it.url }, imageIndex)
    }

    /**
     * Takes the extension from the resolver's MIME type for content Uris and from the path
     * otherwise, then streams the content into a new cache file; returns null when that file
     * cannot be created, closing the input stream in both branches.
     */
    private fun copyUriToFile(context: Context, uri: Uri): File? {
        val fileExtension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: ""
        } else {
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path ?: "")).toString())
        }
        val copyFile = createImageFile(context, fileExtension)
        val inputStream = context.contentResolver.openInputStream(uri)
        if (copyFile != null) {
            inputStream?.use { input ->
                FileOutputStream(copyFile).use { outputStream ->
                    input.copyTo(outputStream)
                }
            }
        } else {
            inputStream?.close()
        }
        return copyFile
    }

    private fun trackScreenView() {
        analyticsManager.trackScreen(R.string.analytics_screen_policy_edit)
    }

    /**
     * Uploads the file to the current policy and mirrors its progress in a temporary ProgressItem
     * keyed by the start time in milliseconds.
     */
    private fun uploadImage(file: File) {
        val policyId: Long = policy.id
        val requestBody: MediaType? = createRequestBody(file)
        interact(
            uploadPhotoUseCase,
            PolicyImageUploader.Params(policyId, file, requestBody)
        ) {
            // Shared by the callbacks below so each finds the same tile; assigned when the upload
            // starts.
            var progressId: Long = 0L
            setOnStart(false) {
                progressId = System.currentTimeMillis()
                val updatedImages = images + ProgressItem(progressId, 0)
                viewState.updatePhotos(updatedImages.sort())
                images = updatedImages
            }
            setOnError(false) {
                // On failure the progress tile is removed before the error is shown, so no stale
                // tile remains.
                val imagesWithoutLoading = images.filterNot { image -> image is ProgressItem && image.id == progressId }
                viewState.updatePhotos(imagesWithoutLoading.sort())
                images = imagesWithoutLoading
                viewState.showError(bundleOf("error_message" to context.getString(R.string.error_message)))
                it.printStackTrace()
            }
            setOnNext {
                // Progress replaces the tile with one carrying the new value; Data swaps it for
                // the newest non-PDF image of the returned policy, or removes it for a PDF upload;
                // any other state leaves the list untouched.
                val updatedImages: List<Any> = when (it) {
                    is PolicyImageUploader.UploadState.Progress -> images.map { item ->
                        if (item is ProgressItem && item.id == progressId) {
                            ProgressItem(progressId, it.value)
                        } else item
                    }
                    is PolicyImageUploader.UploadState.Data -> {
                        policy = it.policy
                        if (file.extension.equals("pdf", ignoreCase = true)) {
                            // PDF attachments are not shown as thumbnails, so the tile is removed.
                            images.filterNot { item -> item is ProgressItem && item.id == progressId }
                        } else {
                            // Requires the returned policy to contain at least one non-PDF image,
                            // since last throws NoSuchElementException otherwise.
                            val image = it.policy.images.last { policyImage ->
                                !policyImage.url.endsWith(".pdf")
                            }
                            images.map { item ->
                                if (item is ProgressItem && item.id == progressId) {
                                    ImageItem(image)
                                } else item
                            }
                        }
                    }
                    else -> return@setOnNext
                }
                viewState.updatePhotos(updatedImages.sort())
                images = updatedImages
            }
            setOnComplete(false)
        }
    }

    // Appends a ClickItem while fewer than five items are shown.
    private fun List<Any>.sort(): List<Any> {
        // Example: three photos give four entries with the add tile last, while five or more
        // entries are returned unchanged.
        return if (size < 5) this + ClickItem() else this
    }

    private fun createPickerIntent(): Intent {
        // Each call replaces cameraPhotoFile, so only the most recent picker's camera file can be
        // uploaded.
        val photoFile = createImageFile(context, "jpg").also { cameraPhotoFile = it }
        val photoUri: Uri? = photoFile?.let {
            FileProvider.getUriForFile(context, context.applicationContext.packageName + ".fileProvider", it)
        }
        val intentList = mutableListOf<Intent>()
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Builds one explicit camera intent per resolving activity, each granted write access to
        // photoUri so the camera app can save into it.
        val list = context.packageManager.queryIntentActivities(cameraIntent, 0)
        intentList += list.map {
            Intent(cameraIntent).apply {
                component = ComponentName(it.activityInfo.packageName, it.activityInfo.name)
                setPackage(it.activityInfo.packageName)
                putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }
        // The chooser offers content pickers for images and PDFs, with the camera intents added as
        // initial choices.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*|application/pdf")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
        val chooser = Intent.createChooser(intent, context.getString(R.string.choose_option))
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        return chooser
    }

    fun deletePolicy() {
        interact(deletePolicyUseCase, policy.id) {
            // The screen closes only once the delete completes.
            setOnComplete {
                viewState.exit()
            }
        }
    }

    // View actions
    fun showError() {
        viewState.showError(bundleOf("error_message" to context.getString(R.string.error_message)))
    }

    fun showProgress() {
        viewState.showPermissionDeniedError()
    }

    fun hideProgress() {
        viewState.showPermissionDeniedDialog()
    }

    fun showPicker() {
        viewState.openChooser(createPickerIntent())
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1 reloads the policy, 2 handles a picker result and 0 a result from the image
        // screen; other codes are ignored, and only request 2 checks resultCode.
        when (requestCode) {
            1 -> loadPolicy()
            2 -> handleGalleryResult(resultCode, data)
            0 -> handleImageResult(data)
        }
    }

    fun showEmptyState() {
        viewState.openAppSettings()
    }

    fun onUnknownItemClick() {
        viewState.requestPermission()
    }

    fun onItemClick(item: Any, payload: Bundle) {
        // A long press, flagged by is_long in the payload, opens the photo menu, while a tap opens
        // the viewer; non-image items such as the add tile go to onUnknownItemClick.
        if (item is ImageItem) {
            if (payload.getBoolean("is_long", false)) {
                viewState.showPhotoMenu(item.image.id)
            } else {
                openImageViewer(item.image.id)
            }
        } else {
            onUnknownItemClick()
        }
    }

    fun showDeleted() {
        viewState.showDeleteDialog()
    }

    fun closeView() {
        viewState.exit()
    }

    /**
     * Tracks the screen and loads the policy once, on the first view attach.
     */
    override fun onFirstViewAttach() {
        trackScreenView()
        loadPolicy()
    }

    companion object
}
