/*
 * Hosts the sign-in screen. On first creation it adds a SignInFragment into the container, with
 * the launching intent's extras as its arguments. Launcher builds that intent and always includes
 * a flag asking for the login page.
 */
package ru.syredex.android.taxes.ndflka.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import ru.syredex.android.R

class NdflkaSignInActivity : AppCompatActivity(2131558430) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        // Skipped on recreation, because the FragmentManager restores the fragment itself and
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            transaction.add(
                R.id.main_fragment_container,
                SignInFragment::class.java,
                intent.extras,
                null
            )
            transaction.commit()
        }
    }

    companion object Launcher {

        fun createIntent(
            context: Context,
            isDeeplinkToLogin: Boolean = false
        ): Intent {
            val intent = Intent(context, NdflkaSignInActivity::class.java)
            // The flag is always written and stays false unless the caller passes true. It reaches
            // SignInFragment through intent.extras in onCreate.
            intent.putExtra("extra_is_deeplink_to_login", isDeeplinkToLogin)
            return intent
        }
    }
}
