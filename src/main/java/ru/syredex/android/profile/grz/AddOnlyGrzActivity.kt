/*
 * Hosts AddOnlyGrzFragment in a plain activity and hands it the transport id that createIntent
 * stores under the argument_transport_id extra.
 */
package ru.syredex.android.profile.grz

import app.ui.splash.AddOnlyGrzFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.base3.BaseLayoutActivity
import ru.syredex.android.R

class AddOnlyGrzActivity : BaseLayoutActivity(R.layout.ac_splash) {

    companion object {
        fun createArguments(transportId: Long?) = bundleOf(
            "argument_transport_id" to transportId
        )

        fun createIntent(context: Context, transportId: Long): Intent {
            val intent = Intent(context, AddOnlyGrzActivity::class.java)
            intent.putExtras(createArguments(transportId = transportId))
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the existing fragment itself, so adding
        // it only on a fresh start keeps a single instance in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                // The intent extras become the fragment arguments unchanged.
                add<AddOnlyGrzFragment>(R.id.fragment_container_view, args = intent.extras)
            }
        }
    }
}
