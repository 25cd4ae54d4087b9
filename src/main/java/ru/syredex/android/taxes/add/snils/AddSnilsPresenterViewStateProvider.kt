/*
 * Gives Moxy a new SnilsViewState for AddSnilsPresenter, which queues view commands and replays
 * them to the attached view.
 */
package ru.syredex.android.taxes.add.snils

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ge.snils.SnilsViewState

open class `AddSnilsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SnilsViewState()
}
