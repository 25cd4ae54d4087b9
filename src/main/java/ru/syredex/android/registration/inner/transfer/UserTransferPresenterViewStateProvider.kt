/*
 * Gives Moxy a fresh HelpViewState instance each time a view state is requested.
 */
package ru.syredex.android.registration.inner.transfer

import help.HelpViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `UserTransferPresenter$$ViewStateProvider`(
) : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = HelpViewState()
}
