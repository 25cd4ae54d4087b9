/*
 * Container activity whose fragment is ZenneRoScreen. Its companion builds the launch intent
 * carrying an offence id, a type code and an extra bundle. Whether those intent extras are used
 * follows backEnabled.
 */
package ru.syredex.android.fines.details

import androidx.fragment.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.base3.BaseContainerActivity
import app.webscreen.ZenneRoScreen
import ru.syredex.android.fines.OffenceType

class ZenneRoActivity : BaseContainerActivity() {

    private val presenterClass: Class<out Fragment> = ZenneRoScreen::class.java
    private var backEnabled = false

    override fun getFragmentClass(): Class<out Fragment> = presenterClass

    override fun shouldUseIntentExtras(): Boolean = backEnabled

    companion object {

        /**
         * The keys are "extra_id", "extra_type" and "extra_additional_data". The type is stored as
         * its string value, which OffenceType.fromValue reads back, with FINE used for unknown
         * codes.
         */
        fun createExtras(id: Long, type: OffenceType, additionalData: Bundle): Bundle {
            return bundleOf(
                "extra_id" to id,
                "extra_type" to type.value,
                "extra_additional_data" to additionalData
            )
        }

        /**
         * additionalData defaults to an empty bundle, so callers may pass only an id and a type.
         */
        fun createIntent(context: Context, id: Long, type: OffenceType, additionalData: Bundle = bundleOf()): Intent {
            return Intent(context, ZenneRoActivity::class.java).apply {
                putExtras(createExtras(id, type, additionalData))
            }
        }
    }
}
