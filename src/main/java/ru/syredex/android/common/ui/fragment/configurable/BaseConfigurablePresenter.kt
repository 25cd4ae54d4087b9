/*
 * On first view attach, asks the ScreenLauncher for the configuration of screenId and routes to a
 * native screen or a web view. A progress indicator is scheduled in parallel and shows only if the
 * lookup takes longer than one second. screenId must be assigned before the view attaches.
 */
package ru.syredex.android.common.ui.fragment.configurable

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.ScreenId
import app.navigation.ScreenLauncher
import app.navigation.WebViewConfig
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.navigation.web.WebNavigationView

class BaseConfigurablePresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val webviewConfigProvider: ScreenLauncher
) : BaseCoroutinePresenter<WebNavigationView>(coroutineDispatcherProvider) {

    /**
     * Must be set before onFirstViewAttach, where it is passed to the launcher.
     */
    lateinit var screenId: ScreenId

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The progress indicator appears only after 1000 ms, so fast lookups never flash it.
        val progressJob = presenterScope.launch {
            delay(1000L)
            viewState.showProgress()
        }

        presenterScope.launch {
            val config = webviewConfigProvider.launch(screenId)
            // If the config arrives within one second, cancelling here stops the progress
            // indicator from ever showing.
            progressJob.cancel()

            // A null config means no web configuration exists, so the native screen opens instead.
            if (config == null) {
                viewState.openNativeScreen()
            } else {
                viewState.openWebViewScreen(config as WebViewConfig)
            }
        }
    }
}
