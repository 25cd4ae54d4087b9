/*
 * Gives Moxy a new MeldetroViewState for MeldetroPresenter each time it is asked.
 */
package ru.syredex.android.carbox.meldetro.main

import benzuberview.MeldetroViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

internal open class `MeldetroPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MeldetroViewState()
}
