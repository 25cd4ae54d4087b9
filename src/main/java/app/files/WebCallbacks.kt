package app.files

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File
import java.util.UUID

/**
 * Web view file handling shared by the web view fragments: the page's file chooser and file
 * downloads. The presenter decides which chooser opens and where a download goes; the fragment,
 * a FileChooserView, forwards the presenter's view calls here.
 * Every argument is read only when a call runs, since the fragment has no context while it is
 * constructed.
 */
class WebCallbacks(
    private val filesPresenter: () -> FileCallbacks,
    private val fileChooserView: () -> Fragment,
    private val fragmentContext: () -> Context
) {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** Keeps the page's callback; the presenter then opens the single or multiple chooser. */
    fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // A chooser still open is answered with null first, as the web view expects one value per request.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        filesPresenter().setAllowMultiple(fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)
    }

    fun openSingleFileChooser() {
        launch(ActivityResultContracts.GetContent(), "*/*") { uri ->
            deliverFiles(uri?.let { arrayOf(it) })
        }
    }

    fun openMultipleFileChooser() {
        launch(ActivityResultContracts.GetMultipleContents(), "*/*") { uris ->
            deliverFiles(uris.takeIf { it.isNotEmpty() }?.toTypedArray())
        }
    }

    /** A download the page started: the presenter keeps the url and asks for a target path. */
    fun downloadFile(url: String, contentDisposition: String, mimeType: String) {
        filesPresenter().onDownloadPathSelected(url, contentDisposition, mimeType)
    }

    /** Lets the user pick where the file goes, proposing the file name of path; the presenter then downloads into it. */
    fun selectPathForDownloadFile(path: String, mimeType: String) {
        launch(ActivityResultContracts.CreateDocument(mimeType), File(path).name) { uri ->
            uri?.let { filesPresenter().onFileSelected(it) }
        }
    }

    private fun deliverFiles(files: Array<Uri>?) {
        filePathCallback?.onReceiveValue(files)
        filePathCallback = null
    }

    /**
     * Registers on the activity's registry at the moment of the call (a fragment can only
     * register its own launchers before it starts) and unregisters once the result is in.
     */
    private fun <I, O> launch(contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
        val registry = fileChooserView().requireActivity().activityResultRegistry
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<I>
        launcher = registry.register("web_files_" + UUID.randomUUID(), contract, ActivityResultCallback { result ->
            launcher.unregister()
            onResult(result)
        })
        launcher.launch(input)
    }
}
