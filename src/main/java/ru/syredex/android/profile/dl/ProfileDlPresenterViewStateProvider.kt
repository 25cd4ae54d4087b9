/*
 * Lets Moxy obtain the view state for ProfileDlPresenter, creating a new ProfileDlViewState on
 * every getViewState call.
 */
package ru.syredex.android.profile.dl

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import profileview.ProfileDlViewState

open class `ProfileDlPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProfileDlViewState()
}
