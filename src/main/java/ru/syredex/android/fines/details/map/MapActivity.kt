/*
 * Hosts MapFragment in a container layout and hands it this activity's extras as its arguments;
 * createIntent puts the fine into those extras under MapPresenter.EXTRA_FINE.
 */
package ru.syredex.android.fines.details.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import app.map.MapFragment
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine

class MapActivity : AppCompatActivity(R.layout.ac_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.container_content, MapFragment::class.java, intent.extras, null)
            }
        }
    }

    companion object {

        fun createIntent(
            context: Context,
            fine: Fine
        ): Intent = Intent(context, MapActivity::class.java).apply {
            putExtra(MapPresenter.EXTRA_FINE, fine)
        }
    }
}
