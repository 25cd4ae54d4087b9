/*
 * Presenter that loads nothing: on the first view attach it tells the TaxesView state to show its
 * content straight away.
 */
package ru.syredex.android.taxes.root

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.taxes.TaxesView

class TaxesPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<TaxesView>(coroutineDispatcherProvider) {

    override fun onFirstViewAttach() {
        viewState.showContent()
    }
}
