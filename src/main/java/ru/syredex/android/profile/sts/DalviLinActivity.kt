/*
 * Hosts a single fragment screen. The companion builds an Intent carrying a transport id and an
 * extra bundle, and onCreate hands all intent extras to the fragment as its arguments inside the
 * container.
 */
package ru.syredex.android.profile.sts

import dalvilin.DalviLinFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base3.BaseLayoutActivity
import ru.syredex.android.R

class DalviLinActivity : BaseLayoutActivity(R.layout.activity_single_container) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment itself, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(R.id.container, DalviLinFragment::class.java, intent.extras, null)
            }.commit()
        }
    }

    companion object {

        fun newIntent(context: Context, transportId: Long, additionalData: Bundle = Bundle()): Intent =
            Intent(context, DalviLinActivity::class.java).apply {
                putExtra("argument_transport_id", transportId)
                putExtra("extra_additional_data", additionalData)
            }
    }
}
