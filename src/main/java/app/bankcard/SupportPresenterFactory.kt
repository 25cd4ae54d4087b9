/*
 * Supplies Moxy with the support presenter taken from the app component.
 */
package app.bankcard

import ru.syredex.android.common.app.App
import ru.syredex.android.support.SupportPresenter

internal object SupportPresenterFactory : () -> SupportPresenter {

    override fun invoke(): SupportPresenter {
        return App.appComponent.supportPresenter()
    }
}
