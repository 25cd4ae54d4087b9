/*
 * Hosts CommunalFragment inside a BaseContainerActivity that is told not to use intent extras, and
 * the companion builds the plain Intent that starts the activity.
 */
package ru.syredex.android.communal

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.base3.BaseContainerActivity
import app.feature.thanks.CommunalFragment

class CommunalActivity : BaseContainerActivity() {

  override fun getFragmentClass(): Class<out Fragment> = CommunalFragment::class.java
  override fun shouldUseIntentExtras(): Boolean = false

  companion object CommunalActivityLauncher {

    fun createIntent(context: Context): Intent = Intent(context, CommunalActivity::class.java)

  }
}
