/*
 * Shows a web page as the camera map screen, with pull-to-refresh turned off. Link clicks go to
 * WebLinkHandler, and the close-action link finishes the hosting activity. The back button also
 * finishes the activity, so it never steps back through the web history. newInstance packs the
 * page URL, a true flag and the screen tag into the fragment arguments through
 * WebViewFragment.build.
 */
package ru.syredex.android.camera_map

import android.webkit.WebResourceRequest
import app.common.WebLinkHandler
import ru.syredex.android.webview.WebViewFragment

class CameraMapFragment : WebViewFragment() {
    override val isPullToRefreshEnabled: Boolean
        get() = false

    override fun shouldOverrideUrl(request: WebResourceRequest?): Boolean {
        // With no attached context the request is not handled here and false is returned.
        // Otherwise the result of WebLinkHandler decides.
        return context?.let { context ->
            WebLinkHandler.handleUrl(context, request) { url: String ->
                // The web page asks to close the map screen through this link
                if (url == CLOSE_ACTION_URL) {
                    closeScreen()
                }
            }
        } ?: false
    }

    /**
     * Returning true marks the back press as consumed after the activity has been asked to finish.
     */
    override fun interceptBackPress(): Boolean {
        closeScreen()
        return true
    }

    private fun closeScreen() {
        activity?.finish()
    }

    companion object {

        private const val WEB_ORDINANCES_MAP_URL = "https://webapp.example/webview/ordinances-map"
        private const val SCREEN_NAME_CAMERA_MAP = "tag_camera_map"
        private const val CLOSE_ACTION_URL = "carapp://action/close"

        fun newInstance(): CameraMapFragment {
            return CameraMapFragment().apply {
                arguments = WebViewFragment.build(
                    WEB_ORDINANCES_MAP_URL,
                    true,
                    SCREEN_NAME_CAMERA_MAP
                )
            }
        }
    }
}
