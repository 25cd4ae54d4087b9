/*
 * Shows a photo screen from three bundle strings: a local file path, a preview URL and a download
 * URL. loadArguments must run first, because every other handler reads the fields it sets. Each
 * handler sends a command to the view state. The download handler instead starts a coroutine in
 * the presenter scope that copies the download URL's content to a URI the user picked.
 */
package ru.syredex.android.galmelor.policy.info

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.common.DateUtils
import app.policy.ui.PhotoView
import app.storage.UriDownloader
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import java.io.File

class GalmelorPhotoPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val fileLoader: UriDownloader
) : BaseCoroutinePresenter<PhotoView>(coroutineDispatcherProvider) {

    private var filePath: String? = null
    private var previewUrl: String? = null
    private var downloadUrl: String? = null

    /**
     * Recomputed on each read from the system clock, then inserted into a localized string that is
     * offered as the suggested name when the user picks where to save.
     */
    private val currentDate: String
        get() {
            val date =
                DateUtils.formatMillis(System.currentTimeMillis(), "dd-MM-yyyy")
            return context.getString(R.string.policy_date_with_date_format, date)
        }

    /**
     * The view closes with the delete result whether or not a path was set and whether or not
     * removing the file succeeded.
     */
    fun deleteFileAndHide() {
        filePath?.let { File(it).delete() }
        viewState.closeWithDeletePhotoResult()
    }

    fun onCloseClicked() {
        viewState.close()
    }

    fun onDeleteClicked() {
        viewState.openDeletePhotoDialog()
    }

    fun onDownloadClicked() {
        viewState.requestSelectPathForDownloadFile(currentDate)
    }

    /**
     * The coroutine belongs to the presenter scope; with no download URL set, it finishes without
     * calling the downloader.
     */
    fun onFileSelected(selectedFileUri: Uri) {
        presenterScope.launch {
            downloadUrl?.also {
                fileLoader.download(it, selectedFileUri, true)
            }
        }
    }

    fun showPreview() {
        previewUrl?.also {
            viewState.openShareDialog(it)
        }
    }

    /**
     * Missing keys leave fields null. The download button appears only alongside a remote preview,
     * and the delete icon only for a local file; if both values are blank, nothing is shown.
     */
    fun loadArguments(arguments: Bundle) {
        filePath = arguments.getString("argument_photo_file_path")
        previewUrl = arguments.getString("argument_preview_url")
        downloadUrl = arguments.getString("argument_download_url")

        // A remote preview takes precedence over a local photo file
        when {
            !previewUrl.isNullOrBlank() -> {
                previewUrl?.also {
                    viewState.showPhoto(it)
                }

                if (!downloadUrl.isNullOrBlank()) {
                    viewState.showDownloadButton()
                }
            }

            !filePath.isNullOrBlank() -> {
                viewState.showDeleteIcon()
                filePath?.also {
                    viewState.showPhotoFile(File(it))
                }
            }
        }
    }
}
