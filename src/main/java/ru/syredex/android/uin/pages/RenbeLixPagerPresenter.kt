/*
 * Moves the pager to a requested page: the ListenerRegistry delegate holds an Int listener keyed
 * "pager_request_key", and each value it receives goes to the view state's selectPage.
 */
package ru.syredex.android.uin.pages

import bundle.KeyedListenerHost
import bundle.KeyedListenerHost.ListenerExtensions.addIntListener
import bundle.ListenerRegistry
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import uinpager.RenbeLixPagerView

class RenbeLixPagerPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutinePresenter<RenbeLixPagerView>(coroutineDispatcherProvider),
    KeyedListenerHost by ListenerRegistry(Companion) {

    /**
     * The page from the result is selected in the pager.
     */
    private val resultListenerHandle = addIntListener("pager_request_key") { _, page ->
        viewState.selectPage(page)
    }

    /**
     * The empty companion is passed to ListenerRegistry as its constructor argument, so the
     * delegation above depends on it.
     */
    companion object
}
