/*
 * Gives Moxy a new RegistrationByUinViewState, which records view commands from the presenter and
 * replays them to views as they attach.
 */
package ru.syredex.android.uin.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import uinview.RegistrationByUinViewState

class `RegistrationByUinPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RegistrationByUinViewState()
}
