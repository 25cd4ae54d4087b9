/*
 * Supplies Moxy with the view state for NdflkaSignInPresenter, returning a new SignInViewState on
 * each call.
 */
package ru.syredex.android.taxes.ndflka.signin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NdflkaSignInPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SignInViewState()
    }
}
