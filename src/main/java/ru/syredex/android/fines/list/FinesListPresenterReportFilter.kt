/*
 * Filter error callback that prints the throwable's string form to standard output.
 */
package ru.syredex.android.fines.list


internal object FinesListPresenterReportFilter : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        print(error)
    }
}
