/*
 * Hosts the tax list screen: by default it shows a TaxesPagerFragment given this screen's own
 * arguments, and for a web view config it shows an ActionWebViewFragment instead.
 */
package taxes2

import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import app.navigation.web.BaseConfigurableFragment
import ru.syredex.android.webview.ActionWebViewFragment

class TaxListScreen : BaseConfigurableFragment() {

    override val config = ScreenId.SCREEN_ID_TAX_LIST
    override val containerTag = "tag_taxes_pager"

    override val isForwardingArguments: Boolean
        get() = true

    override fun createDefaultFragment(): Fragment {
        return TaxesPagerFragment().also { fragment ->
            fragment.arguments = arguments
        }
    }

    override fun createWebFragment(webViewConfig: WebViewConfig): Fragment {
        return ActionWebViewFragment.create(webViewConfig)
    }
}
