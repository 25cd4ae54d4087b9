package extensions

import androidx.fragment.app.Fragment
import bundle.ResultKeyProvider

/**
 * Hands the request key that withRequestKey put in the fragment's arguments to the provider, which
 * returns its result under that key; without one the provider's key stays null.
 */
fun Fragment.deliverRequestKey(provider: ResultKeyProvider) {
    provider.resultKey = arguments?.getString("request_key")
}
