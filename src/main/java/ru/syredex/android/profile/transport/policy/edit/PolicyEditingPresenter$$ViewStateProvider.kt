/*
 * Supplies the view state for PolicyEditingPresenter by returning a new PhotosViewState on each
 * getViewState call.
 */
package ru.syredex.android.profile.transport.policy.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.photos.PhotosViewState

open class `PolicyEditingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PhotosViewState()
}
