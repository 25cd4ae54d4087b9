/*
 * Hosts the QR scan fragment in a container layout, adding it with a fixed request key and a true
 * flag.
 */
package ru.syredex.android.uin.qr

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.zengalt.fines.R

class RenbeLixQrScanActivity : AppCompatActivity(R.layout.activity_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so replacing again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, RenbeLixQrScanFragment.newInstance("uin_request_key", true))
                    .commit()
        }
    }
}
