/*
 * Gives Moxy a new FormViewState as the view state for NotEnoughDataPresenter, matched through the
 * PresenterName$$ViewStateProvider naming.
 */
package ru.syredex.android.common.ui.dialog.not_enough

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.notenoughdata.FormViewState

class `NotEnoughDataPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FormViewState()
}
