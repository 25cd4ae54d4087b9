/*
 * No-argument callback that forwards a back press to the presenter.
 */
package ru.syredex.android.fines.details

class BackPressedAction(
    private val presenter: ZenneRoPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.onBackPressed()
    }
}
