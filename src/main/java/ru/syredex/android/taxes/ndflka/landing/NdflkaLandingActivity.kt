/*
 * Hosts the landing screen. On first creation it places a LandingFragment into the container and
 * hands it the launching intent's extras as arguments. Launcher builds the intent that opens it.
 */
package ru.syredex.android.taxes.ndflka.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import app.calc.LandingFragment
import ru.syredex.android.R

class NdflkaLandingActivity : AppCompatActivity(2131558430) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        // This only runs on a fresh start. After recreation the FragmentManager restores the
        // existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            transaction.add(
                R.id.main_fragment_container,
                LandingFragment::class.java,
                intent.extras,
                null
            )
            transaction.commit()
        }
    }

    companion object Launcher {

        fun createIntent(context: Context): Intent {
            return Intent(context, NdflkaLandingActivity::class.java)
        }
    }
}
