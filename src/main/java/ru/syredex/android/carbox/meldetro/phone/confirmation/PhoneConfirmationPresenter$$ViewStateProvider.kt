/*
 * Tells Moxy which view state to create for PhoneConfirmationPresenter, returning a new
 * PhoneConfirmationView$$State on each call.
 */
package ru.syredex.android.carbox.meldetro.phone.confirmation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import phoneconfirmation.`PhoneConfirmationView$$State`

class `PhoneConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PhoneConfirmationView$$State`()
    }

}
