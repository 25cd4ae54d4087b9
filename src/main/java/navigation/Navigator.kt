/*
 * Screen opening is split into nested sub-navigator interfaces, and callers ask the Navigator for
 * one and then call its method. The accessors return these types: registration() gives
 * FinesNavigator, fines() gives ZenneRoNavigator, payment() gives CommonNavigator, taxDocs() gives
 * FineListNavigator, registrationScreen() gives SplashNavigator, and paymentWeb() gives
 * PrepayNavigator. The parameter defaults are declared on these interfaces, so implementations
 * inherit them, and Java callers pass every argument.
 */
package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.menu.DocumentType
import app.navigation.ScreenResult
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.info.InfoPresenter
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.receipt.ReceiptActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.welcome.WelcomeFragment
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment
import ru.syredex.android.taxes.details.TaxDetailsArgs
import ru.syredex.android.uin.entity.UinInfoNumberData

/**
 * One accessor per feature navigator, plus attach, detach and release for the shared lifecycle
 * (app.navigation.ScreenRouters is the same set in Java form; the defaults below are its DefaultImpls).
 */
interface Navigator {

    fun attach(screenResult: ScreenResult)

    fun detach()

    fun release()

    /**
     * Returns the tax screens' navigator, for tax details and adding tax documents.
     */
    fun taxScreen(): TaxesNavigator

    /**
     * Returns SplashNavigator, for the registration, welcome, promo and web view screens.
     */
    fun registrationScreen(): SplashNavigator

    /**
     * Returns FinesNavigator, whose methods open the organization, fine list, driver license,
     * adding and AddSts screens.
     */
    fun registration(): FinesNavigator

    /**
     * Returns ZenneRoNavigator, for offences, receipts, photos, fine info and single fines.
     */
    fun fines(): ZenneRoNavigator

    /**
     * Returns PrepayNavigator, for the web and Sbp payment screens.
     */
    fun paymentWeb(): PrepayNavigator

    /**
     * Returns CommonNavigator, the largest group: payment results, documents, the main screen,
     * prepay and settings.
     */
    fun payment(): CommonNavigator

    /**
     * Returns FineListNavigator, whose methods open tax documents, tax lists, offences for a tax
     * and the QR scanner.
     */
    fun taxDocs(): FineListNavigator

    /**
     * A marker type with no methods, and no accessor here returns it.
     */
    interface ProfileNavigator

    interface TaxesNavigator {
        fun openTaxDetailsScreen(args: TaxDetailsArgs)
        /**
         * A default is evaluated on each call, so every call that omits args builds a new
         * AddTaxDocsArgs().
         */
        fun openAddTaxDocsScreen(args: AddTaxDocsFragment.Companion.AddTaxDocsArgs = AddTaxDocsFragment.Companion.AddTaxDocsArgs())
    }

    interface SplashNavigator {
        fun openRegistrationScreen(args: RegistrationActivity.Companion.Args = RegistrationActivity.Companion.Args())
        fun openWelcomeScreen(type: WelcomeFragment.WelcomeType)
        fun openRegistrationByPhone(url: String)
        fun openRegistrationByEmail(url: String)
        fun openPromo(url: String)
        fun openWebView(url: String)
    }

    interface FineListNavigator {
        fun openTaxDocs()
        fun openTaxDetails(deeplinkUrl: String)
        fun openAddingTaxDocs(type: TaxDocType? = null)
        fun openOffenceForTax(fineId: Long, type: OffenceType)
        fun openTaxList(taxId: Long)
        fun openScanQr(url: String)
    }

    interface PrepayNavigator {
        fun openPaymentWeb(args: Bundle)
        fun openPaymentWebHistory(args: Bundle)
        fun openSbpPayment(paymentData: SbpPaymentData, packageName: String, scheme: String)
        /**
         * uinId may be left out here, unlike in openPaymentWebByUin below, where it must be passed
         * even when null.
         */
        fun openPaymentWebFragment(paymentData: PaymentData, uinId: UinInfoNumberData? = null)
        fun openPaymentWebByUin(paymentData: PaymentData, uinId: UinInfoNumberData?)
    }

    interface ZenneRoNavigator {
        fun openOffence(fineId: Long, type: OffenceType)
        fun openReceipt(fineId: Long, url: String, fileType: ReceiptActivity.FileType)
        fun openPhotos(photos: List<String>, selectedPosition: Int, type: PhotoPagerFragment.Type)
        fun openFineInfo(type: InfoPresenter.InfoType, tab: String?, paymentDate: String?, fine: Fine?)
        fun openOffenceDocument(fineId: Long, type: OffenceType)
        fun openQuareRex(title: String, url: String)
        fun openFine(fine: Fine)
    }

