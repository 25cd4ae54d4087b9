/*
 * Bridges WebView file actions to a chooser view and a downloader. A download request stores its
 * URL, derives a file name, and asks the view to pick a save location based on that name's cached
 * path. The Uri the user then picks reaches onFileSelected, which launches a coroutine that
 * downloads the stored URL into it. setAllowMultiple instead opens a single or multiple file
 * chooser on the view.
 */
package ru.syredex.android.webview.files

import android.net.Uri
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import app.storage.UriDownloader
import kotlinx.coroutines.launch
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.common.UiUtils
import app.files.FileCallbacks
import app.files.FileChooserView

class WebviewFilesPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val fileLoader: UriDownloader
) : BaseCoroutinePresenter<FileChooserView>(coroutineDispatcherProvider), FileCallbacks {

    private var allowMultiple = false
    /**
     * Stays null until onDownloadPathSelected runs, so a file selected before any download request
     * starts nothing.
     */
    private var downloadUrl: String? = null
    private var fileName: String? = null

    private fun openFileChooser(allowMultiple: Boolean) {
        if (allowMultiple) {
            viewState.openMultipleFileChooser()
        } else {
            viewState.openSingleFileChooser()
        }
    }

    override fun setAllowMultiple(allowMultiple: Boolean) {
        this.allowMultiple = allowMultiple
        openFileChooser(allowMultiple)
    }

    override fun onFileSelected(selectedFileUri: Uri) {
        downloadUrl?.let { url ->
            presenterScope.launch {
                fileLoader.download(url, selectedFileUri, true)
            }
        }
    }

    override fun onDownloadPathSelected(url: String, contentDisposition: String, mimetype: String) {
        downloadUrl = url
        fileName = UiUtils.guessFileName(url, contentDisposition, mimetype)
        val cachedFile = UiUtils.cachedFilePath(fileName ?: "")
        viewState.requestSelectPathForDownloadFile(cachedFile, mimetype)
    }

}
