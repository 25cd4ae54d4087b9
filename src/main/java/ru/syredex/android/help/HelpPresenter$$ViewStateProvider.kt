/*
 * Supplies Moxy with the help screen's view state by returning a new SettingsViewState on each
 * getViewState call.
 */
package ru.syredex.android.help

import app.settings.SettingsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HelpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SettingsViewState()
    }
}
