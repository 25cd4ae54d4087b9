/*
 * Supplies the promo presenter from the app component, acting as the factory function for Moxy's
 * delegate.
 */
package passport

import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter

internal object PromoPresenterProvider : (() -> PromoDataPresenter) {

    override fun invoke(): PromoDataPresenter {
        return App.appComponent().promoDataPresenter()
    }
}
