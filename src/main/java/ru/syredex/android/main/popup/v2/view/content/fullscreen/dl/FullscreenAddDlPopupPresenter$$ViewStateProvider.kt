/*
 * Gives Moxy a new AddDlPopupViewState on each getViewState call, which is used as this
 * presenter's view state.
 */
package ru.syredex.android.main.popup.v2.view.content.fullscreen.dl

import popup.adddl.AddDlPopupViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FullscreenAddDlPopupPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AddDlPopupViewState()
    }
}
