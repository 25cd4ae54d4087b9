/*
 * Hands Moxy a new PassportViewState whenever getViewState is called, so AddPassportPresenter's
 * view commands pass through that state.
 */
package ru.syredex.android.taxes.add.passport

import app.form.PassportViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddPassportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PassportViewState()
    }
}
