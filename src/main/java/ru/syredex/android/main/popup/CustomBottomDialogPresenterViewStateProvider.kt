/*
 * Supplies a new MainViewState as the view state for CustomBottomDialogPresenter.
 */
package ru.syredex.android.main.popup

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.main.MainViewState

class `CustomBottomDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
