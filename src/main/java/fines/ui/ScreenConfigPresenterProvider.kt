/*
 * Supplies moxy with a screen config presenter created for the fines registration screen id.
 */
package fines.ui

import app.navigation.ScreenId
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter

internal object ScreenConfigPresenterProvider : () -> ScreenConfigPresenter {
    override operator fun invoke() = ScreenConfigPresenter.create(ScreenId.SCREEN_ID_FINES_REGISTRATION)
}
