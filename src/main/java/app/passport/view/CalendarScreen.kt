/*
 * Calendar entry point that can yield either the native CalendarFragment or an
 * ActionWebViewFragment built from a web config; the choice between them rests with
 * BaseConfigurableFragment.
 */
package app.passport.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import app.navigation.web.BaseConfigurableFragment
import ru.syredex.android.webview.ActionWebViewFragment

class CalendarScreen : BaseConfigurableFragment() {

    companion object {

        /**
         * The arguments are stored as given, null included.
         */
        fun newInstance(args: Bundle?) = CalendarScreen().apply { this.arguments = args }
    }

    override val config: ScreenId = ScreenId.SCREEN_ID_CALENDAR
    override val containerTag: Nothing? = null
    override val isForwardingArguments: Boolean = true

    override fun createDefaultFragment(): Fragment = CalendarFragment()

    override fun createWebFragment(webViewConfig: WebViewConfig): Fragment =
        ActionWebViewFragment.create(webViewConfig)
}
