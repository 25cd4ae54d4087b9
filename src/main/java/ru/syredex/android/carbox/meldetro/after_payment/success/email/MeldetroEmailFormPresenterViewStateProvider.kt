package ru.syredex.android.carbox.meldetro.after_payment.success.email

import app.meldetro.email.EmailFormViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name followed by "$$ViewStateProvider".
class `MeldetroEmailFormPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new EmailFormViewState, so presenters never share one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = EmailFormViewState()
}
