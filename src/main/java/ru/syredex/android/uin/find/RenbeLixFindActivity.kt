/*
 * Opens a one-fragment screen for a payment number. createIntent puts the number data and an
 * optional debt type into the extras. On first creation only, onCreate adds the find fragment to
 * the layout's container.
 */
package ru.syredex.android.uin.find

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.uin.entity.UinInfoNumberData
import app.evlera.RenbeLixFindFragment

/**
 * Hosts RenbeLixFindFragment, which gets the intent extras built by createIntent as its arguments.
 */
class RenbeLixFindActivity : AppCompatActivity(R.layout.activity_single_fragment) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is skipped on re-creation because the fragment manager restores the fragment
        // itself. Adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.single_fragment_container, RenbeLixFindFragment::class.java, intent.extras, null)
            }
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            number: UinInfoNumberData,
            debtType: DebtType? = null,
        ): Intent {
            return Intent(context, RenbeLixFindActivity::class.java)
                .putExtra("extra_data", number)
                .putExtra("extra_debt_type", debtType as Parcelable?)
        }
    }
}
