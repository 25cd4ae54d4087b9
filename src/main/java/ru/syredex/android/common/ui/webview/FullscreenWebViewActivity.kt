/*
 * Hosts FullscreenWebViewFragment, and createIntent packs the URL, back-arrow flag and caller data
 * into one FullScreenWebviewArgs extra for the screen to read.
 */
package ru.syredex.android.common.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.arguments.putArgsExtra
import app.base3.BaseContainerActivity
import app.web.FullscreenWebViewFragment

class FullscreenWebViewActivity: BaseContainerActivity() {

    override fun getFragmentClass(): Class<out Fragment> = FullscreenWebViewFragment::class.java
    override fun shouldUseIntentExtras(): Boolean = false

    companion object {
        fun createIntent(
            context: Context,
            url: String,
            showBackArrow: Boolean = false,
            additionalData: Bundle = bundleOf(),
        ): Intent {
            // The caller's bundle is nested one level down under "extra_additional_data", so its
            // values sit under that key inside additionalData rather than at its top level.
            return Intent(context, FullscreenWebViewActivity::class.java).putArgsExtra(
                FullScreenWebviewArgs(
                    url,
                    showBackArrow,
                    bundleOf("extra_additional_data" to additionalData)
                )
            )
        }
    }
}
