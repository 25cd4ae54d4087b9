package ru.syredex.android.profile.top.common

import app.base.BaseScreenViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new BaseScreenViewState each time one is requested.
 */
class `ProfileCommonDocumentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BaseScreenViewState()
}
