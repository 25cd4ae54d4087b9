/*
 * Keeps the paging state for the photo screen and turns view events into ShareView commands. Once
 * args is set, onFirstViewAttach logs the screen and pushes the title, photos and starting page.
 * After that, onPageSelected and onFileDownloaded keep currentUrl, currentFilePath and the share
 * item in step through updateSaveVisibility. Saving asks the view for a target and downloads the
 * current URL into the chosen URI on presenterScope.
 */
package ru.syredex.android.common.ui.photo

import analytics.AnalyticsTracker
import android.net.Uri
import androidx.annotation.StringRes
import common.cachedFilePath
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import app.format.AmountFormatter
import app.imagepager.ShareView
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.storage.UriDownloader

class PhotoPagerPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: AmountFormatter,
    private val fileLoader: UriDownloader
) : BaseCoroutinePresenter<ShareView>(coroutineDispatcherProvider) {
    /**
     * Maps each remote photo URL to its downloaded local path; a second report for the same URL
     * replaces the path.
     */
    private val fileCache: HashMap<String, String> = hashMapOf()

    /**
     * Must be assigned before onFirstViewAttach, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: PhotoPagerArgs

    private fun buildTitle(args: PhotoPagerArgs) =
        when (args.type) {
            PhotoPagerFragment.Type.POLICY -> stringProvider.getString(R.string.fines_one)
            else -> stringProvider.getString(R.string.fines_other)
        }

    private var currentPosition = 0
    private var currentFilePath: String? = null
    private var currentUrl: String? = null
    private var controlsVisible = false

    private fun updateSaveVisibility() {
        currentFilePath = fileCache[currentUrl]
        viewState.invalidateShareMenu(currentFilePath != null)
    }

    private fun trackEvent(@StringRes eventId: Int) =
        analyticsManager.trackScreen(eventId)

    private fun trackScreen(type: PhotoPagerFragment.Type) {
        val eventId = when (type) {
            PhotoPagerFragment.Type.FINE -> R.string.analytic_screen_fine_photos
            else -> R.string.analytic_screen_policy_photos
        }
        trackEvent(eventId)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        trackScreen(args.type)
        viewState.setTitle(buildTitle(args))
        viewState.setPhotosList(args.photos)
        // The pager reports the page it moves to through onPageSelected.
        viewState.setCurrentPage(args.position)
        // Uses currentPosition, which stays 0 until the first onPageSelected call.
        currentUrl = args.photos.getOrNull(currentPosition)
    }

    fun openCurrentFile() {
        trackEvent(R.string.analytic_button_policy_save)
        val url = args.photos[currentPosition]
        // Only the last path segment names the cached file, so .../docs/photo.jpg gives photo.jpg;
        // a URL with no path segments makes last() throw NoSuchElementException.
        val fileName = Uri.parse(url).pathSegments.last()
        viewState.requestSelectPathForDownloadFile(cachedFilePath(fileName))
    }

    fun saveFileToUri(selectedFileUri: Uri) {
        presenterScope.launch {
            // currentPosition is read when saveFileToUri runs, after the picker has returned.
            fileLoader.download(args.photos[currentPosition], selectedFileUri, true)
        }
    }

    /**
     * controlsVisible starts false, so the first toggle sends true, which the fragment treats as
     * full-screen and fades the controls out; the second toggle sends false and restores them.
     */
    fun toggleControls() {
        controlsVisible = !controlsVisible
        viewState.changeFullScreenMode(controlsVisible)
    }

    fun onPageSelected(position: Int) {
        currentPosition = position
        currentUrl = args.photos[position]
        updateSaveVisibility()
    }

    /**
     * May arrive for any page, but the share item changes only when url belongs to the current
     * page.
     */
    fun onFileDownloaded(url: String, path: String) {
        fileCache[url] = path
        updateSaveVisibility()
    }

    fun onShareClick() {
        // The event is tracked on every click, but the dialog opens only when the current page has
        // a cached file path.
        trackEvent(R.string.analytic_button_policy_share)
        currentFilePath?.let {
            viewState.openShareDialog(it)
        }
    }
}
