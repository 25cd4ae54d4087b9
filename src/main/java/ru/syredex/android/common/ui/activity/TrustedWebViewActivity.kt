package ru.syredex.android.common.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base3.BaseContainerActivity
import app.browser.WebviewFragment

/**
 * Shows a page in the app's own web view (WebviewFragment and its TrustedWebViewPresenter). The
 * intent extras, with the url and the title under [EXTRA_URL] and [EXTRA_TITLE], become the
 * fragment's arguments.
 */
class TrustedWebViewActivity : BaseContainerActivity() {

    override fun getFragmentClass(): Class<out Fragment> = WebviewFragment::class.java

    override fun shouldUseIntentExtras(): Boolean = false

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"

        fun createIntent(
            context: Context,
            url: String,
            title: String? = null,
            extras: Bundle = Bundle(),
        ): Intent = Intent(context, TrustedWebViewActivity::class.java)
            .putExtras(extras)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_TITLE, title)
    }
}
