package ru.syredex.android.profile

import android.content.Context
import android.content.Intent
import app.base3.BaseContainerActivity
import app.menu.ProfileMenuFragment

class ProfileMenuActivity : BaseContainerActivity() {
    override val shouldUseIntentExtras: Boolean = false
    override val fragmentClass: Class<*> = ProfileMenuFragment::class.java

    companion object {
        /**
         * Builds an intent with no extras; this screen takes no arguments.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, ProfileMenuActivity::class.java)
    }
}
