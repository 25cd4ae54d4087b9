package ru.syredex.android.common.location.permission

import app.location3.GpsSettingsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this class by the presenter's name with the "$$ViewStateProvider" suffix
open class `GeoLocationPermissionPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call creates a new view state; none is shared between presenter instances.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return GpsSettingsViewState()
    }
}
