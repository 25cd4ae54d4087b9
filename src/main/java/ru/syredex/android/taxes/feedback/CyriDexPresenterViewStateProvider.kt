package ru.syredex.android.taxes.feedback

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import cyridex.ui.CyriDexViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider"
open class `CyriDexPresenter$$ViewStateProvider` : ViewStateProvider() {
        /**
         * Each call returns a new CyriDexViewState.
         */
        override fun getViewState(): MvpViewState<out MvpView> = CyriDexViewState()
}
