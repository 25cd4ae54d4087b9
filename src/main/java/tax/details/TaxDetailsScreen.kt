/*
 * Supplies the tax details screen id and two fragments: a native TaxDetailsFragment by default, or
 * an ActionWebViewFragment built from a web view config.
 */
package tax.details

import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import app.navigation.web.BaseConfigurableFragment
import ru.syredex.android.webview.ActionWebViewFragment

class TaxDetailsScreen : BaseConfigurableFragment() {

    override val config: ScreenId = ScreenId.SCREEN_ID_TAX_DETAILS
    /**
     * The tag is read from url, which starts as null.
     */
    override val containerTag: String? get() = url
    override val isForwardingArguments: Boolean = true

    companion object

    private var url: String? = null

    override fun createDefaultFragment(): Fragment = TaxDetailsFragment()

    override fun createWebFragment(webViewConfig: WebViewConfig): Fragment {
        return ActionWebViewFragment.create(webViewConfig)
    }

}
