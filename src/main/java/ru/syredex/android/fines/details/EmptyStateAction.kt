/*
 * No-argument callback that asks the presenter's view state to show its empty state.
 */
package ru.syredex.android.fines.details

class EmptyStateAction(
    private val presenter: ZenneRoPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.viewState.showEmptyState()
    }
}
