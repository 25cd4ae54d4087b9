/*
 * Hosts SnilsFragment in a base container screen and builds its launch intent, which carries the
 * caller's bundle under an extra key. Whether intent extras are used follows showsBack, which
 * starts false.
 */
package ru.syredex.android.taxes.add.snils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base3.BaseContainerActivity
import ge.snils.SnilsFragment

class AddSnilsActivity : BaseContainerActivity() {
    override fun getFragmentClass(): Class<out Fragment> = SnilsFragment::class.java

    private var showsBack = false

    companion object {
        fun newIntent(context: Context, additionalData: Bundle): Intent = Intent(context, AddSnilsActivity::class.java)
            .putExtra("extra_additional_data", additionalData)
    }

    override fun shouldUseIntentExtras(): Boolean = showsBack
}
