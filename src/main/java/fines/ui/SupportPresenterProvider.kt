/*
 * Supplies moxy with the support presenter taken from the app component.
 */
package fines.ui

import ru.syredex.android.common.app.App
import ru.syredex.android.support.SupportPresenter

internal object SupportPresenterProvider : () -> SupportPresenter {
    override operator fun invoke() = App.component().supportPresenter()
}
