/*
 * Gives Moxy a FeedbackViewState that holds view commands for the review dialog presenter.
 */
package ru.syredex.android.main.dialog

import app.feedback.FeedbackViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ReviewBottomDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FeedbackViewState()
}
