package ru.syredex.android.uin.pages

import bundle.KeyedListenerHost
import bundle.ListenerRegistry
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import uinpager.RenbeLixPagerView

class RenbeLixPagerPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutinePresenter<RenbeLixPagerView>(coroutineDispatcherProvider),
    KeyedListenerHost by ListenerRegistry(BaseCoroutinePresenter.listenerConfig) {

    /**
     * A null page from the result is ignored, so the pager keeps its current page.
     */
    private val resultListenerHandle = registerIntResultListener("pager_request_key") { page ->
        page?.let { viewState.selectPage(it) }
    }
}
