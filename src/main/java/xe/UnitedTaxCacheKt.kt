package xe

import app.navigation.ScreenRouters

/**
 * Removes only the "united_tax_info" entry; other payment entries stay.
 */
fun ScreenRouters.clearUnitedTaxInfo() {
    payment().remove("united_tax_info")
}
