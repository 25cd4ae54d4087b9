/*
 * Lets Moxy obtain the view state for CalendarPresenter; each getViewState call builds a new
 * PassportViewState instance.
 */
package ru.syredex.android.calendar.screen.calendar

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.passport.view.PassportViewState

/**
 * Реализация [ViewStateProvider], который предоставляет ViewState [Presenter'у][CalendarPresenter].
 */
open class `CalendarPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = PassportViewState()
}
