/*
 * Tells Moxy to build a DebtViewState, which holds and replays commands sent to the view.
 */
package ru.syredex.android.uin.find

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.evlera.DebtViewState

open class `RenbeLixFindPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DebtViewState()
}
