/*
 * Callback that replaces the tab's number-name filter and reloads the list, doing nothing when the
 * new map equals the current one.
 */
package ru.syredex.android.fines.list

internal class FinesListPresenterApplyFilter(
    private val presenter: FinesListPresenter,
) : Function1<Map<Long, String>, Unit> {
    override fun invoke(numberNames: Map<Long, String>) {
        val fineTabItem = presenter.fineTabItem
        val currentNumbers = fineTabItem.numberNames
        if (currentNumbers != numberNames) {
            presenter.fineTabItem.setNumberNames(numberNames)
            presenter.reloadItems()
        }
    }
}
