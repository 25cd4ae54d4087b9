/*
 * Hosts PhotoPagerFragment inside the shared container activity. createIntent packs the photo
 * URLs, the Type and the starting position into one PhotoPagerArgs attached to the intent, which
 * the fragment's presenter factory expects to find in its arguments.
 */
package ru.syredex.android.common.ui.photo

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.arguments.putArgs
import app.base3.BaseContainerActivity

class PhotoPagerActivity : BaseContainerActivity() {

    override fun shouldUseIntentExtras() = true

    override fun getFragmentClass(): Class<out Fragment> = PhotoPagerFragment::class.java

    companion object {
        fun createIntent(
            context: Context,
            photos: List<String>,
            type: PhotoPagerFragment.Type,
            selectedPosition: Int
        ): Intent =
            Intent(context, PhotoPagerActivity::class.java)
                .putArgs(
                    PhotoPagerArgs(photos, type, selectedPosition)
                )
    }
}
