/*
 * Declares the application's object graph as one interface. Callers build it through the nested
 * Factory, handing in a Context, and then pull from no-argument accessors. These give shared
 * services (preferences, Moshi JSON parsing, Picasso image loading, navigation, analytics,
 * database, notifications) and presenters from many feature packages. A few default methods give
 * other names that forward to the abstract accessors. Whether an accessor hands out a shared or a
 * fresh object is decided by the implementing class; the interface fixes only names and return
 * types.
 */
package app.di;


import android.app.Application;
import android.content.Context;











import ru.syredex.android.calendar.screen.calendar.CalendarPresenter;
import ru.syredex.android.carbox.meldetro.MeldetroFlowPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.info.AfterPaymentInfoPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.process.FuelingProcessPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.success.JalsaLioPresenter;
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormPresenter;
import ru.syredex.android.carbox.meldetro.before_payment.calculation.MeldetroCalculationPresenter;
import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnPresenter;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypePresenter;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoPresenter;
import ru.syredex.android.carbox.meldetro.before_payment.info.BeforePaymentInfoPresenter;
import ru.syredex.android.carbox.meldetro.map.MeldetroMapPresenter;
import ru.syredex.android.carbox.meldetro.map.GasStationsFilterPresenter;
import ru.syredex.android.carbox.meldetro.map.filter.screen.FilterGasStationScreenPresenter;
import ru.syredex.android.carbox.meldetro.map.quiz.QuizPresenter;
import ru.syredex.android.carbox.meldetro.onboard.card.AddBankCardOnboardingPresenter;
import ru.syredex.android.carbox.meldetro.payment.check.MeldetroCheckPaymentPresenter;
import ru.syredex.android.carbox.meldetro.payment.history.PaymentHistoryPresenter;
import ru.syredex.android.carbox.meldetro.payment.history.details.PaymentDetailsPresenter;
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.MeldetroSbpBanksPresenter;
import ru.syredex.android.carbox.meldetro.payment.types.MeldetroPaymentTypePresenter;
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentWebviewPresenter;
import ru.syredex.android.carbox.meldetro.profile.MeldetroProfilePresenter;
import ru.syredex.android.carbox.meldetro.profile.cards.MeldetroCardsPresenter;
import ru.syredex.android.carbox.meldetro.profile.cards.details.MeldetroCardDetailsPresenter;
import ru.syredex.android.carbox.main.ShowcasePresenter;
import ru.syredex.android.common.contact.ContactFormPresenter;
import ru.syredex.android.common.database.Database;
import ru.syredex.android.common.location.permission.GeoLocationPermissionPresenter;
import ru.syredex.android.common.notification.NotificationModel;
import ru.syredex.android.common.notification.NotificationProcessor;
import ru.syredex.android.common.promo.PromoDataPresenter;
import ru.syredex.android.common.ui.activity.TrustedWebViewPresenter;
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataPresenter;
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataPresenter;
import ru.syredex.android.common.ui.fragment.configurable.BaseConfigurablePresenter;
import ru.syredex.android.common.ui.photo.PhotoPagerPresenter;
import ru.syredex.android.common.ui.webview.FullscreenWebViewPresenter;
import ru.syredex.android.communal.CommunalPresenter;
import ru.syredex.android.communal.thanks.CommunalThanksPresenter;
import ru.syredex.android.configurablefeatures.ScreenConfigPresenter;
import ru.syredex.android.deeplink.DeepLinkPresenter;
import ru.syredex.android.document.DocumentPresenter;
import ru.syredex.android.feed.FeedPresenter;
import ru.syredex.android.feed.notifications.user.UserNotificationsPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.disablednotifications.DisabledNotificationsPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.error.ErrorDialogPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.info.DisableNotificationsPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.info.GalmelorInfoPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.invalidatepolicy.InvalidatePolicyPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.mivivex.MiviVexPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.restoredcar.RestoredCarPresenter;
import ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications.RestoredNotificationsPresenter;
import ru.syredex.android.fines.details.ZenneRoPresenter;
import ru.syredex.android.fines.details.info.InfoPresenter;
import ru.syredex.android.fines.details.info.inner.order.paid.OrderInfoPaidPresenter;
import ru.syredex.android.fines.details.info.inner.partial.PartialFineInfoPresenter;
import ru.syredex.android.fines.details.map.MapPresenter;
import ru.syredex.android.fines.list.FinesListPresenter;
import ru.syredex.android.fines.move.MoveToPaidPresenter;
import ru.syredex.android.fines.pager.FinesPagerPresenter;
import ru.syredex.android.help.HelpPresenter;
import ru.syredex.android.main.MainActivityPresenter;
import ru.syredex.android.main.MainFragmentPresenter;
import ru.syredex.android.main.dialog.ReviewBottomDialogPresenter;
import ru.syredex.android.main.popup.CustomBottomDialogPresenter;
import ru.syredex.android.main.popup.v2.view.content.fullscreen.dl.FullscreenAddDlPopupPresenter;
import ru.syredex.android.main.popup.v2.view.content.simple.SimplePopupPresenter;
import ru.syredex.android.galmelor.AddCarOrPolicyPresenter;
import ru.syredex.android.galmelor.ChooseCarDialogPresenter;
import ru.syredex.android.galmelor.policy.ShowPolicyPresenter;
import ru.syredex.android.galmelor.policy.add.AddGalmelorPolicyPresenter;
import ru.syredex.android.galmelor.policy.info.GalmelorPhotoPresenter;
import ru.syredex.android.galmelor.policy.info.GalmelorPolicyInfoPresenter;
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsPresenter;
import ru.syredex.android.payment.error.PaymentErrorPresenter;
import ru.syredex.android.payment.googlepay.PaymentGooglePresenter;
import ru.syredex.android.payment.nativePayment.NativePaymentPresenter;
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfoPresenter;
import ru.syredex.android.payment.presuccess.QuaveTroPresenter;
import ru.syredex.android.payment.sbp.PaymentSbpPresenter;
import ru.syredex.android.payment.success.PaymentSuccessPresenter;
import ru.syredex.android.payment.web.PaymentWebPresenter;
import ru.syredex.android.policy.add.car.AddPolicyFormCarPresenter;
import ru.syredex.android.policy.status.PayPolicyPresenter;
import ru.syredex.android.prepay.PrepayPresenter;
import ru.syredex.android.prepay.container.PrepayContainerPresenter;
import ru.syredex.android.prepay.dialog.ConfirmBigSumPaymentPresenter;
import ru.syredex.android.prepay.paymethod.SelectPayMethodPresenter;
import ru.syredex.android.prepay.paymethod.SelectSbpBankPresenter;
import ru.syredex.android.prepay.web.PrepayWebPresenter;
import ru.syredex.android.profile.bankcard.ProfileBankCardPresenter;
import ru.syredex.android.profile.dl.ProfileDlPresenter;
import ru.syredex.android.profile.grz.AddOnlyGrzPresenter;
import ru.syredex.android.profile.inn.ProfileInnPresenter;
import ru.syredex.android.profile.organization.ProfileOrganizationPresenter;
import ru.syredex.android.profile.passport.ProfilePassportPresenter;
import ru.syredex.android.profile.snils.ProfileSnilsPresenter;
import ru.syredex.android.profile.sts.DalviLinPresenter;
import ru.syredex.android.profile.top.ProfileMenuPresenter;
import ru.syredex.android.profile.top.ProfilePresenter;
import ru.syredex.android.profile.top.adding.AddingPresenter;
import ru.syredex.android.profile.top.bottomadding.ProfileBottomAddingPresenter;
import ru.syredex.android.profile.top.common.ProfileCommonDocumentPresenter;
import ru.syredex.android.profile.transport.ProfileTransportPresenter;
import ru.syredex.android.profile.transport.dc.ProfileDcPresenter;
import ru.syredex.android.profile.transport.dialog.AttachStsToOrganizationPresenter;
import ru.syredex.android.profile.transport.dialog.menu.TransportBottomMenuPresenter;
import ru.syredex.android.profile.transport.policy.edit.PolicyEditingPresenter;
import ru.syredex.android.profile.transport.pts.ProfilePtsPresenter;
import ru.syredex.android.profile.transport.sts.ProfileStsPresenter;
import ru.syredex.android.profile.transport.sts.address.AddressPresenter;
import ru.syredex.android.profile.transport.sts.model.ChooseModelPresenter;
import ru.syredex.android.receipt.ReceiptPresenter;
import ru.syredex.android.registration.RegistrationPresenter;
import ru.syredex.android.registration.after.WebViewAfterRegistrationPresenter;
import ru.syredex.android.registration.before.WebViewBeforeRegistrationPresenter;
import ru.syredex.android.registration.inner.car.grz.AddGrzPresenter;
import ru.syredex.android.registration.inner.car.sts.AddStsPresenter;
import ru.syredex.android.registration.inner.car.sts.remind.AddStsRemindBottomPresenter;
import ru.syredex.android.registration.inner.dl.AddDlPresenter;
import ru.syredex.android.registration.inner.fines.FinesRegistrationPresenter;
import ru.syredex.android.registration.inner.organization.AddOrganizationPresenter;
import ru.syredex.android.registration.inner.organization.bycar.GetOrganizationByCarPresenter;
import ru.syredex.android.registration.inner.organization.manual.AddManualOrganizationPresenter;
import ru.syredex.android.registration.inner.preload.FinesPreloadPresenter;
import ru.syredex.android.registration.inner.transfer.UserTransferPresenter;
import ru.syredex.android.registration.inner.transfer.process.UserTransferProcessPresenter;
import ru.syredex.android.registration.welcome.WelcomePresenter;
import ru.syredex.android.settings.SettingsPresenter;
import ru.syredex.android.settings.autopayment.SettingsAutoPaymentPresenter;
import ru.syredex.android.settings.autopayment.details.SettingsAutoPaymentDetailsPresenter;
import ru.syredex.android.settings.autopayment.registration.SettingsAutoPaymentRegistrationPresenter;
import ru.syredex.android.settings.email.CollectEmailPresenter;
import ru.syredex.android.settings.notification.SettingsNotificationPresenter;
import ru.syredex.android.settings.usertransfer.SettingsUserTransferPresenter;
import ru.syredex.android.splash.SplashPresenter;
import ru.syredex.android.storiesfullscreen.FullscreenStoriesPresenter;
import ru.syredex.android.storiesfullscreen.pager.FullscreenStoryPresenter;
import ru.syredex.android.support.SupportPresenter;
import ru.syredex.android.taxes.about.AboutTaxesPresenter;
import ru.syredex.android.taxes.add.combo.AddTaxDocsPresenter;
import ru.syredex.android.taxes.add.inn.AddInnPresenter;
import ru.syredex.android.taxes.add.passport.AddPassportPresenter;
import ru.syredex.android.taxes.add.showhidden.ZenroTixPresenter;
import ru.syredex.android.taxes.add.snils.AddSnilsPresenter;
import ru.syredex.android.taxes.add.uin.AddByUinPresenter;
import ru.syredex.android.taxes.add.welcometab.TaxesWelcomeTabPresenter;
import ru.syredex.android.taxes.details.TaxDetailsPresenter;
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter;
import ru.syredex.android.taxes.details.partialtaxpay.PartialTaxPayPresenter;
import ru.syredex.android.taxes.details.partialtaxpayinfo.PartialTaxPayInfoPresenter;
import ru.syredex.android.taxes.details.status.AboutTaxStatusPresenter;
import ru.syredex.android.taxes.feedback.CyriDexPresenter;
import ru.syredex.android.taxes.list.TaxesListPresenter;
import ru.syredex.android.taxes.ndflka.landing.NdflkaLandingPresenter;
import ru.syredex.android.taxes.ndflka.signin.NdflkaSignInPresenter;
import ru.syredex.android.taxes.ndflka.signin.registration.NdflkaRegistrationPresenter;
import ru.syredex.android.taxes.pager.TaxesPagerPresenter;
import ru.syredex.android.taxes.root.TaxesPresenter;
import ru.syredex.android.uin.RenbeLixPresenter;
import ru.syredex.android.uin.container.RenbeLixContainerPresenter;
import ru.syredex.android.uin.find.RenbeLixFindPresenter;
import ru.syredex.android.uin.pages.RenbeLixPagerPresenter;
import ru.syredex.android.uin.qr.RenbeLixQrScanPresenter;
import ru.syredex.android.uin.second.SecondRenbeLixPresenter;
import ru.syredex.android.webview.WebViewFeaturePresenter;
import ru.syredex.android.webview.actionhandler.ActionHandlerPresenter;
import ru.syredex.android.webview.files.WebviewFilesPresenter;



