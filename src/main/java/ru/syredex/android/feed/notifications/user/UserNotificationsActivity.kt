/*
 * Hosts UserNotificationsFragment in a container activity and builds the intent that launches it.
 * createIntent puts the URL and the caller's bundle into a UserNotificationsArgs parcelable and
 * attaches it to the intent as an extra.
 */
package ru.syredex.android.feed.notifications.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.arguments.putArgsExtra
import app.base3.BaseContainerActivity
import app.ui.factory.pairOf
import app.webview.notifications.UserNotificationsFragment

class UserNotificationsActivity : BaseContainerActivity() {
    private var isSwipeEnabled: Boolean = false

    override fun getFragmentClass(): Class<out Fragment> = UserNotificationsFragment::class.java

    /**
     * Returns the isSwipeEnabled flag, which starts false, to tell the base container whether to
     * use intent extras.
     */
    override fun shouldUseIntentExtras() = isSwipeEnabled

    companion object {
        fun createIntent(
            context: Context,
            url: String,
            additionalData: Bundle = bundleOf()
        ): Intent {
            val intent = Intent(context, UserNotificationsActivity::class.java)
            // The caller's data is nested under its own key inside the arguments bundle
            val bundle = bundleOf(pairOf("extra_additional_data", additionalData))
            return intent.putArgsExtra(UserNotificationsArgs(url, bundle))
        }
    }
}
