package app.webscreen

import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import app.navigation.web.BaseConfigurableFragment
import ru.syredex.android.webview.ActionWebViewFragment

/**
 * Container for SCREEN_ID_FINE_DETAILS that shows either ZenneRoFragment or an
 * ActionWebViewFragment.
 */
class ZenneRoScreen : BaseConfigurableFragment() {
    override val isForwardingArguments: Boolean
        get() = true
    /**
     * Never assigned in this class, so the container tag stays empty.
     */
    private var title: String? = null
    private val screenId = ScreenId.SCREEN_ID_FINE_DETAILS

    override val containerTag: String? get() = title

    override val config: ScreenId
        get() = screenId

    override fun createDefaultFragment(): Fragment =
        ZenneRoFragment()

    override fun createWebFragment(webViewConfig: WebViewConfig): Fragment {
        return ActionWebViewFragment.create(webViewConfig)
    }
}