/**
 * Every member except Factory.context takes no argument, so nothing can be passed per call; a
 * presenter gets any runtime input some other way after it is obtained. Adding an abstract
 * accessor breaks every implementing class until it supplies that method, while a default method
 * compiles without changes elsewhere.
 */
public interface AppComponent {

  /**
   * This nested builder is AppComponent.Factory, a different type from the top-level
   * app.di.Factory that the Provide*Factory classes implement.
   */
  interface Factory {
    /**
     * Returns a Factory, so the call chains into build(); the Context given here is the only value
     * a caller feeds into the graph.
     */
    Factory context(Context context);

    /**
     * Ends the chain and yields the component; call it after context(...), the only setter the
     * builder declares.
     */
    AppComponent build();
  }
  /**
   * app.core.CyriDexPreferences is a separate type from the app.core.PreferencesManager returned
   * by preferences() and from the prefs.AppPreferences made by ProvideAppPreferencesFactory; pick
   * the accessor whose type the caller needs.
   */
  app.core.CyriDexPreferences cyriDexPreferences();
  app.bonus.WidgetListRepository widgetListRepository();
  /**
   * logExporter() and fileLogUploader() both come from app.geo but are distinct accessors with
   * distinct types.
   */
  app.geo.LogExporter logExporter();
  session.SessionManager sessionManager();

