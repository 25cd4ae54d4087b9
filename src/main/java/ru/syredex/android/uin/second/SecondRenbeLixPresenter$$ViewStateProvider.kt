/*
 * Supplies Moxy with the view state for this presenter, returning a new UinViewState instance on
 * every call.
 */
package ru.syredex.android.uin.second

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import uin.second.ui.UinViewState

open class `SecondRenbeLixPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Получение нового MvpViewState
     */
    override fun getViewState(): MvpViewState<out MvpView> = UinViewState()
}
