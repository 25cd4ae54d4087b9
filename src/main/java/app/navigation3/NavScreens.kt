/*
 * Turns caller arguments into deferred screen descriptions: ActivityScreen holds a lambda that
 * gets a Context and returns an Intent, and FragmentScreen holds a lambda that returns a new
 * Fragment. The Intent or Fragment is created only when that lambda is invoked, not when the
 * screen function returns, so the captured arguments are read at that time. Most public functions
 * forward their arguments, by position, to a private helper, which calls the destination's own
 * factory; a few call the factory directly. The object holds no fields, so calls share no state
 * and may come in any order.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.common.UiUtils
import app.common.UrlOpener
import googlepay.GooglePayDialog
import ru.syredex.android.registration.after.WebViewAfterRegistrationFragment
import app.menu.DocumentType
import app.passport.view.CalendarScreen
import paymenterror.PaymentErrorScreen
import quavetro.QuaveTroFragment
import payment.success.PaymentSuccessFragment
import app.payment4.PaymentWebFragment
import registration.GetOrganizationByCarFragment
import app.payment2.SbpPaymentFragment
import welvitix.PrepayWebFragment
import ru.syredex.android.registration.inner.car.sts.AddStsFragment
import fines.ui.AddDlFragment
import ru.syredex.android.registration.inner.fines.FinesRegistrationFragment
import app.transfer.ui.TransferProcessFragment
import app.fines.view.WebViewBeforeRegistrationFragment

import navigation.ActivityScreen
import navigation.FragmentTransition
import navigation.FragmentScreen

import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import ru.syredex.android.common.ui.activity.TrustedWebViewActivity
import ru.syredex.android.common.ui.photo.PhotoPagerActivity
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.common.ui.webview.FullscreenWebViewActivity
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.ZenneRoActivity
import ru.syredex.android.fines.details.info.InfoActivity
import ru.syredex.android.fines.details.info.InfoPresenter
import ru.syredex.android.fines.details.map.MapActivity
import ru.syredex.android.fines.move.MoveToPaidActivity
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.main.MainActivity
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayActivity
import ru.syredex.android.prepay.PrepayFragment
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.profile.sts.DalviLinActivity
import ru.syredex.android.profile.top.adding.AddingActivity
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity
import ru.syredex.android.receipt.ReceiptActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.welcome.WelcomeFragment
import ru.syredex.android.storiesfullscreen.FullscreenStoriesActivity
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment
import ru.syredex.android.taxes.add.combo.AddTaxDocsScreen
import ru.syredex.android.taxes.details.TaxDetailsActivity
import ru.syredex.android.taxes.details.TaxDetailsArgs
import ru.syredex.android.uin.RenbeLixActivity
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.uin.qr.RenbeLixQrScanFragment

// Фабрика экранов навигации: Activity-экраны (ActivityScreen) и Fragment-экраны (FragmentScreen).
object NavScreens {

  /**
   * Every parameter has a default, so mainScreen() opens MainActivity with no tab, an empty
   * Bundle, the migration flag off, no shared user data and the NPS dialog on. The default
   * Bundle() is built anew on each call that omits it, so two screens never share one default
   * Bundle.
   */
  fun mainScreen(tabId: String? = null, arguments: Bundle = Bundle(), isMigrationUnlinkedFrom: Boolean = false, shareUserData: String? = null, showNpsDialog: Boolean = true): ActivityScreen =
    ActivityScreen { context -> MainActivity.createIntent(context, tabId, arguments, isMigrationUnlinkedFrom, shareUserData, showNpsDialog) }

  /**
   * Each invocation of the lambda builds a new WelcomeFragment for the captured type.
   */
  fun welcomeScreenFragment(type: WelcomeFragment.WelcomeType): FragmentScreen =
    FragmentScreen { WelcomeFragment.newInstance(type) }

  /**
   * args passes through registrationIntent unchanged to RegistrationActivity.createIntent.
   */
  fun registrationScreen(args: RegistrationActivity.Companion.Args): ActivityScreen =
    ActivityScreen { context -> registrationIntent(context, args) }

  fun manageAppsScreen(): ActivityScreen =
    ActivityScreen { context -> UiUtils.createSettingsIntent(context) }

  /**
   * hasPermission is only forwarded; UiUtils decides how it shapes the notification settings
   * Intent.
   */
  fun settingsScreen(hasPermission: Boolean): ActivityScreen =
    ActivityScreen { context -> UiUtils.createNotificationSettingsIntent(context, hasPermission) }

  /**
   * context.packageName is read from the Context given to the lambda, so the Intent is built for
   * the package of that Context.
   */
  fun unusedAppsScreen(): ActivityScreen =
    ActivityScreen { context -> IntentCompat.createManageUnusedAppRestrictionsIntent(context, context.packageName) }

  /**
   * The captured Fine goes unchanged through mapIntent to MapActivity.createIntent.
   */
  fun mapScreen(fine: Fine): ActivityScreen =
    ActivityScreen { context -> mapIntent(context, fine) }

  /**
   * taxDetailsIntent unpacks args into separate values before building the Intent.
   */
  fun taxDetailsScreen(args: TaxDetailsArgs): ActivityScreen =
    ActivityScreen { context -> taxDetailsIntent(context, args) }

  fun moveToPaidScreen(fineId: Long, type: OffenceType): ActivityScreen =
    ActivityScreen { context -> moveToPaidIntent(context, fineId, type) }

  /**
   * title, name and fine may each be null and are forwarded as they are, null included.
   */
  fun infoScreen(type: InfoPresenter.InfoType, title: String?, name: String?, fine: Fine?): ActivityScreen =
    ActivityScreen { context -> infoIntent(context, type, title, name, fine) }

  /**
   * The eight values travel by position through addingIntent into AddingActivity.createIntent,
   * where additionalData arrives under the name bundle. firstStart and updateDocument are both
   * Boolean, and idDocument and idGrz are both Long?, so swapping either pair at any hop would
   * still compile.
   */
  fun addingScreen(
    type: DocumentType,
    additionalData: Bundle,
    firstStart: Boolean,
    updateDocument: Boolean,
    idDocument: Long?,
    from: String,
    idGrz: Long?,
    isOpenedFromNotification: Boolean
  ): ActivityScreen = ActivityScreen { context ->
    addingIntent(
      context,
      type,
      additionalData,
      firstStart,
      updateDocument,
      idDocument,
      from,
      idGrz,
      isOpenedFromNotification
    )
  }

  /**
   * Forwarded by position through profileDocumentIntent to
   * ProfileCommonDocumentActivity.createIntent. debtId is typed DebtType?, not a number. idCar and
   * idDocument are both Long?, so a swap between them would compile.
   */
  fun profileDocumentScreen(
    type: DocumentType,
    idCar: Long?,
    card: PaymentRecurringInfoResponse.BankCard?,
    idDocument: Long?,
    additionalData: Bundle,
    hasInsuranceHistory: Boolean?,
    debtId: DebtType?,
    fromScreen: ProfileCommonDocumentActivity.FromScreen?
  ): ActivityScreen = ActivityScreen { context ->
    profileDocumentIntent(
      context,
      type,
      idCar,
      card,
      idDocument,
      additionalData,
      hasInsuranceHistory,
      debtId,
      fromScreen
    )
  }

  /**
   * urlScreen and urlFragmentScreen both go through urlFragment and yield the same
   * WebViewAfterRegistrationFragment for a url.
   */
  fun urlScreen(url: String): FragmentScreen =
    FragmentScreen { urlFragment(url) }

  /**
   * Builds PrepayWebFragment from the Bundle through prepayWebFragment; prepayFragmentScreen
   * builds PrepayFragment from a Bundle instead.
   */
  fun profileScreen(args: Bundle): FragmentScreen =
    FragmentScreen { prepayWebFragment(args) }

  /**
   * paymentInfoFragment returns GooglePayDialog.newInstance, typed as Fragment; uinInfo may be
   * null.
   */
  fun paymentInfoScreen(paymentData: PaymentData, uinInfo: UinInfoNumberData?): FragmentScreen =
    FragmentScreen { paymentInfoFragment(paymentData, uinInfo) }

  /**
   * Calls PaymentWebFragment.newInstance directly, with no private helper between.
   */
  fun paymentSummaryScreen(paymentData: PaymentData, uinInfo: UinInfoNumberData?): FragmentScreen =
    FragmentScreen { PaymentWebFragment.newInstance(paymentData, uinInfo) }

  /**
   * balanceUsed and transactionId may be null and reach SbpPaymentFragment.newInstance unchanged.
   */
  fun paymentScreen(paymentData: PaymentData, uinInfo: UinInfoNumberData?, balanceUsed: Int?, transactionId: String?): FragmentScreen =
    FragmentScreen { paymentFragment(paymentData, uinInfo, balanceUsed, transactionId) }

  /**
   * Same parameters as transactionDetailsScreen, but this one builds QuaveTroFragment while that
   * one builds PaymentSuccessFragment.
   */
  fun transactionScreen(paymentData: PaymentData, transactionId: String, uinInfo: UinInfoNumberData?, paymentType: PaymentType?): FragmentScreen =
    FragmentScreen { transactionFragment(paymentData, transactionId, uinInfo, paymentType) }

  /**
   * erip, res and data are all String?, so their order here must match
   * PaymentErrorScreen.createFragment; a swap would compile.
   */
  fun paymentMethodScreen(paymentData: PaymentData, erip: String?, res: String?, data: String?, uinInfo: UinInfoNumberData?): FragmentScreen =
    FragmentScreen { paymentMethodFragment(paymentData, erip, res, data, uinInfo) }

  fun transactionDetailsScreen(paymentData: PaymentData, transactionId: String, uinInfo: UinInfoNumberData?, paymentType: PaymentType?): FragmentScreen =
    FragmentScreen { transactionDetailsFragment(paymentData, transactionId, uinInfo, paymentType) }

  /**
   * Names change on the hop into accountFragment: openedFromNotification becomes hasNotifications,
   * targetDebtId becomes openedFromPushShare, accountCounter becomes openedFromPush,
   * accountFragmentCounter becomes openedFromBanner and source becomes hasUserTrack. Only position
   * links them, and the two String? values can be swapped without a compile error.
   */
  fun accountScreen(openedFromNotification: Boolean, targetDebtId: Long?, accountCounter: String?, accountFragmentCounter: String?, source: Boolean): FragmentScreen =
    FragmentScreen { accountFragment(openedFromNotification, targetDebtId, accountCounter, accountFragmentCounter, source) }

  /**
   * type is a FineTabItem.Type and arrives in prepayListIntent as debtType, and openFrom arrives
   * as fromScreen.
   */
  fun prepayListScreen(fineIds: List<Long>, orderIds: List<Long>, paymentType: PaymentType, type: FineTabItem.Type, entityId: Long, openFrom: String): ActivityScreen =
    ActivityScreen { context -> prepayListIntent(context, fineIds, orderIds, paymentType, type, entityId, openFrom) }

  fun webViewScreen(url: String): ActivityScreen =
    ActivityScreen { context -> webViewIntent(context, url) }

  /**
   * title comes first here, but TrustedWebViewActivity.createIntent receives url before title;
   * both are String, so the order in the call is what keeps them apart.
   */
  fun trustedWebViewScreen(title: String, url: String): ActivityScreen =
    ActivityScreen { context -> TrustedWebViewActivity.createIntent(context, url, title) }

  /**
   * Builds the same fragment as urlScreen; see urlFragment.
   */
  fun urlFragmentScreen(url: String): FragmentScreen =
    FragmentScreen { urlFragment(url) }

  fun notificationsScreen(url: String): ActivityScreen =
    ActivityScreen { context -> notificationsIntent(context, url) }

  /**
   * storiesFragment builds CalendarScreen.newInstance from the Bundle, which may be null.
   */
  fun storiesScreenFragment(bundle: Bundle?): FragmentScreen =
    FragmentScreen { storiesFragment(bundle) }

  /**
   * The default bundleOf() creates a new empty Bundle on each call that omits additionalData.
   */
  fun storiesScreen(screenId: String?, response: FullscreenStoriesResponse?, additionalData: Bundle = bundleOf()): ActivityScreen =
    ActivityScreen { context -> storiesIntent(context, screenId, response, additionalData) }

  /**
   * Uses the two-argument DeepLinkActivity.createIntent; deeplinkFlagScreen uses the
   * three-argument form with a Boolean.
   */
  fun deeplinkScreen(deeplinkUrl: String): ActivityScreen =
    ActivityScreen { context -> deeplinkIntent(context, deeplinkUrl) }

  /**
   * startPosition comes before type here, but photoPagerIntent takes type before the index, so the
   * lambda reorders them.
   */
  fun photoPagerScreen(photos: List<String?>, startPosition: Int, type: PhotoPagerFragment.Type): ActivityScreen =
    ActivityScreen { context -> photoPagerIntent(context, photos, type, startPosition) }

  /**
   * data reaches DocumentActivity.createIntent through the parameter named productUrl.
   */
  fun documentScreen(title: String, type: DocumentPresenter.Type?, data: String?): ActivityScreen =
    ActivityScreen { context -> documentIntent(context, title, type, data) }

  // Основной Intent открывает ссылку, запасной передаётся отдельным параметром экрана.
  fun linkScreen(link: String): ActivityScreen =
    ActivityScreen(fallbackCreator = { context -> linkViewIntent(context, link) }) { context -> linkIntent(context, link) }

  /**
   * Needs nothing but the Context given to the lambda.
   */
  fun renbeLixScreen(): ActivityScreen =
    ActivityScreen { context -> renbeLixIntent(context) }

  /**
   * The order changes on the way to prepayIntent: paymentType moves after clickEvent and
   * paymentInfoResult moves last. fineIds, orderIds and taxIds are all List<Long>, so their
   * positions must stay aligned.
   */
  fun prepayScreen(
    debtType: DebtType,
    fineIds: List<Long>,
    orderIds: List<Long>,
    taxIds: List<Long>,
    paymentType: PaymentType,
    openFrom: String,
    clickEvent: String,
    paymentInfoResult: GetPaymentInfoUseCase.PaymentInfoResult?,
    fromEmptyLink: Boolean,
    debtId: Long?
  ): ActivityScreen = ActivityScreen { context ->
    prepayIntent(context, debtType, fineIds, orderIds, taxIds, openFrom, clickEvent, paymentType, fromEmptyLink, debtId, paymentInfoResult)
  }

  /**
   * ZenneRoActivity receives the same fineId and offenceType pair as moveToPaidScreen.
   */
  fun zenneRoScreen(fineId: Long, offenceType: OffenceType): ActivityScreen =
    ActivityScreen { context -> zenneRoIntent(context, fineId, offenceType) }

  /**
   * The fragment built is AddDlFragment. All six values are forwarded in the same
   * order.
   */
  fun registrationCodeScreen(type: RegistrationActivity.RegistrationType, from: String, vipAllowed: Boolean, protolyValid: Boolean, fineIdForRedirect: Long?, navigateToWeb: Boolean): FragmentScreen =
    FragmentScreen { registrationCodeFragment(type, from, vipAllowed, protolyValid, fineIdForRedirect, navigateToWeb) }

  /**
   * Uses the slide transition and calls GetOrganizationByCarFragment.newInstance directly, with no
   * helper.
   */
  fun registrationStepScreen(type: RegistrationActivity.RegistrationType, isFirstStep: Boolean, entityId: Long, navigateToWeb: Boolean): FragmentScreen =
    FragmentScreen(transition = FragmentTransition.slide()) { GetOrganizationByCarFragment.newInstance(type, isFirstStep, entityId, navigateToWeb) }

  /**
   * tabId goes to DalviLinActivity.newIntent through stsIntent.
   */
  fun stsScreen(tabId: Long): ActivityScreen =
    ActivityScreen { context -> stsIntent(context, tabId) }

  /**
   * taxDocType may be null and is passed by the name addType.
   */
  fun addTaxDocsScreen(taxDocType: TaxDocType?): ActivityScreen =
    ActivityScreen { context -> addTaxDocsIntent(context, taxDocType) }

  /**
   * clearContainer follows fixedOrientation, not useGps; with the defaults the container is not
   * cleared and useGps is true. Only requestKey and useGps reach the fragment.
   */
  fun qrScreen(requestKey: String, useGps: Boolean = true, fixedOrientation: Boolean = false): FragmentScreen =
    FragmentScreen(clearContainer = fixedOrientation) { RenbeLixQrScanFragment.newInstance(requestKey, useGps) }

  /**
   * id comes before url here, but receiptIntent takes url before the id, and the lambda reorders
   * them.
   */
  fun receiptScreen(id: Long, url: String, fileType: ReceiptActivity.FileType): ActivityScreen =
    ActivityScreen { context -> receiptIntent(context, url, id, fileType) }

  // Открывает ссылку оплаты в приложении банка, подменяя схему ссылки.
  fun paymentLinkScreen(paymentLink: String, packageName: String, scheme: String): ActivityScreen =
    ActivityScreen("BANK_OPEN_SCREEN_KEY") { paymentLinkIntent(paymentLink, scheme, packageName) }

  /**
   * The fragment built comes from AddStsFragment.newInstance. The eight values are forwarded
   * in this order, so grzRegistrationFragment must keep the same sequence.
   */
  fun grzRegistrationScreen(
    type: RegistrationActivity.RegistrationType,
    grz: String,
    goToEmployees: Boolean,
    employeeId: Long?,
    employerId: Long?,
    navigateToWeb: Boolean,
    isFastServices: Boolean,
    forceCarSearch: Boolean
  ): FragmentScreen = FragmentScreen(transition = FragmentTransition.slide()) {
    // Shares the slide transition with registrationStepScreen and keyedFragmentScreen.
    grzRegistrationFragment(type, grz, goToEmployees, employeeId, employerId, navigateToWeb, isFastServices, forceCarSearch)
  }

  /**
   * Builds PrepayFragment, not the PrepayWebFragment that profileScreen builds from a Bundle.
   */
  fun prepayFragmentScreen(args: Bundle): FragmentScreen =
    FragmentScreen { prepayFragment(args) }

  /**
   * clearContainer follows fromParking, which defaults to false; the fragment comes from
   * AddTaxDocsScreen through taxDocsFragment.
   */
  fun taxDocsScreen(args: AddTaxDocsFragment.Companion.AddTaxDocsArgs, fromParking: Boolean = false): FragmentScreen =
    FragmentScreen(clearContainer = fromParking) { taxDocsFragment(args) }

  /**
   * Builds WebViewBeforeRegistrationFragment, while urlScreen builds
   * WebViewAfterRegistrationFragment.
   */
  fun qrUrlScreen(url: String): FragmentScreen =
    FragmentScreen { qrUrlFragment(url) }

  /**
   * useTransition reaches deeplinkIntentUrl through its third parameter, named CLEAR_TASK.
   */
  fun deeplinkFlagScreen(link: String, useTransition: Boolean): ActivityScreen =
    ActivityScreen { context -> deeplinkIntentUrl(context, link, useTransition) }

  /**
   * key may be null and is passed unchanged to TransferProcessFragment.newInstance.
   */
  fun keyedFragmentScreen(key: String?): FragmentScreen =
    FragmentScreen(transition = FragmentTransition.slide()) { keyedFragment(key) }

  // Фабрики создания Intent / Fragment для экранов
  private fun prepayListIntent(context: Context, fineIds: List<Long>, orderIds: List<Long>, paymentType: PaymentType, debtType: FineTabItem.Type, entityId: Long, fromScreen: String): Intent {
    // Uses PrepayActivity.createDocumentIntent, while prepayIntent uses
    // PrepayActivity.buildIntent.
    return PrepayActivity.createDocumentIntent(context, fineIds, orderIds, paymentType, debtType, entityId, fromScreen)
  }

  private fun webViewIntent(context: Context, url: String): Intent {
    return FullscreenWebViewActivity.createIntent(context, url)
  }

  /**
   * The primary intent comes from UrlOpener.getViewIntentOrFallback; linkViewIntent builds the fallback with
   * UrlOpener.getUnsafeFallbackIntent for the same url.
   */
  private fun linkIntent(context: Context, productUrl: String): Intent {
    return UrlOpener.getViewIntentOrFallback(context, productUrl)
  }

  private fun linkViewIntent(context: Context, productUrl: String): Intent {
    return UrlOpener.getUnsafeFallbackIntent(context, productUrl)
  }

  private fun renbeLixIntent(context: Context): Intent {
    return RenbeLixActivity.createIntent(context)
  }

  private fun notificationsIntent(context: Context, url: String): Intent {
    return UserNotificationsActivity.createIntent(context, url)
  }

  private fun photoPagerIntent(context: Context, photos: List<String?>, type: PhotoPagerFragment.Type, index: Int): Intent {
    // filterNotNull builds a new list without the null entries, so [a, null, b] is passed as [a,
    // b]; index is forwarded unchanged.
    return PhotoPagerActivity.createIntent(context, photos.filterNotNull(), type, index)
  }

  private fun deeplinkIntent(context: Context, url: String): Intent {
    return DeepLinkActivity.createIntent(context, url)
  }

  private fun deeplinkIntentUrl(context: Context, deepLink: String, CLEAR_TASK: Boolean): Intent {
    // CLEAR_TASK gets the useTransition value from deeplinkFlagScreen.
    return DeepLinkActivity.createIntent(context, deepLink, CLEAR_TASK)
  }

  private fun storiesIntent(context: Context, screenId: String?, stories: FullscreenStoriesResponse?, additionalData: Bundle): Intent {
    return FullscreenStoriesActivity.createIntent(context, screenId, stories, additionalData)
  }

  private fun documentIntent(context: Context, title: String, type: DocumentPresenter.Type?, productUrl: String?): Intent {
    // productUrl holds documentScreen's data argument and may be null.
    return DocumentActivity.createIntent(context, title, type, productUrl)
  }

  private fun infoIntent(context: Context, infoType: InfoPresenter.InfoType, title: String?, name: String?, fine: Fine?): Intent {
    return InfoActivity.createIntent(context, infoType, title, name, fine)
  }

  private fun zenneRoIntent(context: Context, fineId: Long, offenceType: OffenceType): Intent {
    return ZenneRoActivity.createIntent(context, fineId, offenceType)
  }

  private fun prepayIntent(
    context: Context,
    debtType: DebtType,
    fineIds: List<Long>,
    orderIds: List<Long>,
    taxIds: List<Long>,
    openFrom: String,
    clickEvent: String,
    paymentType: PaymentType,
    fromEmptyLink: Boolean,
    debtId: Long?,
    paymentInfoResult: GetPaymentInfoUseCase.PaymentInfoResult?
  ): Intent {
    // The first five arguments are positional and must match buildIntent's order; the rest are
    // named, so their order in this call does not matter. fromEmptyLink becomes isSkipAuth and
    // debtId becomes documentId.
    return PrepayActivity.buildIntent(
      context,
      debtType,
      fineIds,
      orderIds,
      taxIds,
      openFrom = openFrom,
      clickEvent = clickEvent,
      paymentType = paymentType,
      isSkipAuth = fromEmptyLink,
      documentId = debtId,
      paymentInfoResult = paymentInfoResult
    )
  }

  private fun stsIntent(context: Context, tabId: Long): Intent {
    return DalviLinActivity.newIntent(context, tabId)
  }

  private fun addTaxDocsIntent(context: Context, taxDocType: TaxDocType?): Intent {
    // Passed by name, so the slot for addType does not depend on position.
    return AddTaxDocsActivity.createIntent(context, addType = taxDocType)
  }

  private fun receiptIntent(context: Context, url: String, paymentId: Long, type: ReceiptActivity.FileType): Intent {
    // The debt type is always DebtType.FINE, whatever the caller; paymentId holds receiptScreen's
    // id.
    return ReceiptActivity.createIntent(context, url, paymentId, DebtType.FINE, type)
  }

  private fun accountFragment(hasNotifications: Boolean, openedFromPushShare: Long?, openedFromPush: String?, openedFromBanner: String?, hasUserTrack: Boolean): Fragment {
    // The fragment is built with its no-argument constructor and given its arguments in apply
    // before it is returned, so the Bundle is set before anyone else holds the fragment.
    return FinesRegistrationFragment().apply { arguments = FinesRegistrationFragment.createArguments(hasNotifications, openedFromPushShare, openedFromPush, openedFromBanner, hasUserTrack) }
  }

  private fun urlFragment(url: String): Fragment {
    return WebViewAfterRegistrationFragment.newInstance(url)
  }

  private fun storiesFragment(bundle: Bundle?): Fragment {
    // Returns CalendarScreen.newInstance, with the Bundle passed as given, null included.
    return CalendarScreen.newInstance(bundle)
  }

  private fun prepayFragment(args: Bundle): Fragment {
    return PrepayFragment.newInstance(args)
  }

  private fun qrUrlFragment(url: String): Fragment {
    return WebViewBeforeRegistrationFragment.newInstance(url)
  }

  private fun taxDocsFragment(args: AddTaxDocsFragment.Companion.AddTaxDocsArgs): Fragment {
    // Builds AddTaxDocsScreen from an AddTaxDocsArgs declared in AddTaxDocsFragment's companion.
    return AddTaxDocsScreen.newInstance(args)
  }

  private fun registrationCodeFragment(registrationType: RegistrationActivity.RegistrationType, fromScreen: String, vipAllowed: Boolean, protolyValid: Boolean, fineIdForRedirect: Long?, navigateToWeb: Boolean): Fragment {
    return AddDlFragment.newInstance(registrationType, fromScreen, vipAllowed, protolyValid, fineIdForRedirect, navigateToWeb)
  }

  private fun prepayWebFragment(bundle: Bundle): Fragment {
    return PrepayWebFragment.newInstance(bundle)
  }

  private fun grzRegistrationFragment(
    registrationTypeForGrz: RegistrationActivity.RegistrationType,
    grz: String,
    goToEmployees: Boolean,
    employeeId: Long?,
    employerId: Long?,
    navigateToWeb: Boolean,
    isFastServices: Boolean,
    forceCarSearch: Boolean
  ): Fragment {
    return AddStsFragment.newInstance(registrationTypeForGrz, grz, goToEmployees, employeeId, employerId, navigateToWeb, isFastServices, forceCarSearch)
  }

  private fun paymentInfoFragment(paymentData: PaymentData, uinInfo: UinInfoNumberData?): Fragment {
    // Returns a GooglePayDialog, typed as a plain Fragment for FragmentScreen.
    return GooglePayDialog.newInstance(paymentData, uinInfo)
  }

  private fun paymentMethodFragment(paymentData: PaymentData, erip: String?, res: String?, data: String?, uinInfo: UinInfoNumberData?): Fragment {
    return PaymentErrorScreen.createFragment(paymentData, erip, res, data, uinInfo)
  }

  private fun transactionFragment(data: PaymentData, transactionId: String, uinInfo: UinInfoNumberData?, paymentType: PaymentType?): Fragment {
    return QuaveTroFragment.newInstance(data, transactionId, uinInfo, paymentType)
  }

  private fun transactionDetailsFragment(data: PaymentData, transactionId: String, uinInfo: UinInfoNumberData?, paymentType: PaymentType?): Fragment {
    return PaymentSuccessFragment.newInstance(data, transactionId, uinInfo, paymentType)
  }

  private fun paymentFragment(data: PaymentData, uinInfo: UinInfoNumberData?, balanceUsed: Int?, transactionId: String?): Fragment {
    return SbpPaymentFragment.newInstance(data, uinInfo, balanceUsed, transactionId)
  }

  private fun paymentLinkIntent(paymentLink: String, scheme: String, packageName: String): Intent {
    // Needs no Context, so paymentLinkScreen's lambda ignores its argument. This helper takes the
    // link, then the scheme, then the package, while paymentLinkScreen takes the link, then the
    // package, then the scheme.
    return Intent(
      Intent.ACTION_VIEW
    ).apply {
      data = Uri.parse(paymentLink)
        .buildUpon()
        .scheme(scheme)
        .build()
      // setPackage limits resolution to that package, so no other app can handle the link; if that
      // package has no matching activity, nothing resolves.
      setPackage(packageName)
    }
  }

  private fun keyedFragment(key: String?): Fragment {
    return TransferProcessFragment.newInstance(key)
  }

  private fun registrationIntent(context: Context, args: RegistrationActivity.Companion.Args): Intent {
    return RegistrationActivity.createIntent(context, args)
  }

  private fun moveToPaidIntent(context: Context, fineId: Long, offenceType: OffenceType): Intent {
    return MoveToPaidActivity.createIntent(context, fineId, offenceType)
  }

  private fun taxDetailsIntent(context: Context, args: TaxDetailsArgs): Intent {
    // toBundle may give null, and the elvis then passes an empty bundleOf(), so createIntent
    // always gets a Bundle. taxId and isOpenPartialPayment are read from args as separate values.
    return TaxDetailsActivity.createIntent(
      context,
      args.taxId,
      args.toBundle() ?: bundleOf(),
      args.isOpenPartialPayment
    )
  }

  private fun profileDocumentIntent(
    context: Context,
    type: DocumentType,
    idCar: Long?,
    card: PaymentRecurringInfoResponse.BankCard?,
    idDocument: Long?,
    bundle: Bundle,
    hasInsuranceHistory: Boolean?,
    debtId: DebtType?,
    fromScreen: ProfileCommonDocumentActivity.FromScreen?
  ): Intent {
    return ProfileCommonDocumentActivity.createIntent(
      context,
      type,
      idCar,
      card,
      idDocument,
      bundle,
      hasInsuranceHistory,
      debtId,
      fromScreen
    )
  }

  private fun addingIntent(
    context: Context,
    type: DocumentType,
    bundle: Bundle,
    firstStart: Boolean,
    updateDocument: Boolean,
    idDocument: Long?,
    from: String,
    idGrz: Long?,
    isOpenedFromNotification: Boolean
  ): Intent {
    return AddingActivity.createIntent(
      context,
      type,
      bundle,
      firstStart,
      updateDocument,
      idDocument,
      from,
      idGrz,
      isOpenedFromNotification
    )
  }

  private fun mapIntent(context: Context, fine: Fine): Intent {
    // The whole Fine captured by mapScreen is forwarded unchanged.
    return MapActivity.createIntent(context, fine)
  }

}