  /* The names some screens call the accessors by. */
  default ShowcasePresenter createShowcasePresenter() { return showcasePresenter(); }
  /**
   * createSupportPresenter, getSupportPresenter and supportPresenter() reach one provider: both
   * defaults only return supportPresenter(), so an implementation of supportPresenter() serves all
   * three names unless the implementation also overrides the defaults.
   */
  default SupportPresenter createSupportPresenter() { return supportPresenter(); }
  default SupportPresenter getSupportPresenter() { return supportPresenter(); }
  /**
   * Each of these defaults forwards to the like-named abstract accessor below and adds no logic,
   * so any caching or scoping is whatever that accessor's implementation gives.
   */
  default PaymentSbpPresenter getPaymentSbpPresenter() { return paymentSbpPresenter(); }
  default ProfileMenuPresenter getProfileMenuPresenter() { return profileMenuPresenter(); }
  default PromoDataPresenter getPromoDataPresenter() { return promoDataPresenter(); }
  default TaxesWelcomeTabPresenter getTaxesWelcomeTabPresenter() { return taxesWelcomeTabPresenter(); }
  /**
   * With analyticsManager(), three names return AnalyticsTracker; this default is the one whose
   * forwarding to analyticsTracker() is written in the interface itself.
   */
  default analytics.AnalyticsTracker getAnalyticsTracker() { return analyticsTracker(); }
  /**
   * The name says Top but the target is profilePresenter(); ProfilePresenter lives in profile.top
   * next to ProfileMenuPresenter, which keeps its own accessor.
   */
  default ProfilePresenter getProfileTopPresenter() { return profilePresenter(); }
  /**
   * The accessor name and the returned type differ: certificateProvider() returns
   * payment.factory.CertTrustManager, so search callers by this method name, not by the type.
   */
  payment.factory.CertTrustManager certificateProvider();

