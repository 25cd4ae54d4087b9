/*
 * Gives the promo data presenter from the app component as a no-argument function, so it can be
 * passed as a presenter factory.
 */
package ru.syredex.android.profile.transport.sts

import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter

internal object PromoDataPresenterFactory : () -> PromoDataPresenter {
    override fun invoke(): PromoDataPresenter {
        return App.appComponent().promoDataPresenter()
    }
}
