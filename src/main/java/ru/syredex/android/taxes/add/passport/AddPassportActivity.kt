/*
 * Names AddPassportFragment as the fragment that the BaseContainerActivity container shows. The
 * companion builds the intent that starts this activity with an additional-data bundle.
 */
package ru.syredex.android.taxes.add.passport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base3.BaseContainerActivity
import app.form.AddPassportFragment

class AddPassportActivity : BaseContainerActivity() {

    private var started = false

    override fun getFragmentClass(): Class<out Fragment> = AddPassportFragment::class.java

    override fun shouldUseIntentExtras(): Boolean = started

    companion object {
        fun createIntent(context: Context, additionalData: Bundle): Intent {
            return Intent(context, AddPassportActivity::class.java).apply {
                // The bundle is stored under "extra_additional_data", so the code that reads it
                // must use the same key.
                putExtra("extra_additional_data", additionalData)
            }
        }
    }

}