  /**
   * getJsonParser() and imageLoader() are declared abstract rather than as defaults forwarding to
   * moshi() and picasso(), so the implementing class decides what each of them returns.
   */
  com.squareup.moshi.Moshi moshi();
  app.common.FlavorProvider flavorProvider();
  /**
   * The shared Picasso that loads the app's images.
   */
  com.squareup.picasso.Picasso picasso();

  /** The same Picasso as picasso(), under the name the image-loading callers use. */
  com.squareup.picasso.Picasso imageLoader();

  /** The same Moshi as moshi(), under the name the entity converters use. */
  com.squareup.moshi.Moshi getJsonParser();

  app.core.PreferencesManager preferences();
  app.core.CrashlyticsLogger crashlyticsLogger();
  /**
   * navigator() and navigatorHolder() both come from the navigation package but return different
   * types, Navigator and RouterHolder; the holder's accessor name does not match its type name.
   */
  navigation.Navigator navigator();
  app.profile4.TaxPreloadRepository taxPreloadRepository();
  app.payment.MapAndPhotosRelay mapAndPhotosRelay();
  app.geo.FileLogUploader fileLogUploader();
  /**
   * PushTokenRegistrar, NotificationModel, NotificationProcessor and NotificationHelper all come
   * from common.notification but are exposed by separate accessors scattered through the
   * interface.
   */
  ru.syredex.android.common.notification.PushTokenRegistrar pushTokenRegistrar();
  navigation.RouterHolder navigatorHolder();
  app.lifecycle.ProviderConfig providerConfig();
  /**
   * Target of getAnalyticsTracker(); renaming or removing it breaks that default as well as direct
   * callers.
   */
  analytics.AnalyticsTracker analyticsTracker();

  /** The same tracker as analyticsTracker(). */
  analytics.AnalyticsTracker analyticsManager();

  /**
   * The only Context input the interface shows is Factory.context(...); whether this returns that
   * same object is up to the implementation.
   */
  Context context();

  /**
   * Android's ActivityLifecycleCallbacks receives activity events only once passed to
   * Application.registerActivityLifecycleCallbacks; this accessor just hands the object out.
   */
  Application.ActivityLifecycleCallbacks activityLifecycleCallbacks();

  /**
   * mainActivityPresenter() and mainFragmentPresenter() return two different types from the main
   * package.
   */
  MainActivityPresenter mainActivityPresenter();

  SplashPresenter splashPresenter();

  DeepLinkPresenter deepLinkPresenter();

  MainFragmentPresenter mainFragmentPresenter();

  Database database();

  WelcomePresenter welcomePresenter();

  /**
   * RenbeLixPresenter is one of six RenbeLix types exposed here, each from its own uin subpackage
   * (uin, container, find, pages, qr, second) and each with its own accessor.
   */
  RenbeLixPresenter renbeLixPresenter();
  /**
   * The container presenter is a separate class from RenbeLixPresenter. The two are not
   * interchangeable.
   */
  RenbeLixContainerPresenter renbeLixContainerPresenter();

