/*
 * Gathers the feature navigators behind the ScreenRouters interface and maps its calls onto the
 * router: detach calls exit, release calls exitToRoot, and attach passes a ScreenResult's key and
 * value to sendResult. Each accessor returns the navigator given to the constructor, the same
 * object on every call. The return type decides which navigator an accessor gives; for example,
 * payment() returns the CommonNavigator.
 */
package app.navigation

import navigation.Navigator
import navigation.Router

class RouterNavigators(
    private val router: Router,
    private val taxesNavigator: Navigator.TaxesNavigator,
    private val commonNavigator: Navigator.CommonNavigator,
    private val finesNavigator: Navigator.FinesNavigator,
    private val zenneRoNavigator: Navigator.ZenneRoNavigator,
    private val fineListNavigator: Navigator.FineListNavigator,
    private val prepayNavigator: Navigator.PrepayNavigator,
    private val splashNavigator: Navigator.SplashNavigator,
    private val profileNavigator: Navigator.ProfileNavigator
) : ScreenRouters {

    override fun detach() {
        router.exit()
    }

    override fun attach(screenResult: ScreenResult) {
        // A null value is handed to sendResult as is.
        router.sendResult(screenResult.key, screenResult.value)
    }

    override fun taxScreen(): Navigator.TaxesNavigator = taxesNavigator

    override fun registrationScreen(): Navigator.SplashNavigator = splashNavigator

    override fun registration(): Navigator.FinesNavigator = finesNavigator

    override fun fines(): Navigator.ZenneRoNavigator = zenneRoNavigator

    override fun paymentWeb(): Navigator.PrepayNavigator = prepayNavigator

    override fun payment(): Navigator.CommonNavigator = commonNavigator

    override fun taxDocs(): Navigator.FineListNavigator = fineListNavigator

    override fun release() {
        router.exitToRoot()
    }


}
