/*
 * Supplies moxy with a new MainViewState each time MainFragmentPresenter's view state is
 * requested.
 */
package ru.syredex.android.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()

}