  /**
   * Target of two defaults near the top; renaming or removing it breaks both.
   */
  SupportPresenter supportPresenter();

  /**
   * The registration accessors mix packages: most come from registration.inner, but
   * AddByUinPresenter and the INN, passport, tax-docs and SNILS presenters come from taxes.add.
   */
  RegistrationPresenter registrationPresenter();
  /**
   * FinesRegistrationPresenter and FinesPreloadPresenter are in registration.inner, apart from the
   * fines package's own list, pager and details presenters.
   */
  FinesRegistrationPresenter finesRegistrationPresenter();
  FinesPreloadPresenter finesPreloadPresenter();
  AddDlPresenter addDlPresenter();
  AddByUinPresenter addByUinPresenter();
  /**
   * AddGrzPresenter (registration.inner.car.grz) and AddOnlyGrzPresenter (profile.grz) are
   * distinct types; changing one leaves the other untouched.
   */
  AddGrzPresenter addGrzPresenter();
  /**
   * Differs from DalviLinPresenter in profile.sts.
   */
  AddStsPresenter addStsPresenter();
  AddStsRemindBottomPresenter addStsRemindBottomPresenter();
  /**
   * Three presenters share registration.inner.organization: this one, the manual one, and
   * GetOrganizationByCarPresenter, which is declared later among the transport accessors.
   */
  AddOrganizationPresenter addOrganizationPresenter();
  AddManualOrganizationPresenter addManualOrganizationPresenter();
  /**
   * AddInnPresenter (taxes.add.inn) differs from ProfileInnPresenter (profile.inn); passport and
   * SNILS likewise each have an add presenter and a separate profile presenter.
   */
  AddInnPresenter addInnPresenter();
  AddPassportPresenter addPassportPresenter();
  AddTaxDocsPresenter addTaxDocsPresenter();
  AddSnilsPresenter addSnilsPresenter();
  /**
   * The before- and after-registration web views are separate types from each other and from the
   * other web-view presenters.
   */
  WebViewBeforeRegistrationPresenter webViewBeforeRegistrationPresenter();
  WebViewAfterRegistrationPresenter webViewAfterRegistrationPresenter();
  /**
   * UserTransferPresenter and UserTransferProcessPresenter come from registration.inner.transfer,
   * apart from SettingsUserTransferPresenter in settings.usertransfer.
   */
  UserTransferPresenter userTransferPresenter();
  UserTransferProcessPresenter userTransferProcessPresenter();

  /**
   * Target of getProfileTopPresenter(); renaming or removing it breaks that default too.
   */
  ProfilePresenter profilePresenter();
  ProfileMenuPresenter profileMenuPresenter();
  /**
   * ProfileBottomAddingPresenter (profile.top.bottomadding) and AddingPresenter
   * (profile.top.adding) are separate types, though both sit under profile.top.
   */
  ProfileBottomAddingPresenter profileBottomAddingPresenter();

  /**
   * Transport presenters come from profile.transport and its subpackages dc, sts, pts, dialog and
   * policy.edit; ProfileDlPresenter and ProfileInnPresenter, declared alongside, come from
   * profile.dl and profile.inn.
   */
  ProfileTransportPresenter profileTransportPresenter();
  ProfileDlPresenter profileDlPresenter();
  ProfileInnPresenter profileInnPresenter();

  /**
   * ProfileStsPresenter (profile.transport.sts), AddStsPresenter and DalviLinPresenter are three
   * separate types; AddressPresenter and ChooseModelPresenter come from the sts address and model
   * subpackages.
   */
  ProfileStsPresenter profileStsPresenter();
  ProfileDcPresenter profileDcPresenter();
  AddressPresenter addressPresenter();
  ChooseModelPresenter chooseModelPresenter();

  ProfilePassportPresenter profilePassportPresenter();
  /**
   * ProfileBankCardPresenter (profile.bankcard) is a different package from the Meldetro card
   * presenters and AddBankCardOnboardingPresenter under carbox.meldetro.
   */
  ProfileBankCardPresenter profileBankCardPresenter();
  ProfilePtsPresenter profilePtsPresenter();
  ProfileCommonDocumentPresenter profileCommonDocumentPresenter();
  ProfileSnilsPresenter profileSnilsPresenter();

  GetOrganizationByCarPresenter getOrganizationByCarPresenter();
  TransportBottomMenuPresenter transportBottomMenuPresenter();
  AttachStsToOrganizationPresenter attachStsToOrganizationPresenter();
  PolicyEditingPresenter policyEditingPresenter();

