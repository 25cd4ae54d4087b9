/*
 * Shows RenbeLixAboutFragment inside the container view of this activity's layout, and passes the
 * activity's intent extras to the fragment as its arguments.
 */
package ru.syredex.android.uin.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.add
import androidx.fragment.app.commit
import ru.syredex.android.R
import uinabout.RenbeLixAboutFragment

class RenbeLixAboutActivity : AppCompatActivity(R.layout.activity_phone_pay_explain) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, so adding it again would stack a duplicate.
        if (savedInstanceState == null)
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<RenbeLixAboutFragment>(
                    R.id.container,
                    args = intent.extras,
                )
            }
    }
}
