/*
 * Hosts the auto-payment details screen. createIntent stores the selected AutoPayment, possibly
 * null, under one extra key, and onCreate passes all intent extras as arguments to a
 * SettingsAutoPaymentDetailsFragment. SettingsAutoPaymentDetailsPresenter.restoreState reads that
 * same key.
 */
package ru.syredex.android.settings.autopayment.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import autopayment2.SettingsAutoPaymentDetailsFragment
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment

class SettingsAutoPaymentDetailsActivity : AppCompatActivity(R.layout.activity_container) {

    companion object {

        fun createIntent(context: Context, autoPayment: AutoPayment?): Intent {
            val intent = Intent(context, SettingsAutoPaymentDetailsActivity::class.java)
            intent.putExtra("extra_selected_auto_payment", autoPayment)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on recreation, when the FragmentManager has already restored the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val fragmentArgs = intent.extras
                setReorderingAllowed(true)
                add(R.id.container, SettingsAutoPaymentDetailsFragment::class.java, fragmentArgs, null)
            }
        }
    }
}