  ProfileOrganizationPresenter profileOrganizationPresenter();
  /**
   * MiviVexPresenter and the dialog presenters that follow, through ErrorDialogPresenter,
   * including RestoredCarPresenter, all come from feed.osagonotifications.dialogs subpackages.
   */
  MiviVexPresenter miviVexPresenter();
  RestoredCarPresenter restoredCarPresenter();
  SettingsPresenter settingsPresenter();
  /**
   * SelectPayMethodPresenter and SelectSbpBankPresenter are in prepay.paymethod; the latter is
   * distinct from PaymentSbpPresenter (payment.sbp) and MeldetroSbpBanksPresenter
   * (carbox.meldetro.payment.sbp_banks).
   */
  SelectPayMethodPresenter selectPayMethodPresenter();
  SelectSbpBankPresenter selectSbpBankPresenter();
  /**
   * UserNotificationsPresenter comes from feed.notifications.user, separate from
   * SettingsNotificationPresenter in settings.notification.
   */
  UserNotificationsPresenter userNotificationsPresenter();
  HelpPresenter helpPresenter();
  CommunalPresenter communalPresenter();
  CommunalThanksPresenter communalThanksPresenter();
  FeedPresenter feedPresenter();
  DisabledNotificationsPresenter disabledNotificationsPresenter();
  DisableNotificationsPresenter disableNotificationsPresenter();
  RestoredNotificationsPresenter restoredNotificationsPresenter();
  GalmelorInfoPresenter galmelorInfoPresenter();
  InvalidatePolicyPresenter invalidatePolicyPresenter();
  /**
   * ErrorDialogPresenter belongs to feed.osagonotifications.dialogs.error; PaymentErrorPresenter
   * and FuelingErrorPresenter are other, unrelated error types.
   */
  ErrorDialogPresenter errorDialogPresenter();
  NotificationModel notificationModel();
  NotificationProcessor notificationProcessor();
  ContactFormPresenter contactFormPresenter();
  /**
   * ActionHandlerPresenter comes from webview.actionhandler, alongside WebViewFeaturePresenter and
   * WebviewFilesPresenter in the webview package.
   */
  ActionHandlerPresenter actionHandlerPresenter();

  /**
   * Fines presenters are spread over several blocks: this one, plus partialFineInfoPresenter(),
   * orderInfoPaidPresenter() and mapPresenter() further on.
   */
  FinesPagerPresenter finesPagerPresenter();
  FinesListPresenter finesListPresenter();
  /**
   * MoveToPaidPresenter (fines.move) and MoveToPaidTaxPresenter (taxes.details.movetopaid) are
   * distinct types with separate accessors.
   */
  MoveToPaidPresenter moveToPaidPresenter();
  ZenneRoPresenter zenneRoPresenter();
  /**
   * CollectEmailPresenter comes from settings.email even though it is declared within the fines
   * block; MeldetroEmailFormPresenter is a separate type.
   */
  CollectEmailPresenter collectEmailPresenter();
  /**
   * PartialTaxPayInfoPresenter (taxes.details.partialtaxpayinfo) is distinct from
   * PartialTaxPayPresenter and from PartialFineInfoPresenter in fines.
   */
  PartialTaxPayInfoPresenter partialTaxPayInfoPresenter();
  /**
   * InfoPresenter has a generic name but comes from fines.details.info; the native-payment,
   * before- and after-payment and Galmelor info presenters are other types.
   */
  InfoPresenter infoPresenter();
  DocumentPresenter documentPresenter();
  /**
   * Galmelor policy presenters come from galmelor.policy and its add and info subpackages, whereas
   * GalmelorInfoPresenter is in feed.osagonotifications.dialogs.info.
   */
  ShowPolicyPresenter showPolicyPresenter();
  GalmelorPolicyInfoPresenter galmelorPolicyInfoPresenter();
  AddGalmelorPolicyPresenter addGalmelorPolicyPresenter();
  PartialFineInfoPresenter partialFineInfoPresenter();
  /**
   * PayPolicyPresenter comes from policy.status and AddPolicyFormCarPresenter from policy.add.car;
   * PolicyEditingPresenter sits under profile.transport instead.
   */
  PayPolicyPresenter payPolicyPresenter();
  GalmelorWidgetSettingsPresenter galmelorWidgetSettingsPresenter();
  RenbeLixFindPresenter renbeLixFindPresenter();
  RenbeLixPagerPresenter renbeLixPagerPresenter();
  RenbeLixQrScanPresenter renbeLixQrScanPresenter();
  SecondRenbeLixPresenter secondRenbeLixPresenter();
  GalmelorPhotoPresenter galmelorPhotoPresenter();
  /**
   * ZenroTixPresenter comes from taxes.add.showhidden, not from a fines package.
   */
  ZenroTixPresenter zenroTixPresenter();

