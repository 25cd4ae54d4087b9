/*
 * Shows ProfileFragment inside a BaseContainerActivity that returns false from
 * shouldUseIntentExtras; createIntent builds the explicit launch intent.
 */
package ru.syredex.android.profile

import androidx.fragment.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base3.BaseContainerActivity
import ru.syredex.android.profile.top.ProfileFragment

class ProfileActivity : BaseContainerActivity() {
    override fun shouldUseIntentExtras(): Boolean = false
    override fun getFragmentClass(): Class<out Fragment> = ProfileFragment::class.java

    companion object {
        fun createIntent(
            context: Context,
            extras: Bundle? = null,
        ): Intent = Intent(context, ProfileActivity::class.java).apply {
            // Copies the caller's extras; a null argument adds an empty Bundle.
            putExtras(extras ?: Bundle.EMPTY)
        }
    }
}
