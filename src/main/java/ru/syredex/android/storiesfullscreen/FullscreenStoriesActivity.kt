/*
 * Hosts the fullscreen stories fragment in a container activity. The createIntent method packs the
 * caller's source, response and extra bundle into one FullScreenStoriesArgs object and attaches
 * that object to the intent with putArgsExtra.
 */
package ru.syredex.android.storiesfullscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.arguments.putArgsExtra
import app.base3.BaseContainerActivity
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import app.stories.fullscreen.FullscreenStoriesFragment

class FullscreenStoriesActivity : BaseContainerActivity() {

    override fun getFragmentClass(): Class<out Fragment> = FullscreenStoriesFragment::class.java

    override fun shouldUseIntentExtras() = false

    companion object {
        fun createIntent(
            context: Context,
            source: String? = null,
            response: FullscreenStoriesResponse? = null,
            additionalData: Bundle = bundleOf()
        ): Intent {
            val intent = Intent(context, FullscreenStoriesActivity::class.java)
            // The caller's bundle is nested under the key extra_additional_data instead of being
            // passed directly, so the args carry a wrapper bundle. With the default, that wrapper
            // holds an empty bundle.
            val extras = bundleOf("extra_additional_data" to additionalData)
            val args = FullScreenStoriesArgs(source, response, extras)
            return intent.putArgsExtra(args)
        }
    }
}
