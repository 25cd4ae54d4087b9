/*
 * Supplies Moxy with the view state for the email collection presenter, a new FormViewState per
 * call.
 */
package ru.syredex.android.settings.email

import app.form.view.FormViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CollectEmailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FormViewState()
}
