/*
 * Wraps the add-tax-documents content for the ADD_TAX_DOCS screen id. It offers a native
 * AddTaxDocsFragment as the default content and an ActionWebViewFragment built from a
 * WebViewConfig as the web alternative, and it forwards its own arguments.
 */
package ru.syredex.android.taxes.add.combo

import androidx.fragment.app.Fragment
import app.arguments.withArgs
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import app.navigation.web.BaseConfigurableFragment
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment.Companion.AddTaxDocsArgs
import ru.syredex.android.webview.ActionWebViewFragment

class AddTaxDocsScreen : BaseConfigurableFragment() {

    override val config: ScreenId = ScreenId.SCREEN_ID_ADD_TAX_DOCS

    override val containerTag: String? = null

    override val isForwardingArguments: Boolean = true

    override fun createDefaultFragment(): Fragment = AddTaxDocsFragment()

    override fun createWebFragment(webViewConfig: WebViewConfig): Fragment =
        ActionWebViewFragment.create(webViewConfig)

    companion object {

        // With no arguments it passes a default AddTaxDocsArgs. The cast back to AddTaxDocsScreen
        // relies on withArgs returning the same fragment it was called on.
        fun newInstance(args: AddTaxDocsArgs = AddTaxDocsArgs()): AddTaxDocsScreen =
            AddTaxDocsScreen().withArgs(args) as AddTaxDocsScreen
    }
}
