/*
 * Activity that hosts RenbeLixContainerFragment in its container layout. createIntent stores an
 * optional Bundle under "extra_additional_data", and onCreate passes the whole intent extras
 * bundle to the fragment as its arguments.
 */
package ru.syredex.android.uin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.base3.BaseLayoutActivity
import ru.syredex.android.R
import app.onboarding2.RenbeLixContainerFragment

class RenbeLixActivity : BaseLayoutActivity(R.layout.container_activity) {

    companion object {

        fun createIntent(context: Context, additionalData: Bundle = bundleOf()): Intent {
            return Intent(context, RenbeLixActivity::class.java).apply {
                // The fragment gets the extras, so this bundle reaches it nested under this key,
                // not merged into its arguments.
                putExtra("extra_additional_data", additionalData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.container, RenbeLixContainerFragment::class.java, intent.extras, null)
                .commit()
        }
    }
}
