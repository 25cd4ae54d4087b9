/*
 * Moxy presenter for the partial tax payment info screen that holds no state and sends the close
 * and details clicks straight to the view state as closeScreen and openDetails commands.
 */
package ru.syredex.android.taxes.details.partialtaxpayinfo

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import partialpayview.PartialTaxPayInfoView
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class PartialTaxPayInfoPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutinePresenter<PartialTaxPayInfoView>(coroutineDispatcherProvider) {

    fun onCloseClicked() {
        viewState.closeScreen()
    }

    fun onDetailsClicked() {
        viewState.openDetails()
    }
}
