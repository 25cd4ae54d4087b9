package ru.syredex.android.calendar.screen.calendar

import coroutines.CoroutineDispatcherProvider
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

/**
 * With Any as the view type, no view interface limits what this presenter calls.
 */
class CalendarPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<Any>(coroutineDispatcherProvider) {

}
