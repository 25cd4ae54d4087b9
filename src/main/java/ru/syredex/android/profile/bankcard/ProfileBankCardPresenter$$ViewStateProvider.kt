/*
 * Supplies Moxy with the view state for ProfileBankCardPresenter, creating a new CardViewState on
 * every getViewState call.
 */
package ru.syredex.android.profile.bankcard

import app.bankcard.CardViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProfileBankCardPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CardViewState()
    }
}
