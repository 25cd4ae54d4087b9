/*
 * Registers the fines list under the tag "tag_fines" with screen id SCREEN_ID_FINE_LIST and
 * supplies two possible contents: a native FinesPagerFragment, or an ActionWebViewFragment built
 * from a WebViewConfig. Argument forwarding is switched on.
 */
package ru.syredex.android.fines.pager

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import ru.syredex.android.webview.ActionWebViewFragment
import app.navigation.web.BaseConfigurableFragment

class FinesPagerScreen : BaseConfigurableFragment() {

    override val containerTag: String = "tag_fines"
    override val config: ScreenId = ScreenId.SCREEN_ID_FINE_LIST

    override val isForwardingArguments: Boolean
        get() = true

    override fun createDefaultFragment(): Fragment = FinesPagerFragment()

    override fun createWebFragment(webViewConfig: WebViewConfig): Fragment =
        ActionWebViewFragment.create(webViewConfig)

    companion object {

        fun newInstance(
            targetItemId: Long?,
            isOpenNotificationSettings: Boolean,
            intentArguments: Bundle
        ): FinesPagerScreen {
            return FinesPagerScreen().apply {
                // Uses the same keys that FinesPagerFragment reads, and entries from
                // intentArguments override them.
                arguments = bundleOf(
                    "target_item_id" to targetItemId,
                    "is_open_notification_settings" to isOpenNotificationSettings
                ).apply {
                    putAll(intentArguments)
                }
            }
        }
    }
}
