package ru.syredex.android.fines.list

import app.common.print

internal object FinesListPresenterReportThrowable : Function1<Throwable, Unit> {
    /**
     * Hands the throwable to print and returns normally; nothing is rethrown.
     */
    override fun invoke(e: Throwable) {
        print(e)
    }
}
