/*
 * Routes registration and fines flows to screens built by NavScreens. openAddOrganization uses
 * backToRootAndReplace to go back to the root and swap in the account screen. openFineList
 * replaces the current screen with the main screen on its fines tab. The remaining methods push
 * with navigateTo and forward their arguments in declared order. The only state is the router.
 */
package app.navigation

import navigation.Navigator
import android.os.Bundle
import androidx.core.os.bundleOf
import app.menu.DocumentType
import app.navigation3.NavScreens
import navigation.Router
import ru.syredex.android.registration.RegistrationActivity

class RouterFinesNavigator(
    private val router: Router
) : Navigator.FinesNavigator {

    override fun openAddOrganization(
        fromRegistration: Boolean,
        parkingId: Long?,
        tabId: String?,
        offenceTitle: String?,
        boolean: Boolean,
    ) {
        router.backToRootAndReplace(
            NavScreens.accountScreen(
                fromRegistration,
                parkingId,
                tabId,
                offenceTitle,
                boolean
            )
        )
    }

    override fun openFineList(groupId: Long?, isOpenNotificationSettings: Boolean, isFromRegistration: Boolean, addCredentials: Boolean) {
        // Opens the main screen with the "tag_fines" tab and puts groupId under "target_item_id".
        // groupId may be null, and the key is written either way. Unlike
        // CommonNavigator.openMainScreen, this offers no clearTask option and no back-arrow
        // argument.
        NavScreens.mainScreen(
            "tag_fines",
            bundleOf(
                "target_item_id" to groupId,
                "is_from_registration" to isFromRegistration,
                "is_open_notification_settings" to isOpenNotificationSettings,
                "argument_add_credentials" to addCredentials
            )
        ).let(router::replaceScreen)
    }

    override fun openAddDriverLicenseScreen(
        type: RegistrationActivity.RegistrationType,
        from: String,
        skipReplace: Boolean,
        deleteEmpty: Boolean,
        isNewRegistration: Long?,
        showCaptcha: Boolean,
    ) {
        router.navigateTo(
            NavScreens.registrationCodeScreen(
                type,
                from,
                skipReplace,
                deleteEmpty,
                isNewRegistration,
                showCaptcha
            )
        )
    }

    override fun openAddingScreen(
        type: DocumentType,
        additionalData: Bundle,
        removeFromBackStack: Boolean,
        boolean: Boolean,
        carId: Long?,
        from: String,
        groupId: Long?,
        enableToolbarBack: Boolean,
    ) {
        router.navigateTo(
            NavScreens.addingScreen(
                type,
                additionalData,
                removeFromBackStack,
                boolean,
                carId,
                from,
                groupId,
                enableToolbarBack
            )
        )
    }

    /**
     * carId is a non-null Long here, unlike the nullable carId of openAddingScreen and
     * openAddStsScreen, so callers need a car id before they can reach this screen.
     */
    override fun openGetOrganisationByCarFragment(type: RegistrationActivity.RegistrationType, isFromQr: Boolean, carId: Long, byVin: Boolean) {
       router.navigateTo(
           NavScreens.registrationStepScreen(
               type,
               isFromQr,
               carId,
               byVin
           )
       )
    }

    override fun openAddStsScreen(
        type: RegistrationActivity.RegistrationType,
        grz: String,
        isFromQr: Boolean,
        carId: Long?,
        groupId: Long?,
        boolean: Boolean,
        showCaptcha: Boolean,
        needSlideAnimation: Boolean,
    ) {
        // All eight arguments are forwarded by position, so their order must match the parameters
        // of grzRegistrationScreen.
        router.navigateTo(
            NavScreens.grzRegistrationScreen(
                type,
                grz,
                isFromQr,
                carId,
                groupId,
                boolean,
                showCaptcha,
                needSlideAnimation,
            )
        )
    }
}
