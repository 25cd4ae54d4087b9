/*
 * Activity that hosts InnFragment as its single fragment. Callers start it through createIntent,
 * which attaches a caller-supplied bundle to the intent.
 */
package ru.syredex.android.taxes.add.inn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base3.BaseContainerActivity
import app.inn.InnFragment

class AddInnActivity : BaseContainerActivity() {

    private var hasPassportHelp = false

    companion object {
        /**
         * The bundle goes under the "extra_additional_data" key, so anything that reads it must
         * use the same key.
         */
        fun createIntent(context: Context, additionalData: Bundle): Intent {
            return Intent(context, AddInnActivity::class.java).apply {
                putExtra("extra_additional_data", additionalData)
            }
        }
    }

    /**
     * The container base class asks for this fragment type rather than receiving an instance.
     */
    override fun getFragmentClass(): Class<out Fragment> = InnFragment::class.java

    override fun shouldUseIntentExtras(): Boolean {
        return hasPassportHelp
    }
}
