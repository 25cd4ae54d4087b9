/*
 * Shows the fines preload screen by adding FinesPreloadFragment into a single container, passing
 * the launching intent's extras as the fragment's arguments.
 */
package ru.syredex.android.registration.inner.preload

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.base3.BaseLayoutActivity
import app.prepay.FinesPreloadFragment
import ru.syredex.android.R

class FinesPreloadActivity : BaseLayoutActivity(R.layout.activity_single_fragment) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after recreation, when the fragment manager restores the fragment itself; adding
        // it again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.single_fragment_container, FinesPreloadFragment::class.java, intent.extras, null)
            }
        }
    }

    companion object {
        /**
         * Sets no extras, so the fragment gets null arguments when launched this way.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FinesPreloadActivity::class.java)
        }
    }
}
