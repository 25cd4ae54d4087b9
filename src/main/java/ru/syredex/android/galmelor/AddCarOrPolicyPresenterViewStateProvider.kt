/*
 * Gives Moxy a new AddCarOrPolicyViewState on every getViewState call; no instance is cached or
 * shared here.
 */
package ru.syredex.android.galmelor

import galmelor.dialog.AddCarOrPolicyViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddCarOrPolicyPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AddCarOrPolicyViewState()
    }
}
