/*
 * Supplies Moxy with a new UinViewState each time a view state is requested for
 * AboutTaxesPresenter.
 */
package ru.syredex.android.taxes.about

import app.uin.UinViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AboutTaxesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return UinViewState()
    }
}
