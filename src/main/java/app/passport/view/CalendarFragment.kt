/*
 * Layout-based calendar screen that only declares a Moxy view and obtains its presenter from the
 * app component.
 */
package app.passport.view

import app.base4.BaseFragment
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.calendar.screen.calendar.CalendarPresenter
import ru.syredex.android.common.app.App

class CalendarFragment : BaseFragment(R.layout.fragment_calendar), MvpView {

    private val presenter: CalendarPresenter by moxyPresenter {
        App.appComponent().calendarPresenter()
    }
}
