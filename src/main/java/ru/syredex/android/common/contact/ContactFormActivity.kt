/*
 * Hosts ContactFormFragment in a container layout and hands it the launching intent's extras as
 * arguments. createIntent builds that intent with the deeplink flag.
 */
package ru.syredex.android.common.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.add
import androidx.fragment.app.commit

import app.contacts.ContactFormFragment
import ru.syredex.android.R

class ContactFormActivity : AppCompatActivity(R.layout.activity_fragment_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // it, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            // allowStateLoss lets the commit proceed instead of throwing if state was already
            // saved.
            supportFragmentManager.commit(allowStateLoss = true) {
                add<ContactFormFragment>(
                    containerViewId = R.id.fragment_container,
                    args = intent.extras
                )
            }
        }
    }

    companion object {

        fun createIntent(context: Context, isFromDeeplink: Boolean): Intent {
            return Intent(context, ContactFormActivity::class.java).apply {
                putExtra("extra_is_from_deeplink", isFromDeeplink)
            }
        }
    }
}
