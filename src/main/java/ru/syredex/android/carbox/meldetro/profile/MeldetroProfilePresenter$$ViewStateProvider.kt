/*
 * Gives Moxy a new CardsViewStateImpl each time a view state is requested for this presenter.
 */
package ru.syredex.android.carbox.meldetro.profile

import cardsview.CardsViewStateImpl
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CardsViewStateImpl()
    }
}
