/*
 * Shows the insurance page in the shared web view screen. newInstance builds the fragment's
 * arguments, and the URL extras are stripped from the host activity's intent once the fragment is
 * attached.
 */
package insurance

import android.app.Activity
import android.content.Context
import ru.syredex.android.webview.WebViewFragment

class InsuranceWebFragment : WebViewFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs after super.onAttach. The removal changes the host activity's intent, not this
        // fragment's own arguments Bundle.
        activity?.let { clearArguments(it) }
    }

    // Removes the URL extras from the hosting activity's intent
    private fun clearArguments(activity: Activity) {
        activity.intent.removeExtra("argument_url")
        activity.intent.removeExtra("argument_add_credentials")
    }

    companion object {

        fun newInstance(addCredentials: Boolean = false): InsuranceWebFragment {
            return InsuranceWebFragment().apply {
                arguments = build(
                    url = "https://policy.example",
                    addCredentials = addCredentials,
                    screenTag = "tag_insurance",
                    showBackArrow = true
                )
            }
        }

    }

}
