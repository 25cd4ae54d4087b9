/*
 * Shows ProfileMenuFragment inside a BaseContainerActivity that returns false from
 * shouldUseIntentExtras.
 */
package ru.syredex.android.profile

import androidx.fragment.app.Fragment
import android.content.Context
import android.content.Intent
import app.base3.BaseContainerActivity
import app.menu.ProfileMenuFragment

class ProfileMenuActivity : BaseContainerActivity() {
    override fun shouldUseIntentExtras(): Boolean = false
    override fun getFragmentClass(): Class<out Fragment> = ProfileMenuFragment::class.java

    companion object {
        /**
         * The intent names only this activity and carries no extras.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, ProfileMenuActivity::class.java)
    }
}
