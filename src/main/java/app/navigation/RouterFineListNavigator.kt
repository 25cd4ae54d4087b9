/*
 * Maps fine-list requests to screens. Each method builds its screen with one NavScreens factory
 * from the caller's argument and hands it to router.navigateTo. The only state is the router.
 */
package app.navigation

import navigation.Navigator
import app.navigation3.NavScreens
import navigation.Router
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.taxes.add.TaxDocType

/**
 * Pushes only. openOffenceForTax builds the same zenneRoScreen as
 * RouterZenneRoNavigator.openOffence.
 */
class RouterFineListNavigator(
    private val router: Router
) : Navigator.FineListNavigator {

    override fun openTaxDocs() {
        router.navigateTo(NavScreens.renbeLixScreen())
    }

    override fun openTaxDetails(deeplinkUrl: String) {
        router.navigateTo(NavScreens.deeplinkScreen(deeplinkUrl))
    }

    /**
     * A null type is passed on to addTaxDocsScreen as is.
     */
    override fun openAddingTaxDocs(type: TaxDocType?) {
        router.navigateTo(NavScreens.addTaxDocsScreen(type))
    }

    override fun openOffenceForTax(fineId: Long, type: OffenceType) {
        router.navigateTo(NavScreens.zenneRoScreen(fineId, type))
    }

    override fun openTaxList(taxId: Long) {
        router.navigateTo(NavScreens.stsScreen(taxId))
    }

    override fun openScanQr(url: String) {
        router.navigateTo(NavScreens.webViewScreen(url))
    }

}
