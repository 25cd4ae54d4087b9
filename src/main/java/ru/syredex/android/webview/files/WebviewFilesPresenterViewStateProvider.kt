/*
 * Supplies Moxy with the view state for WebviewFilesPresenter, returning a new
 * FileChooserViewState on each getViewState call.
 */
package ru.syredex.android.webview.files

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.files.FileChooserViewState

class `WebviewFilesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FileChooserViewState()

}
