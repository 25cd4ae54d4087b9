/*
 * Supplies Moxy with a new TaxesMainViewState whenever AddTaxDocsPresenter needs a view state.
 */
package ru.syredex.android.taxes.add.combo

import app.taxes.main.TaxesMainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddTaxDocsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TaxesMainViewState()
    }
}
