package ru.syredex.android.profile.sts

import dalvilin.DalviLinViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies Moxy with an DalviLinViewState for this presenter's view.
 */
open class `DalviLinPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        DalviLinViewState()
}
