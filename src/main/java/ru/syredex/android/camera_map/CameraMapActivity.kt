/*
 * Shows the camera map by hosting CameraMapFragment in R.id.container. createIntent builds the
 * explicit intent that opens this screen.
 */
package ru.syredex.android.camera_map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base3.BaseLayoutActivity
import ru.syredex.android.R

class CameraMapActivity : BaseLayoutActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already added, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(R.id.container, CameraMapFragment.newInstance())
                commit()
            }
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, CameraMapActivity::class.java)
        }
    }
}
