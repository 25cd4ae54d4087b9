/*
 * Supplies Moxy with a fresh SettingsViewState each time a view state is requested for
 * SettingsPresenter.
 */
package ru.syredex.android.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.settings2.SettingsViewState

open class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SettingsViewState()
    }
}
