package ru.syredex.android.carbox.meldetro.phone.request

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import phonerequest.`PhoneRequestView$$State`

/**
 * Gives Moxy a new PhoneRequestView$$State, which records view commands and applies them to the
 * attached view.
 */
open class `PhoneRequestPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PhoneRequestView$$State`()
    }
}
