/*
 * Drives the order WebView screen: it loads the starting URL when valid, reacts to page loads,
 * downloads and file chooser requests, and decides what back does. The URL and the screen stack
 * are set by initArguments, which the fragment's presenter factory calls before the presenter is
 * returned. Downloads store the file name and URL first, so that without scoped storage the
 * write-permission result can finish them later through onPermissionResult. Web screens are
 * tracked from navigation URLs and decide both back handling and its analytics.
 */
package ru.syredex.android.carbox.meldetro.order

import android.app.DownloadManager
import android.os.Bundle
import df.MeldetroOrderView
import ph.AndroidVersionProvider
import ph.buildFileName
import ph.enqueueDownload
import ph.isValidUrl
import ru.syredex.android.common.mvp.BasePresenter
import ru.zengalt.fines.R
import vg.AnalyticsManager

class MeldetroOrderPresenter(
    private val downloadManager: DownloadManager,
    private val androidVersionProvider: AndroidVersionProvider,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<MeldetroOrderView>() {

    /**
     * Set by initArguments; reading it before that call throws.
     */
    private lateinit var url: String
    /**
     * Kept between startDownload and a later permission grant, so this and downloadUrl are null
     * until the first download.
     */
    private var fileName: String? = null
    private var downloadUrl: String? = null

    // Web screens visited so far, used to log back navigation
    private val screenStack = LinkedHashSet<String>()

    override fun onFirstViewAttach() {
        logEvent(R.string.event_meldetro_map_open)
        showUrlIfValid(url)
    }

    fun initArguments(arguments: Bundle) {
        // A missing URL becomes an empty string, and the stack starts at the map screen, so a back
        // press before any navigation is logged as map.
        url = arguments.getString(MeldetroOrderFragment.ARGUMENT_ORDER_URL) ?: ""
        screenStack.add(SCREEN_MAP)
    }

    fun onPageFinished() {
        onPageLoaded()
    }

    fun startDownload(url: String, contentDisposition: String, mimetype: String) {
        fileName = buildFileName(url, contentDisposition, mimetype)
        downloadUrl = url
        // With scoped storage no permission is needed and the file is enqueued at once; otherwise
        // the view requests write permission and onPermissionResult enqueues the stored values.
        if (androidVersionProvider.isScopedStorageAvailable()) {
            downloadFile()
        } else {
            viewState.requestWritePermission()
        }
    }

    fun trackNavigation(url: String) {
        // Checks run in this order, so a URL containing both paths, such as .../order/map, counts
        // as order.
        val screen = when {
            url.contains(SCREEN_ORDER) -> SCREEN_ORDER
            url.contains(SCREEN_MAP) -> SCREEN_MAP
            url.contains(SCREEN_STATION) -> SCREEN_STATION
            else -> return
        }
        // In a LinkedHashSet, re-adding a screen keeps its first position, so it is removed first.
        // After map, order, map, lastOrNull is map.
        screenStack.remove(screen)
        screenStack.add(screen)
    }

    fun onSubmit() {
        showUrlIfValid(url)
        viewState.showWebView()
        viewState.showProgress(show = true)
    }

    fun onBackPressed() {
        // Each branch logs the screen back was pressed on and pops it; order closes the activity
        // directly, while map and station let the view step back or finish; once the stack is
        // empty, as after back on map, back falls through without logging.
        when (screenStack.lastOrNull()) {
            SCREEN_MAP -> {
                logBackButtonClick(mapOf("action" to "map"))
                screenStack.remove(SCREEN_MAP)
                viewState.onBackPressed()
            }
            SCREEN_ORDER -> {
                logBackButtonClick(mapOf("action" to "order"))
                screenStack.remove(SCREEN_ORDER)
                viewState.finishActivity()
            }
            SCREEN_STATION -> {
                logBackButtonClick(mapOf("action" to "station"))
                screenStack.remove(SCREEN_STATION)
                viewState.onBackPressed()
            }
            else -> viewState.onBackPressed()
        }
    }

    fun onFileChooserRequested() {
        // Same Android-version split as downloads: with scoped storage the chooser opens directly;
        // otherwise read permission is requested and the fragment opens the chooser on grant.
        if (androidVersionProvider.isScopedStorageAvailable()) {
            viewState.openFileChooser()
        } else {
            viewState.requestReadPermission()
        }
    }

    fun onPermissionResult(granted: Boolean) {
        // A denial does nothing, so the stored name and URL stay until the next startDownload
        // overwrites them.
        if (granted) {
            downloadFile()
        }
    }

    private fun showUrlIfValid(url: String) {
        // An invalid URL loads nothing and leaves the view unchanged.
        if (url.isValidUrl()) {
            viewState.loadUrl(url)
        }
    }

    private fun downloadFile() {
        // Uses the file name and URL from the latest startDownload.
        downloadManager.enqueueDownload(downloadUrl, fileName)
        viewState.showStartDownloadMessage()
    }

    private fun onPageLoaded() {
        // Pairs with onSubmit, which shows the progress overlay that a finished page hides again.
        viewState.showWebView()
        viewState.showProgress(show = false)
    }

    private fun logBackButtonClick(params: Map<String, String>) {
        logEvent(R.string.event_meldetro_back_button_click, params)
    }

    /**
     * The empty default lets events without parameters, such as the open event, omit the map.
     */
    private fun logEvent(eventRes: Int, params: Map<String, String> = emptyMap()) {
        analyticsManager.emit(eventRes, params)
    }

    companion object {
        private const val SCREEN_MAP = "/map"
        private const val SCREEN_ORDER = "/order"
        private const val SCREEN_STATION = "/station"
    }
}
