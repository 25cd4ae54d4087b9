/*
 * Hosts AddTaxDocsScreen and converts its launch intent into fragment arguments. createIntent
 * writes three extras through buildExtras, and getFragmentArguments reads them back under the same
 * keys into an AddTaxDocsArgs. The document type is stored as its string value and restored with
 * findByValue.
 */
package ru.syredex.android.taxes.add.combo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.arguments.putAdditionalData
import androidx.fragment.app.Fragment
import app.base3.BaseContainerActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment.Companion.AddTaxDocsArgs

class AddTaxDocsActivity : BaseContainerActivity() {

    override fun getFragmentClass(): Class<out Fragment> = AddTaxDocsScreen::class.java

    override fun shouldUseIntentExtras(): Boolean = false

    /**
     * Missing extras fall back to defaults: registration is false, the add type is null and the
     * additional data is an empty bundle.
     */
    override fun getFragmentArguments(): Bundle {
        val isRegistration = intent.getBooleanExtra("extra_is_registration", false)

        // An absent or unrecognised string gives null, and the presenter then opens the first tab.
        val addType = TaxDocType.findByValue(intent.getStringExtra("extra_add_type"))
        val additionalData = intent.getBundleExtra("extra_additional_data") ?: bundleOf()

        // The third argument is always the opposite of isRegistration. For example, a registration
        // launch passes true and then false.
        val args = AddTaxDocsArgs(
            additionalData,
            isRegistration,
            !isRegistration,
            addType,
        )

        // The whole args object goes under "args_key", and putAdditionalData also writes data from
        // it into the same bundle.
        val commonArgs = Bundle().apply {
            putParcelable("args_key", args)
        }
        commonArgs.putAdditionalData(args)

        return commonArgs
    }

    companion object {

        /**
         * These keys must stay identical to the ones read in getFragmentArguments.
         */
        private fun buildExtras(
            additionalData: Bundle,
            isRegistration: Boolean,
            addType: TaxDocType?,
        ): Bundle = bundleOf(
            "extra_additional_data" to additionalData,
            "extra_is_registration" to isRegistration,
            "extra_add_type" to addType?.value,
        )

        /**
         * The defaults produce a non-registration launch with no preselected tab. For example,
         * addType PASSPORT is stored as "passport".
         */
        fun createIntent(
            context: Context,
            additionalData: Bundle = bundleOf(),
            isRegistration: Boolean = false,
            addType: TaxDocType? = null,
        ): Intent = Intent(context, AddTaxDocsActivity::class.java).apply {
            putExtras(buildExtras(additionalData, isRegistration, addType))
        }
    }
}
