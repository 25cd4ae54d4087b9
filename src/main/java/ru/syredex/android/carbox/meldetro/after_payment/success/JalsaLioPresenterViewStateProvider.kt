/*
 * Gives moxy the view state for JalsaLioPresenter, creating a new JalsaLioViewState on each call.
 */
package ru.syredex.android.carbox.meldetro.after_payment.success

import jalsalio.JalsaLioViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `JalsaLioPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = JalsaLioViewState()
}
