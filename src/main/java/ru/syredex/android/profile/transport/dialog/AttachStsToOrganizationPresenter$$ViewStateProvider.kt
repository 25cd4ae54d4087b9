/*
 * Supplies Moxy with a new DialogViewState, through which AttachStsToOrganizationPresenter's
 * viewState calls reach the dialog view.
 */
package ru.syredex.android.profile.transport.dialog

import app.transport3.DialogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AttachStsToOrganizationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DialogViewState()
}