    interface FinesNavigator {
        /**
         * The last parameter is a Boolean named boolean and has no default, so every caller sets
         * it.
         */
        fun openAddOrganization(fromRegistration: Boolean, parkingId: Long?, tabId: String?, offenceTitle: String?, boolean: Boolean)
        /**
         * Leaving out groupId passes FineTabItem.Type.ALL's value as a Long, so null reaches the
         * implementation only when a caller writes it explicitly.
         */
        fun openFineList(
            groupId: Long? = FineTabItem.Type.ALL.value.toLong(),
            isOpenNotificationSettings: Boolean,
            isFromRegistration: Boolean,
            addCredentials: Boolean,
        )
        /**
         * Only type and from are required. Every flag defaults to false, and isNewRegistration is
         * a Long? that defaults to null.
         */
        fun openAddDriverLicenseScreen(
            type: RegistrationActivity.RegistrationType,
            from: String,
            skipReplace: Boolean = false,
            deleteEmpty: Boolean = false,
            isNewRegistration: Long? = null,
            showCaptcha: Boolean = false,
        )
        /**
         * from has no default although it comes after defaulted parameters, so Kotlin callers
         * either name it or pass every argument before it.
         */
        fun openAddingScreen(
            type: DocumentType,
            additionalData: Bundle = bundleOf(),
            removeFromBackStack: Boolean = false,
            boolean: Boolean = false,
            carId: Long? = null,
            from: String,
            groupId: Long? = null,
            enableToolbarBack: Boolean = false,
        )
        /**
         * byVin defaults to false, and carId is required and non-null here.
         */
        fun openGetOrganisationByCarFragment(
            type: RegistrationActivity.RegistrationType,
            isFromQr: Boolean,
            carId: Long,
            byVin: Boolean = false,
        )
        /**
         * grz is required. The car and group ids default to null, and the four flags default to
         * false.
         */
        fun openAddStsScreen(
            type: RegistrationActivity.RegistrationType,
            grz: String,
            isFromQr: Boolean = false,
            carId: Long? = null,
            groupId: Long? = null,
            boolean: Boolean = false,
            showCaptcha: Boolean = false,
            needSlideAnimation: Boolean = false,
        )
    }

    interface CommonNavigator {
        fun openPaymentLink(source: String)
        /**
         * openPaymentSuccess and openPaymentUinScreen take the same four parameters, so the method
         * name alone selects the screen.
         */
        fun openPaymentSuccess(paymentData: PaymentData, transactionId: String, data: UinInfoNumberData?, type: PaymentType?)
        /**
         * Only paymentData is non-null. packageName, scheme and data are nullable but have no
         * default, so callers pass them, while uinInfo defaults to null.
         */
        fun openPaymentErrorScreen(
            paymentData: PaymentData,
            packageName: String?,
            scheme: String?,
            data: String?,
            uinInfo: UinInfoNumberData? = null,
        )
        fun openDocument(title: String, type: DocumentPresenter.Type?, docsUrl: String?)
        fun openPaymentSbp(transferCode: String)
        fun openCalendarScreen(bundle: Bundle? = null)
        /**
         * All six parameters have defaults, so openMainScreen() alone is a valid call, and
         * addCredentials is the only one that defaults to true.
         */
        fun openMainScreen(
            tab: String? = null,
            isOpenNotificationSettings: Boolean = false,
            isFromRegistration: Boolean = false,
            showBackArrow: Boolean = false,
            addCredentials: Boolean = true,
            clearTask: Boolean = false,
        )
        fun openZenneRo(url: String)
        fun openStories(response: FullscreenStoriesResponse)
        fun openUserNotifications(url: String)
        /**
         * The first eight parameters are required, and refreshData defaults to false and groupId
         * to null. openPrepayActivityAndCloseCurrent takes the same list.
         */
        fun openPrepayActivity(
            debtType: DebtType,
            fineIds: List<Long>,
            orderIds: List<String>,
            taxIds: List<Long>,
            paymentType: PaymentType,
            openFromEvent: String,
            clickEvent: String,
            result: GetPaymentInfoUseCase.PaymentInfoResult?,
            refreshData: Boolean = false,
            groupId: Long? = null,
        )
        fun openHibernationSettings(link: String, clearLast: Boolean)
        /**
         * Only type is required. Every other parameter defaults to null except additionalData,
         * which defaults to an empty Bundle built on each call.
         */
        fun openProfileDocument(
            type: DocumentType,
            carId: Long? = null,
            bankCard: PaymentRecurringInfoResponse.BankCard? = null,
            groupId: Long? = null,
            additionalData: Bundle = bundleOf(),
            fromRegistration: Boolean? = null,
            debtType: DebtType? = null,
            from: ProfileCommonDocumentActivity.FromScreen? = null,
        )
        fun openRegistrationWebView(url: String)
        fun openPrepayActivityAndCloseCurrent(
            debtType: DebtType,
            fineIds: List<Long>,
            orderIds: List<String>,
            taxIds: List<Long>,
            paymentType: PaymentType,
            openFromEvent: String,
            clickEvent: String,
            result: GetPaymentInfoUseCase.PaymentInfoResult?,
            refreshData: Boolean = false,
            groupId: Long? = null,
        )
        fun openPaymentUinScreen(paymentData: PaymentData, transactionId: String, data: UinInfoNumberData?, type: PaymentType?)
        fun openAppNotificationSettings(needBackButton: Boolean = true)
        fun openReceipt(link: String)
        fun openSupport()
        fun openFineRegistration(requestKey: String, body: Boolean)
        fun openAppHibernationSettings()
        fun openPrepayForTaxes(
            fineIds: List<Long>,
            orderIds: List<String>,
            paymentType: PaymentType,
            type: FineTabItem.Type,
            tabTitle: Long,
            openFrom: String,
        )
    }
}
