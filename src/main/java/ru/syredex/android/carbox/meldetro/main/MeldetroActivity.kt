/*
 * Hosts MapFragment in a container activity; its factory builds the launching intent, nesting the
 * caller's bundle under the "extra_additional_data" key inside a MeldetroArgs extra.
 */
package ru.syredex.android.carbox.meldetro.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.arguments.putArgsExtra
import app.base3.BaseContainerActivity
import app.galridex.MapFragment
import ru.syredex.android.carbox.meldetro.map.MeldetroArgs

class MeldetroActivity : BaseContainerActivity() {

    companion object Factory {

        /**
         * With no bundle given, an empty one is nested, so the key is always present.
         */
        fun createIntent(context: Context, additionalData: Bundle = bundleOf()): Intent {
            return Intent(context, MeldetroActivity::class.java).putArgsExtra(MeldetroArgs(bundleOf("extra_additional_data" to additionalData)))
        }

    }

    override fun getFragmentClass() = MapFragment::class.java

    override fun shouldUseIntentExtras() = false

}
