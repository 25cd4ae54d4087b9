package ru.syredex.android.common.ui.dialog.incorrect

import app.complaint.ComplaintViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy looks this class up by its name.
internal open class `IncorrectDataPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new ComplaintViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ComplaintViewState()
}
