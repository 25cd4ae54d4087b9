/*
 * Opens a fixed finance page in the shared web view screen, optionally with credentials, and on
 * attach removes the URL and credentials extras from the host activity's intent.
 */
package app.finance

import android.app.Activity
import android.content.Context
import ru.syredex.android.webview.WebViewFragment

class FinanceWebFragment : WebViewFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is null only when the fragment is not attached, and then nothing is
        // cleared.
        activity?.let(this::clearArgumentExtras)
    }

    private fun clearArgumentExtras(activity: Activity) {
        with(activity.intent) {
            removeExtra("argument_url")
            removeExtra("argument_add_credentials")
        }
    }

    companion object {
        /**
         * addCredentials defaults to false, and the URL and screen tag are fixed, so every
         * instance opens the same page.
         */
        fun newInstance(addCredentials: Boolean = false) = FinanceWebFragment().apply {
            arguments = WebViewFragment.build(
                url = "https://finance.example",
                addCredentials = addCredentials,
                screenTag = "tag_finance"
            )
        }
    }
}
