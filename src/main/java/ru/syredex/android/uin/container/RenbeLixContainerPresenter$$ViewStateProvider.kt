package ru.syredex.android.uin.container

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.onboarding2.OnboardingViewState

// Moxy looks this class up by its name.
class `RenbeLixContainerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new view state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = OnboardingViewState()
}
