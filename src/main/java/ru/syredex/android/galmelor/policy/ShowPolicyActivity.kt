/*
 * Hosts ShowPolicyFragment in a container activity; createIntent stores the preview and download
 * URLs under the same keys that ShowPolicyPresenter.readArguments looks up.
 */
package ru.syredex.android.galmelor.policy

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import app.base3.BaseContainerActivity
import app.policy2.ShowPolicyFragment

class ShowPolicyActivity : BaseContainerActivity() {

  companion object {

    fun createIntent(context: Context, previewUrl: String, downloadUrl: String): Intent {
      return Intent(context, ShowPolicyActivity::class.java).apply {
        putExtra("extra_policy_preview_url", previewUrl)
        putExtra("extra_policy_download_url", downloadUrl)
      }
    }
  }

  override fun getFragmentClass(): Class<out Fragment> = ShowPolicyFragment::class.java

  override fun shouldUseIntentExtras(): Boolean = false
}
