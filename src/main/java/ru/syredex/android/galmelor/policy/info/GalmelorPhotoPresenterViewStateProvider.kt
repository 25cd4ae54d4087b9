/*
 * Gives Moxy a new PhotoViewState each time a view state is requested for the photo presenter.
 */
package ru.syredex.android.galmelor.policy.info

import app.policy.ui.PhotoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GalmelorPhotoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PhotoViewState()
}
