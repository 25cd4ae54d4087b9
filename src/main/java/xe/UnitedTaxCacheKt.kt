package xe

import app.navigation.ScreenRouters

/**
 * Opens the information on united taxes, as the taxes list's openUnitedTaxesInfo does: the tax
 * details presenter calls it from openSupport, so it opens the support screen.
 */
fun ScreenRouters.clearUnitedTaxInfo() {
    payment().openSupport()
}
