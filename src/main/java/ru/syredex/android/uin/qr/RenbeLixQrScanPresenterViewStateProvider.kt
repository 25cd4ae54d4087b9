/*
 * Gives the presenter its view state by returning a new RenbeLixQrScanViewState on each call.
 */
package ru.syredex.android.uin.qr

import barcode.RenbeLixQrScanViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RenbeLixQrScanPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RenbeLixQrScanViewState()
    }

}
