/*
 * Supplies a DocumentViewState as the view state whenever the moxy framework asks this provider
 * for one.
 */
package ru.syredex.android.carbox.meldetro.map.quiz

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.document.view.DocumentViewState

open class `QuizPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DocumentViewState()
}
