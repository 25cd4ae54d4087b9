/*
 * Hosts MoveToPaidFragment in one container and builds the intent that opens it. createIntent
 * packs the fine or order id and offence type as "id" and "type" extras, and onCreate hands those
 * extras to the fragment as its arguments.
 */
package ru.syredex.android.fines.move

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.feature.fine.MoveToPaidFragment
import ru.syredex.android.R
import ru.syredex.android.fines.OffenceType

class MoveToPaidActivity : AppCompatActivity(R.layout.activity_move_to_paid) {
    companion object {
        /**
         * Keys match what MoveToPaidPresenter.readArguments reads: "id" as a Long and "type" as
         * the OffenceType string value.
         */
        fun createArguments(id: Long, type: OffenceType): Bundle {
            val pairs = arrayOf(
                "id" to id,
                "type" to type.value,
            )
            return bundleOf(*pairs)
        }

        fun createIntent(context: Context, id: Long, type: OffenceType): Intent {
            val intent = Intent(context, MoveToPaidActivity::class.java)
            intent.putExtras(createArguments(id, type))
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores it and adding it again would duplicate it.
        if (savedInstanceState == null) {
            val startTransaction = supportFragmentManager.beginTransaction()
            startTransaction.setReorderingAllowed(true)
            val extras = intent.extras
            startTransaction.add(R.id.root_fragment_container, MoveToPaidFragment::class.java, extras, null)
            startTransaction.commit()
        }
    }
}
