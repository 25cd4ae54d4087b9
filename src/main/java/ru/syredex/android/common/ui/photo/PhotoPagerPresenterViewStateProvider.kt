/*
 * Gives Moxy a ShareViewState, through which PhotoPagerPresenter's viewState commands reach the
 * view.
 */
package ru.syredex.android.common.ui.photo

import app.imagepager.ShareViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PhotoPagerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ShareViewState()
}
