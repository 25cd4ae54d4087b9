/*
 * Each getViewState call hands Moxy a new BaseScreenViewState for PromoDataPresenter's view
 * commands.
 */
package ru.syredex.android.common.promo

import app.base.BaseScreenViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PromoDataPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BaseScreenViewState()
}
