package ru.syredex.android.calendar.screen.calendar

import moxy.MvpView
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

/**
 * With the plain MvpView as the view type, no view interface limits what this presenter calls.
 */
class CalendarPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<MvpView>(coroutineDispatcherProvider) {

}
