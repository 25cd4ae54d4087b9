/*
 * Gives Moxy a new ChooseCarDialogViewState on every getViewState call; no instance is cached or
 * shared here.
 */
package ru.syredex.android.galmelor

import galmelor.dialog.ChooseCarDialogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChooseCarDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ChooseCarDialogViewState()
    }
}
