/*
 * Gives Moxy a MenuViewState that holds view commands for this presenter.
 */
package ru.syredex.android.profile.top

import app.menu.MenuViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProfileMenuPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        MenuViewState()
}