  /**
   * Prepay types come from prepay and its container, dialog, paymethod and web subpackages;
   * ConfirmBigSumPaymentPresenter is the prepay.dialog one.
   */
  ConfirmBigSumPaymentPresenter confirmBigSumPaymentPresenter();
  OrderInfoPaidPresenter orderInfoPaidPresenter();
  PrepayPresenter prepayPresenter();
  PrepayContainerPresenter prepayContainerPresenter();
  PrepayWebPresenter prepayWebPresenter();
  /**
   * Payment types come from payment subpackages error, presuccess, success, googlepay, sbp, web
   * and nativePayment; QuaveTroPresenter is the presuccess one.
   */
  PaymentErrorPresenter paymentErrorPresenter();
  QuaveTroPresenter quaveTroPresenter();
  PaymentSuccessPresenter paymentSuccessPresenter();
  PaymentGooglePresenter paymentGooglePresenter();
  PaymentSbpPresenter paymentSbpPresenter();
  /**
   * Despite the surrounding payment block, PaymentHistoryPresenter and PaymentDetailsPresenter
   * come from carbox.meldetro.payment.history, and ReceiptPresenter from receipt.
   */
  PaymentHistoryPresenter paymentHistoryPresenter();
  PaymentDetailsPresenter paymentDetailsPresenter();
  ReceiptPresenter receiptPresenter();
  PaymentWebPresenter paymentWebPresenter();

  /**
   * Tax detail presenters come from taxes.details and its partialtaxpay, status and movetopaid
   * subpackages; the list, pager and root presenters come from taxes.list, taxes.pager and
   * taxes.root.
   */
  TaxDetailsPresenter taxDetailsPresenter();
  PartialTaxPayPresenter partialTaxPayPresenter();
  AboutTaxStatusPresenter aboutTaxStatusPresenter();
  MoveToPaidTaxPresenter moveToPaidTaxPresenter();
  TaxesListPresenter taxesListPresenter();
  TaxesPagerPresenter taxesPagerPresenter();
  TaxesPresenter taxesPresenter();
  /**
   * AddingPresenter is from profile.top.adding, though declared among the tax accessors.
   */
  AddingPresenter addingPresenter();
  /**
   * Target of getTaxesWelcomeTabPresenter(); the type comes from taxes.add.welcometab.
   */
  TaxesWelcomeTabPresenter taxesWelcomeTabPresenter();
  /**
   * AddCarOrPolicyPresenter and ChooseCarDialogPresenter come from the galmelor package itself,
   * not its policy subpackages.
   */
  AddCarOrPolicyPresenter addCarOrPolicyPresenter();
  AddOnlyGrzPresenter addOnlyGrzPresenter();
  DalviLinPresenter dalviLinPresenter();
  /**
   * MapPresenter comes from fines.details.map and is unrelated to MeldetroMapPresenter.
   */
  MapPresenter mapPresenter();
  /**
   * PhotoPagerPresenter (common.ui.photo) differs from GalmelorPhotoPresenter in
   * galmelor.policy.info.
   */
  PhotoPagerPresenter photoPagerPresenter();
  ChooseCarDialogPresenter chooseCarDialogPresenter();
  /**
   * These two come from common.ui.dialog.incorrect and common.ui.dialog.not_enough.
   */
  IncorrectDataPresenter incorrectDataPresenter();
  NotEnoughDataPresenter notEnoughDataPresenter();
  SettingsNotificationPresenter settingsNotificationPresenter();
  /**
   * The three auto-payment presenters come from settings.autopayment and its registration and
   * details subpackages.
   */
  SettingsAutoPaymentPresenter settingsAutoPaymentPresenter();
  SettingsAutoPaymentRegistrationPresenter settingsAutoPaymentRegistrationPresenter();
  SettingsAutoPaymentDetailsPresenter settingsAutoPaymentDetailsPresenter();
  /**
   * BaseConfigurablePresenter (common.ui.fragment.configurable) and ScreenConfigPresenter
   * (configurablefeatures) are separate types.
   */
  BaseConfigurablePresenter baseConfigurablePresenter();

  /**
   * CustomBottomDialogPresenter is the main.popup type, the fullscreen-DL and simple popups come
   * from main.popup.v2.view.content, and ReviewBottomDialogPresenter from main.dialog.
   */
  FullscreenAddDlPopupPresenter fullscreenAddDlPopupPresenter();
  SimplePopupPresenter simplePopupPresenter();
  CustomBottomDialogPresenter customBottomDialogPresenter();
  ReviewBottomDialogPresenter reviewBottomDialogPresenter();
  /**
   * BeforePaymentInfoPresenter, AfterPaymentInfoPresenter and JalsaLioPresenter come from
   * carbox.meldetro before_payment and after_payment, while NativePaymentInfoPresenter is from
   * payment.nativePayment.info.
   */
  BeforePaymentInfoPresenter beforePaymentInfoPresenter();
  NativePaymentInfoPresenter nativePaymentInfoPresenter();
  NativePaymentPresenter nativePaymentPresenter();
  AfterPaymentInfoPresenter afterPaymentInfoPresenter();
  JalsaLioPresenter jalsaLioPresenter();

