/*
 * Hosts the settings screen: createIntent packs the caller's payload and three navigation flags
 * into intent extras, and onCreate passes those same extras unchanged as arguments to a
 * SettingsFragment placed in the container view. The key strings used here must match the ones
 * SettingsPresenter.restoreState reads.
 */
package ru.syredex.android.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.base3.BaseLayoutActivity
import ru.syredex.android.R
import app.settings2.SettingsFragment

class SettingsActivity : BaseLayoutActivity(R.layout.activity_container) {

    companion object {

        fun createIntent(
            context: Context,
            additionalData: Bundle,
            isOpenNotificationSettings: Boolean,
            isOpenPushDetails: Boolean,
            isAskForNotificationsPermissions: Boolean
        ): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.apply {
                putExtra("extra_additional_data", additionalData)
                putExtra("argument_is_open_notification_settings", isOpenNotificationSettings)
                putExtra("argument_is_open_push_details", isOpenPushDetails)
                putExtra("argument_is_ask_for_notifications_permission", isAskForNotificationsPermissions)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a fresh start; after recreation the FragmentManager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val fragmentArgs = intent.extras
                setReorderingAllowed(true)
                add(R.id.container, SettingsFragment::class.java, fragmentArgs, null)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // After the default back handling pops a fragment, an empty fragment list means nothing is
        // left to show, so the activity closes itself.
        val fragments = supportFragmentManager.fragments
        val noEntries = fragments.isEmpty()
        if (noEntries) {
            finish()
        }
    }
}
