/*
 * Gives Moxy a fresh PrepayViewState instance each time a view state is requested.
 */
package ru.syredex.android.registration.inner.preload

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.prepay.PrepayViewState

open class `FinesPreloadPresenter$$ViewStateProvider`(
) : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PrepayViewState()
}
