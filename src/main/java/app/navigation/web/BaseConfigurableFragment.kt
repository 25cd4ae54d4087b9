/*
 * Hosts a loading view and, when a navigation callback fires, replaces itself with either a web or
 * a native fragment built by the subclass. The presenter is created through Moxy with the
 * subclass's config as its screen id. Both open callbacks take the same path: build the child,
 * optionally copy this fragment's arguments into it, then commit a replace in the parent manager.
 */
package app.navigation.web

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base4.BaseViewBindingFragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import app.ui.binding.LoadingBinding
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.fragment.configurable.BaseConfigurablePresenter

abstract class BaseConfigurableFragment : BaseViewBindingFragment<LoadingBinding>(), WebNavigationView {

    private val presenter: BaseConfigurablePresenter by MoxyKtxDelegate(
        mvpDelegate,
        BaseConfigurablePresenter::class.java.name + ".presenter"
    ) {
        // screenId is set from config at the moment the delegate builds the presenter.
        App.appComponent().baseConfigurablePresenter().apply {
            screenId = config
        }
    }

    abstract val config: ScreenId
    abstract val isForwardingArguments: Boolean
    abstract fun createDefaultFragment(): Fragment
    abstract fun createWebFragment(webViewConfig: WebViewConfig): Fragment
    /**
     * When left null, the replacing fragment is added without a tag.
     */
    open val containerTag: String? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBinding =
        LoadingBinding.inflate(inflater, container, false)

    /**
     * Both open callbacks differ only in which factory builds the child.
     */
    override fun openWebViewScreen(webViewConfig: WebViewConfig) {
        createWebFragment(webViewConfig)
            .withArguments()
            .showFragment()
    }

    override fun openNativeScreen() {
        createDefaultFragment()
            .withArguments()
            .showFragment()
    }

    override fun showProgress() {
        binding.loadingView.visibility = View.VISIBLE
    }

    // Copies this fragment's arguments into the child fragment when forwarding is enabled
    private fun Fragment.withArguments() = apply {
        if (isForwardingArguments) {
            if (arguments == null) {
                // An empty bundle gives putAll a target; keys already in the child's arguments
                // stay unless this fragment has the same key, which then overwrites them.
                arguments = bundleOf()
            }
            this@BaseConfigurableFragment.arguments?.let { arguments?.putAll(it) }
        }
    }

    private fun Fragment.showFragment() {
        // Goes through this fragment's parent manager, so the child takes this fragment's place in
        // its container rather than nesting inside this fragment.
        this@BaseConfigurableFragment.parentFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(this@BaseConfigurableFragment.id, this, containerTag)
            .commit()
    }

}