  GeoLocationPermissionPresenter geoLocationPermissionPresenter();
  SettingsUserTransferPresenter settingsUserTransferPresenter();

  ScreenConfigPresenter screenConfigPresenter();

  CalendarPresenter calendarPresenter();

  /**
   * Target of createShowcasePresenter(); the type comes from carbox.main.
   */
  ShowcasePresenter showcasePresenter();

  /**
   * QuizPresenter comes from carbox.meldetro.map.quiz; the filter-screen presenter comes from
   * map.filter.screen and GasStationsFilterPresenter from map itself.
   */
  QuizPresenter quizPresenter();

  FilterGasStationScreenPresenter filterGasStationScreenPresenter();

  GasStationsFilterPresenter gasStationsFilterPresenter();

  /**
   * Several web-view presenters exist in different packages: trusted, fullscreen, feature, files,
   * prepay, payment and meldetro payment. Each is its own type.
   */
  TrustedWebViewPresenter trustedWebViewPresenter();

  /**
   * Fueling process, cancel and error presenters each come from their own
   * carbox.meldetro.after_payment subpackage.
   */
  FuelingProcessPresenter fuelingProcessPresenter();

  /**
   * Meldetro profile and card presenters come from carbox.meldetro.profile and its cards and
   * cards.details subpackages.
   */
  MeldetroProfilePresenter meldetroProfilePresenter();

  MeldetroCardsPresenter meldetroCardsPresenter();

  /**
   * FullscreenWebViewPresenter is from common.ui.webview, not the webview feature package.
   */
  FullscreenWebViewPresenter fullscreenWebViewPresenter();

  FuelingCancelPresenter fuelingCancelPresenter();

  MeldetroCardDetailsPresenter meldetroCardDetailsPresenter();

  /**
   * The three Ndflka presenters come from taxes.ndflka: signin, landing and signin.registration.
   */
  NdflkaSignInPresenter ndflkaSignInPresenter();

  NdflkaLandingPresenter ndflkaLandingPresenter();

  NdflkaRegistrationPresenter ndflkaRegistrationPresenter();

  AboutTaxesPresenter aboutTaxesPresenter();

  /**
   * FullscreenStoriesPresenter (storiesfullscreen) and FullscreenStoryPresenter
   * (storiesfullscreen.pager) differ by a few letters but are separate types.
   */
  FullscreenStoriesPresenter fullscreenStoriesPresenter();

  FullscreenStoryPresenter fullscreenStoryPresenter();

  /**
   * Target of getPromoDataPresenter(); the type comes from common.promo.
   */
  PromoDataPresenter promoDataPresenter();
  WebViewFeaturePresenter webViewFeaturePresenter();
  WebviewFilesPresenter webviewFilesPresenter();
  /**
   * FuelTypePresenter and FuelTypesInfoPresenter come from before_payment.fuel_type and its info
   * subpackage.
   */
  FuelTypePresenter fuelTypePresenter();
  FuelTypesInfoPresenter fuelTypesInfoPresenter();
  MeldetroMapPresenter meldetroMapPresenter();

  /**
   * CyriDexPresenter comes from taxes.feedback; it shares only the name prefix with
   * app.core.CyriDexPreferences.
   */
  CyriDexPresenter cyriDexPresenter();

  /**
   * Meldetro payment types come from payment.types, payment.sbp_banks, payment.check and
   * payment.webview; calculation and column come from before_payment.
   */
  MeldetroPaymentTypePresenter meldetroPaymentTypePresenter();
  MeldetroSbpBanksPresenter meldetroSbpBanksPresenter();
  MeldetroCheckPaymentPresenter meldetroCheckPaymentPresenter();
  MeldetroCalculationPresenter meldetroCalculationPresenter();
  GasStationColumnPresenter gasStationColumnPresenter();
  MeldetroPaymentWebviewPresenter meldetroPaymentWebviewPresenter();

  /**
   * MeldetroFlowPresenter sits in carbox.meldetro itself, not in one of its subpackages.
   */
  MeldetroFlowPresenter meldetroFlowPresenter();

  MeldetroEmailFormPresenter meldetroEmailFormPresenter();

  FuelingErrorPresenter fuelingErrorPresenter();

  AddPolicyFormCarPresenter addPolicyFormCarPresenter();

  AddBankCardOnboardingPresenter addBankCardOnboardingPresenter();

  /**
   * Written fully qualified, like the accessors at the top, because NotificationHelper is not
   * among the imports.
   */
  ru.syredex.android.common.notification.NotificationHelper notificationHelper();
}
