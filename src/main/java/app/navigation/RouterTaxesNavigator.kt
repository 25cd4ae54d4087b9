/*
 * Turns tax-detail and add-tax-docs requests into screens and pushes each one with
 * router.navigateTo, passing the argument objects through unchanged.
 */
package app.navigation

import navigation.Navigator
import app.navigation3.NavScreens
import navigation.Router
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment
import ru.syredex.android.taxes.details.TaxDetailsArgs

class RouterTaxesNavigator(private val router: Router) : Navigator.TaxesNavigator {

    override fun openTaxDetailsScreen(args: TaxDetailsArgs) {
        router.navigateTo(NavScreens.taxDetailsScreen(args))
    }

    override fun openAddTaxDocsScreen(args: AddTaxDocsFragment.Companion.AddTaxDocsArgs) {
        router.navigateTo(NavScreens.taxDocsScreen(args))
    }
}
