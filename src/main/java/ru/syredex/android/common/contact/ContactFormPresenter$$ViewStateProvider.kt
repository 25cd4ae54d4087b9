/*
 * Supplies Moxy with the contact screen's view state by returning a new ContactsViewState on every
 * call.
 */
package ru.syredex.android.common.contact

import app.contacts.ContactsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ContactFormPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ContactsViewState()
}
