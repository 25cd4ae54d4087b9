/*
 * Gives Moxy a new AfterRegistrationViewState, which holds view commands for
 * AfterRegistrationPresenter.
 */
package ru.syredex.android.offer.afterreg

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AfterRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        AfterRegistrationViewState()
}
