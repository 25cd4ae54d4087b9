/*
 * Turns each common navigation request into a screen from a NavScreens factory and hands it to the
 * router. Most methods push with navigateTo, but openPaymentErrorScreen and
 * openPrepayActivityAndCloseCurrent use replaceScreen. openMainScreen packs its flags into a
 * bundle and can wrap the main screen in an ActivityScreen that changes its intent. The prepay
 * methods convert string order ids to longs before building their screens. The only state is the
 * router passed to the constructor.
 */
package app.navigation

import navigation.Navigator
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.menu.DocumentType
import app.navigation3.NavScreens
import navigation.ActivityScreen
import navigation.Router
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.uin.entity.UinInfoNumberData

class RouterCommonNavigator(
    private val router: Router
) : Navigator.CommonNavigator {

    /**
     * Shares storiesScreen with openStories: this call fills the source slot and leaves the
     * response null, and openStories does the reverse.
     */
    override fun openPaymentLink(source: String) {
        router.navigateTo(NavScreens.storiesScreen(source, null))
    }

    override fun openPaymentSuccess(
        paymentData: PaymentData,
        transactionId: String,
        data: UinInfoNumberData?,
        type: PaymentType?,
    ) {
        // Takes the same four arguments as openPaymentUinScreen, but the screen is built by
        // transactionScreen rather than transactionDetailsScreen.
        router.navigateTo(NavScreens.transactionScreen(paymentData, transactionId, data, type))
    }

    override fun openPaymentErrorScreen(
        paymentData: PaymentData,
        packageName: String?,
        scheme: String?,
        data: String?,
        uinInfo: UinInfoNumberData?,
    ) {
        // Goes through router.replaceScreen, as openPrepayActivityAndCloseCurrent does, while the
        // other methods use navigateTo. The nullable packageName, scheme, data and uinInfo are
        // passed on unchecked.
        router.replaceScreen(NavScreens.paymentMethodScreen(paymentData, packageName, scheme, data, uinInfo))
    }

    override fun openDocument(title: String, type: DocumentPresenter.Type?, docsUrl: String?) {
        // A null type or docsUrl reaches documentScreen unchanged; no default is chosen here.
        router.navigateTo(NavScreens.documentScreen(title, type, docsUrl))
    }

    override fun openPaymentSbp(transferCode: String) {
        router.navigateTo(NavScreens.keyedFragmentScreen(transferCode))
    }

    override fun openCalendarScreen(bundle: Bundle?) {
        // The bundle, including a null one, goes to storiesScreenFragment as is, and nothing is
        // added to it.
        router.navigateTo(NavScreens.storiesScreenFragment(bundle))
    }

    /**
     * The bundle keys are string literals that RouterFinesNavigator.openFineList also uses, so
     * renaming a key means changing both places. With clearTask false, the screen from mainScreen
     * goes to navigateTo untouched. With clearTask true, a new ActivityScreen builds its intent by
     * calling that screen's createIntent and then adds FLAG_ACTIVITY_CLEAR_TASK.
     */
    override fun openMainScreen(
        tab: String?,
        isOpenNotificationSettings: Boolean,
        isFromRegistration: Boolean,
        showBackArrow: Boolean,
        addCredentials: Boolean,
        clearTask: Boolean,
    ) {
        // addCredentials travels in the bundle, while tab, bundle and showBackArrow go by position.
        NavScreens.mainScreen(
            tab,
            bundleOf(
                "is_from_registration" to isFromRegistration,
                "is_open_notification_settings" to isOpenNotificationSettings,
                "argument_add_credentials" to addCredentials
            ),
            showBackArrow
        ).let { screen ->
            // clearTask: the main screen starts a task of its own, nothing left under it
            if (clearTask) ActivityScreen { screen.createIntent(it).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK) } else screen
        }.let(router::navigateTo)
    }

    override fun openZenneRo(url: String) {
        // The url goes to notificationsScreen unchanged; openUserNotifications passes its url to
        // deeplinkScreen instead.
        router.navigateTo(NavScreens.notificationsScreen(url))
    }

    override fun openStories(response: FullscreenStoriesResponse) {
        router.navigateTo(NavScreens.storiesScreen(null, response))
    }

    override fun openUserNotifications(url: String) {
        router.navigateTo(NavScreens.deeplinkScreen(url))
    }

    override fun openPrepayActivity(
        debtType: DebtType,
        fineIds: List<Long>,
        orderIds: List<String>,
        taxIds: List<Long>,
        paymentType: PaymentType,
        openFromEvent: String,
        clickEvent: String,
        result: GetPaymentInfoUseCase.PaymentInfoResult?,
        refreshData: Boolean,
        groupId: Long?,
    ) {
        // prepayScreen takes longs, so each order id is parsed with toLongOrNull and any that
        // fails is dropped. For example, ["12", "a7", "30"] becomes [12, 30]. A number beyond
        // Long.MAX_VALUE is dropped the same way. An empty or fully invalid list gives an empty
        // list and no error.
        router.navigateTo(
            NavScreens.prepayScreen(
                debtType,
                fineIds,
                orderIds.mapNotNull(String::toLongOrNull),
                taxIds,
                paymentType,
                openFromEvent,
                clickEvent,
                result,
                refreshData,
                groupId
            )
        )
    }

    /**
     * clearLast is only forwarded to deeplinkFlagScreen; this class does nothing else with it.
     */
    override fun openHibernationSettings(link: String, clearLast: Boolean) {
        router.navigateTo(
            NavScreens.deeplinkFlagScreen(
                link,
                clearLast
            )
        )
    }

    override fun openProfileDocument(
        type: DocumentType,
        carId: Long?,
        bankCard: PaymentRecurringInfoResponse.BankCard?,
        groupId: Long?,
        additionalData: Bundle,
        fromRegistration: Boolean?,
        debtType: DebtType?,
        from: ProfileCommonDocumentActivity.FromScreen?,
    ) {
        // All eight arguments pass through in their declared order, and nullable ones get no
        // default here.
        router.navigateTo(
            NavScreens.profileDocumentScreen(
                type,
                carId,
                bankCard,
                groupId,
                additionalData,
                fromRegistration,
                debtType,
                from
            )
        )
    }

    override fun openRegistrationWebView(url: String) {
        router.navigateTo(NavScreens.urlScreen(url))
    }

    override fun openPrepayActivityAndCloseCurrent(
        debtType: DebtType,
        fineIds: List<Long>,
        orderIds: List<String>,
        taxIds: List<Long>,
        paymentType: PaymentType,
        openFromEvent: String,
        clickEvent: String,
        result: GetPaymentInfoUseCase.PaymentInfoResult?,
        refreshData: Boolean,
        groupId: Long?,
    ) {
        // Builds the same prepayScreen as openPrepayActivity, with the same order id filtering,
        // but through replaceScreen. Any change to the argument list has to be made in both
        // methods.
        router.replaceScreen(
            NavScreens.prepayScreen(
                debtType,
                fineIds,
                orderIds.mapNotNull(String::toLongOrNull),
                taxIds,
                paymentType,
                openFromEvent,
                clickEvent,
                result,
                refreshData,
                groupId
            )
        )
    }

    override fun openPaymentUinScreen(
        paymentData: PaymentData,
        transactionId: String,
        data: UinInfoNumberData?,
        type: PaymentType?,
    ) {
        router.navigateTo(NavScreens.transactionDetailsScreen(paymentData, transactionId, data, type))
    }

    override fun openAppNotificationSettings(needBackButton: Boolean) {
        router.navigateTo(NavScreens.settingsScreen(needBackButton))
    }

    override fun openReceipt(link: String) {
        router.navigateTo(NavScreens.linkScreen(link))
    }

    override fun openSupport() {
        router.navigateTo(NavScreens.manageAppsScreen())
    }

    override fun openFineRegistration(requestKey: String, body: Boolean) {
        router.navigateTo(NavScreens.qrScreen(requestKey, body))
    }

    override fun openAppHibernationSettings() {
        router.navigateTo(NavScreens.unusedAppsScreen())
    }

    override fun openPrepayForTaxes(
        fineIds: List<Long>,
        orderIds: List<String>,
        paymentType: PaymentType,
        type: FineTabItem.Type,
        tabTitle: Long,
        openFrom: String,
    ) {
        // orderIds go through the same toLongOrNull filter as in the prepay methods, so ids that
        // cannot be parsed are left out. fineIds and tabTitle are already longs and pass straight
        // through.
        router.navigateTo(
            NavScreens.prepayListScreen(fineIds, orderIds.mapNotNull(String::toLongOrNull),
                paymentType, type, tabTitle, openFrom
            )
        )
    }
}
