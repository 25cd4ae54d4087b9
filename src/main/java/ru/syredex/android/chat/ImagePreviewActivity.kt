/*
 * Displays a preview of the image whose URI arrives as the launching intent's data, loading it
 * with Picasso and hiding the progress indicator once loading ends, whether it succeeds or fails.
 * The download button goes through a storage-permission request, and only a granted result reaches
 * downloadImage, which hands the stored URI to saveImageToGallery. onCreate binds the layout
 * first, because the toolbar setup, the image load and the click listener all use the binding.
 */
package ru.syredex.android.chat

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.ui.binding.ImagePreviewBinding
import app.common.getColorCompat
import extensions.logException
import extensions.saveImageToGallery
import extensions.setToolbarColor
import moxy.MvpAppCompatActivity
import ru.syredex.android.common.app.App
import ru.zengalt.fines.R

class ImagePreviewActivity : MvpAppCompatActivity() {

    private lateinit var binding: ImagePreviewBinding

    /**
     * Set from the intent in loadImage and read later by downloadImage; it stays null when the
     * intent carries no data, so a download then does nothing.
     */
    private var imageUri: Uri? = null

    /**
     * Registered as a property initializer so it exists before the activity starts; each
     * permission result is delivered to onPermissionResult.
     */
    private val downloadPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), this::onPermissionResult)

    /**
     * A denied request is ignored: nothing is shown and nothing is retried.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            downloadImage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        loadImage()

        binding.btnDownload.setOnClickListener(this::onDownloadClick)
    }

    private fun requestStoragePermission() {
        downloadPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun downloadImage() {
        imageUri?.also {
            saveImageToGallery(applicationContext, it)
        }
    }

    private fun loadImage() {
        val uri = intent.data
        imageUri = uri
        if (uri != null) {
            // Cancels any request still pending on this view before the new load targets it.
            Picasso.get().cancelRequest(binding.image)
            Picasso.get()
                .load(uri)
                .into(binding.image, object : Callback {

                    override fun onSuccess() {
                        binding.pbLoading.isVisible = false
                        // Resets the zoom level to 1 once the loaded image is shown.
                        binding.image.zoom = 1f
                    }

                    override fun onError(e: Exception?) {
                        binding.pbLoading.isVisible = false
                        if (e != null) {
                            logException(e)
                        }
                    }
                })
        }
    }

    private fun onDownloadClick(view: View) {
        requestStoragePermission()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener { onNavigationClick(it) }
            setToolbarColor(getColorCompat(R.color.base_white))
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    companion object {

    }
}
