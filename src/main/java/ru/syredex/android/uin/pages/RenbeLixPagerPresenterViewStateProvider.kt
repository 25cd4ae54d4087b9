package ru.syredex.android.uin.pages

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import uinpager.RenbeLixPagerViewState

// Moxy looks this class up by the presenter's name followed by "$$ViewStateProvider".
open class `RenbeLixPagerPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call returns a new view state instance, so none is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return RenbeLixPagerViewState()
    }
}
