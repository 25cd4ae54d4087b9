/*
 * Gives Moxy a new ProgressViewState on every call, so each request gets its own command queue.
 */
package ru.syredex.android.registration.inner.car.sts.remind

import app.ui.progress.ProgressViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddStsRemindBottomPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProgressViewState()
}
