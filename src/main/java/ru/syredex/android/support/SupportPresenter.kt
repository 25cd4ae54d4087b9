/*
 * Maps support-screen events to SupportTopic values, resolves each topic to a URL through
 * SupportUrlResolver and opens it with navigator.payment().openReceipt. Resolving and opening run
 * in a coroutine in presenterScope.
 */
package ru.syredex.android.support

import moxy.MvpView
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import app.loaders.PaymentErrorCode
import app.loaders.SupportUrlResolver
import app.loaders.SupportUrlResolver.SupportTopic
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner
import kotlinx.coroutines.launch
import navigation.Navigator

class SupportPresenter(private val navigator: Navigator,
                       private val getSupportUrlUseCase: SupportUrlResolver,
                       coroutineDispatcherProvider: CoroutineDispatcherProvider) :
    BaseCoroutinePresenter<MvpView>(coroutineDispatcherProvider), SupportPresenterConnector {

    /**
     * Suspends the caller and returns the URL for the Notifications topic directly, without
     * navigating anywhere.
     */
    override suspend fun fetchSupportUrl(): String {
        return getSupportUrlUseCase.resolveSupportUrl(SupportTopic.Notifications)
    }

    override fun onCreationPointClicked(creationPoint: PaymentErrorCode, content: String?) {
        openSupportUrl(SupportTopic.SupportRequest(creationPoint, content))
    }

    /**
     * The VK tap maps to SupportTopic.Support, and the email tap, below, maps to SupportTopic.Faq.
     */
    override fun onVkClicked() {
        openSupportUrl(SupportTopic.Support)
    }

    override fun onEmailClicked() {
        openSupportUrl(SupportTopic.Faq)
    }

    private fun openSupportUrl(topic: SupportTopic) {
        presenterScope.launch {
            val url = getSupportUrlUseCase.resolveSupportUrl(topic)
            navigator.payment().openReceipt(url)
        }
    }

    companion object {
        /**
         * Lets the holder bind the presenter through its bindSupportPresenter method.
         */
        fun SupportPresenter.bindPresenter(holder: SupportPresenterOwner) {
            holder.bindSupportPresenter(this)
        }
    }
}
