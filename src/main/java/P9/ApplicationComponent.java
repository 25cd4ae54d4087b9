/*
 * Wires the app's object graph by hand, using Dagger's DoubleCheck and InstanceFactory helpers.
 * componentBuilder hands out a Builder, the Builder's context call stores an Android Context, and
 * build creates a ComponentImpl around a new app.di.AppModule. The constructor fills the provider
 * fields in two passes, P4 then Q4. Most fields are wrapped with DoubleCheck.provider, so their
 * lambda runs on the first get() and that object is reused; the others are plain lambdas that
 * build a new object on every get(). The public accessors either return one of the held objects,
 * cast from Object to the declared type, or build a presenter on demand from held objects plus
 * fresh helpers made by the private letter-named methods. So the API service in l, the database,
 * analytics and the navigator in l0 are shared by every caller, while notificationModel() and most
 * use cases are new for each caller.
 */
package P9;

import app.di.AppComponent;




import android.app.Application;
import android.content.Context;
import android.content.res.Resources;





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
import ru.syredex.android.payment.PaymentTypesModel;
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
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase;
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
 * Exposes only the static entry point componentBuilder. The class is abstract and keeps no state
 * of its own; all of the wiring lives in the nested ComponentImpl.
 */
public abstract class ApplicationComponent {
    /**
     * Hands out a fresh Builder on every call, so two callers never share a half-configured
     * builder. The caller must pass a Context through context() and then call build() to get the
     * wired AppComponent.
     */
    public static AppComponent.Factory componentBuilder() {
        return new ComponentImpl.Builder();
    }

    /**
     * Implements AppComponent by keeping one provider field per shared binding and building everything else
     * on demand. Accessors that only call get() on a field expose a value held by the component.
     * Accessors that use new return a fresh object on every call.
     */
    private static final class ComponentImpl implements AppComponent {
        /**
         * The Context given to the Builder. It is held directly so helpers such as V2, X2, X4, E5
         * and b5 can pass it on without a provider call, and context() returns it unchanged.
         * contextProvider wraps this same object for use inside lambdas.
         */
        private final Context context;

        private final ComponentImpl componentImpl = this;

        /**
         * Every provider field is declared as dagger.internal.Provider, and its value is cast at each get(). A cast
         * that does not match what the factory produces throws ClassCastException only when that
         * accessor runs, not when the component is built.
         */
        private dagger.internal.Provider contextProvider;

        /**
         * Memoized Moshi from providerMain.provideMoshi(). The database, the HTTP client, both API
         * services, moshi() and getJsonParser() all receive this one instance.
         */
        private dagger.internal.Provider d;

        /**
         * Memoized app.core.PreferencesManager built from the context alone. Analytics, feature
         * flags, settings and many presenters share it.
         */
        private dagger.internal.Provider e;

        /**
         * Memoized Database from providerMain.provideDatabase, which needs the context, d and e.
         * It is the one instance behind database() and behind every helper that casts to Database.
         */
        private dagger.internal.Provider databaseProvider;

        /**
         * Memoized CrashlyticsLogger with no inputs. crashlyticsLogger() returns the same object
         * that h, picassoProvider and many helpers receive.
         */
        private dagger.internal.Provider g;

        /**
         * Memoized app.core.UserInfoRepository built on the database and g. It feeds i, m, I2, K4,
         * l5, m5 and several presenters directly.
         */
        private dagger.internal.Provider h;

        /**
         * Memoized interceptor from provideHttpInterceptor. Both k and e5 cast it to
         * interceptors.HttpInterceptor, so StartupController and the HTTP client see the same
         * object.
         */
        private dagger.internal.Provider i;

        /**
         * Memoized FlavorProvider with no inputs. flavorProvider() returns it.
         */
        private dagger.internal.Provider j;

        /**
         * Memoized result of provideHttpClient. l, picassoProvider and d0 each cast it to
         * okhttp3.OkHttpClient, so API calls, image loading and the auto-payment API share one
         * client.
         */
        private dagger.internal.Provider k;

        /**
         * Memoized result of provideMeldetroApi, built on k and d. Every helper that casts to
         * api2.ApiService receives this one instance.
         */
        private dagger.internal.Provider l;

        /**
         * Memoized PushTokenRegistrar. pushTokenRegistrar() returns it.
         */
        private dagger.internal.Provider m;

        /**
         * Memoized Picasso. v wraps it in the PushNotifier, and picasso() and imageLoader() return
         * it directly.
         */
        private dagger.internal.Provider picassoProvider;

        /**
         * Memoized MainActivityTracker. Callers read it either as app.lifecycle.ProviderConfig or
         * as Application.ActivityLifecycleCallbacks.
         */
        private dagger.internal.Provider activityCallbacksProvider;

        /**
         * Memoized CarBoxPreferences. Most readers cast it to app.carbox.MapState;
         * meldetroCalculationPresenter casts it to CarBoxPreferences.
         */
        private dagger.internal.Provider p;

        /**
         * Memoized value of providerMain.provideCicerone(). Both r and navigatorHolder() cast it
         * to navigation.RouterHolder.
         */
        private dagger.internal.Provider q;

        /**
         * Memoized navigation.Router built from q. Every navigator in s and e0 through l0 wraps
         * this one router.
         */
        private dagger.internal.Provider r;

        private dagger.internal.Provider s;

        /**
         * Built as app.format.AndroidResourceProvider, but u, L0 and most presenters cast it to
         * app.format.AmountFormatter.
         */
        private dagger.internal.Provider t;

        private dagger.internal.Provider u;

        /**
         * Memoized PushNotifier. Most presenters receive it next to a fresh notificationModel().
         */
        private dagger.internal.Provider v;

        /**
         * Memoized CoroutineDispatcherProvider2 with no inputs. Readers cast it either to that
         * type or to mvp.coroutine.lifecycle.CoroutineDispatcherProvider.
         */
        private dagger.internal.Provider w;

        private dagger.internal.Provider x;

        /**
         * Memoized AnalyticsTracker. analyticsTracker() and analyticsManager() return it.
         */
        private dagger.internal.Provider y;

        /**
         * Raw lambda that builds a new NotificationModel on each get(). Only
         * notificationProcessorProvider reads it.
         */
        private dagger.internal.Provider z;

        private dagger.internal.Provider A;

        /**
         * Memoized adapter factory. Readers cast it to app.cache.CacheGroup.
         */
        private dagger.internal.Provider B;

        /**
         * Raw lambda. O and n0 each call get() on it, so each of those two bindings holds its own
         * PreloadRepository.
         */
        private dagger.internal.Provider C;

        private dagger.internal.Provider paymentTypesModelProvider;

        private dagger.internal.Provider E;

        private dagger.internal.Provider F;

        private dagger.internal.Provider G;

        private dagger.internal.Provider H;

        private dagger.internal.Provider I;

        private dagger.internal.Provider J;

        /**
         * Raw lambda. O and R each call get() on it, so they hold two different PopupRepository
         * objects.
         */
        private dagger.internal.Provider K;

        private dagger.internal.Provider L;

        private dagger.internal.Provider M;

        private dagger.internal.Provider N;

        /**
         * Memoized TaxPreloadRepository. It has the widest set of inputs of any field, and
         * taxPreloadRepository() returns it.
         */
        private dagger.internal.Provider O;

        private dagger.internal.Provider notificationProcessorProvider;

        private dagger.internal.Provider resourcesProvider;

        /**
         * Memoized WidgetListRepository. widgetListRepository() returns it, and many presenters
         * and sync helpers receive it.
         */
        private dagger.internal.Provider R;

        private dagger.internal.Provider S;

        private dagger.internal.Provider T;

        private dagger.internal.Provider U;

        private dagger.internal.Provider V;

        /**
         * Memoized Google Pay client. Readers cast it to
         * com.google.android.gms.wallet.PaymentsClient.
         */
        private dagger.internal.Provider W;

        private dagger.internal.Provider X;

        private dagger.internal.Provider Y;

        /**
         * Memoized NetworkReceiver. a0, L0, d1 and meldetroMapPresenter read it as
         * app.network.PreferencesSource.
         */
        private dagger.internal.Provider Z;

        private dagger.internal.Provider a0;

        private dagger.internal.Provider b0;

        private dagger.internal.Provider c0;

        /**
         * Memoized second API built on the same client and Moshi as l. Readers cast it to
         * api2.AutoPaymentApi.
         */
        private dagger.internal.Provider d0;

        private dagger.internal.Provider e0;

        private dagger.internal.Provider f0;

        private dagger.internal.Provider g0;

        private dagger.internal.Provider h0;

        private dagger.internal.Provider i0;

        private dagger.internal.Provider j0;

        private dagger.internal.Provider k0;

        /**
         * Memoized RouterNavigators. Readers cast it either to navigation.Navigator or to
         * app.navigation.ScreenRouters.
         */
        private dagger.internal.Provider l0;

        private dagger.internal.Provider m0;

        /**
         * Memoized FinePreloader. Note that the method n0() does not exist here;
         * notificationModel() is a separate member.
         */
        private dagger.internal.Provider n0;

        private dagger.internal.Provider o0;

        private dagger.internal.Provider p0;

        /**
         * Memoized GalmelorPolicyRepository. Readers cast it to
         * app.policy.DeleteGalmelorPolicyApi.
         */
        private dagger.internal.Provider q0;

        private dagger.internal.Provider r0;

        private dagger.internal.Provider s0;

        /**
         * Memoized VehicleFileProvider. Readers cast it to app.storage.CacheDirectories.
         */
        private dagger.internal.Provider t0;

        private dagger.internal.Provider u0;

        private dagger.internal.Provider v0;

        private dagger.internal.Provider w0;

        private dagger.internal.Provider x0;

        private dagger.internal.Provider y0;

        private dagger.internal.Provider z0;

        private dagger.internal.Provider A0;

        private dagger.internal.Provider B0;

        private dagger.internal.Provider C0;

        private dagger.internal.Provider D0;

        /**
         * Memoized UriFileLoader. Readers cast it to app.storage.UriDownloader.
         */
        private dagger.internal.Provider E0;

        private dagger.internal.Provider F0;

        private dagger.internal.Provider G0;

        /**
         * Memoized BannerWidgetPresenter. finesPagerPresenter and finesListPresenter receive this
         * same object.
         */
        private dagger.internal.Provider H0;

        private dagger.internal.Provider I0;

        private dagger.internal.Provider J0;

        private dagger.internal.Provider K0;

        private dagger.internal.Provider L0;

        /**
         * Memoized AppConfigRepositoryImpl. Readers cast it to app.config.ScreenConfigSource.
         */
        private dagger.internal.Provider M0;

        private dagger.internal.Provider N0;

        private dagger.internal.Provider O0;

        private dagger.internal.Provider P0;

        private dagger.internal.Provider Q0;

        private dagger.internal.Provider R0;

        private dagger.internal.Provider S0;

        private dagger.internal.Provider T0;

        private dagger.internal.Provider U0;

        private dagger.internal.Provider V0;

        private dagger.internal.Provider W0;

        private dagger.internal.Provider X0;

        private dagger.internal.Provider Y0;

        /**
         * Memoized CachedFilterRepository. Readers cast it to gasstation.FiltersManager.
         */
        private dagger.internal.Provider Z0;

        private dagger.internal.Provider a1;

        private dagger.internal.Provider b1;

        private dagger.internal.Provider c1;

        private dagger.internal.Provider d1;

        private dagger.internal.Provider e1;

        /**
         * Memoized ScreenConfigProvider. baseConfigurablePresenter reads it as
         * app.navigation.ScreenLauncher.
         */
        private dagger.internal.Provider f1;

        /**
         * Assigns every provider field but builds nothing. P4 and Q4 only store lambdas,
         * InstanceFactory and DoubleCheck wrappers, and no get() runs here. The database, HTTP
         * client and every other held object are therefore first created when an accessor or
         * presenter asks for them.
         */
        private ComponentImpl(app.di.AppModule providerMain, Context contextParam) {

            this.context = contextParam;
            // Core bindings come first, then the gas-station and screen-config bindings. Q4's
            // lambdas read P4's fields only when get() runs, which is after both passes have
            // finished.
            P4(providerMain, contextParam);
            Q4(providerMain, contextParam);

        }



        /**
         * Builds a new MarkAsHiddenUseCase on each call around the shared ApiService in l.
         * disabledNotificationsPresenter calls it, so each of those dialog presenters gets its own
         * use case.
         */
        private app.loaders.MarkAsHiddenUseCase A3() {
            return new app.loaders.MarkAsHiddenUseCase((api2.ApiService) this.l.get());
        }



        /**
         * Returns a fresh StsOwnersLoader bound to the one Database instance. profileStsPresenter
         * takes it together with M5, S2 and Z2, all of which read that same database.
         */
        private app.profile.sts.StsOwnersLoader A4() {
            return new app.profile.sts.StsOwnersLoader((Database) this.databaseProvider.get());
        }



        /**
         * Fresh TransportDlMapUseCase over the shared Database, passed to finesListPresenter. The
         * database itself is created on the first databaseProvider.get(), whichever caller
         * triggers it.
         */
        private app.fines.loading.TransportDlMapUseCase A5() {
            return new app.fines.loading.TransportDlMapUseCase((Database) this.databaseProvider.get());
        }



        /**
         * Combines the memoized config source in M0, cast to app.config.ScreenConfigSource, with a
         * new UserPolicyLoader from I2. supportPresenter receives the result.
         */
        private app.loaders.SupportUrlResolver B4() {
            return new app.loaders.SupportUrlResolver((app.config.ScreenConfigSource) this.M0.get(), this.I2());
        }



        /**
         * Builds a DocumentsRepository from the database, the policy API in q0 and the dispatcher
         * in w. profilePresenter is its caller.
         */
        private documents.DocumentsRepository B5() {
            return new documents.DocumentsRepository((Database) this.databaseProvider.get(), (app.policy.DeleteGalmelorPolicyApi) this.q0.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Fresh PayDebtCoreUseCase from the ApiService and the adapter factory in B, which it
         * reads as app.cache.CacheGroup. m4 wraps one, so every PaymentStatusUseCase holds its own
         * core use case.
         */
        private payment2.PayDebtCoreUseCase C3() {
            return new payment2.PayDebtCoreUseCase((api2.ApiService) this.l.get(), (app.cache.CacheGroup) this.B.get());
        }



        /**
         * A Database-only accessor object for mainFragmentPresenter, created anew on each call.
         */
        private app.custompopup.DatabaseAccessor C4() {
            return new app.custompopup.DatabaseAccessor((Database) this.databaseProvider.get());
        }



        /**
         * New StsListSource over the shared Database. profileOrganizationPresenter uses it beside
         * k3 and e4.
         */
        private app.fines2.StsListSource C5() {
            return new app.fines2.StsListSource((Database) this.databaseProvider.get());
        }



        /**
         * PaymentSystemUseCase over the ApiService. getPaymentInfoUseCase builds one per call, so
         * each GetPaymentInfoUseCase has a separate instance.
         */
        private ru.syredex.android.prepay.usecase.PaymentSystemUseCase D3() {
            return new ru.syredex.android.prepay.usecase.PaymentSystemUseCase((api2.ApiService) this.l.get());
        }



        /**
         * Network-only use case for tax feedback content, built for each cyriDexPresenter. That
         * presenter pairs it with t5.
         */
        private feedbackcontent.GetTaxFeedbackContentUseCase D4() {
            return new feedbackcontent.GetTaxFeedbackContentUseCase((api2.ApiService) this.l.get());
        }



        /**
         * New TransportInfoProvider reading the shared Database. profileMenuPresenter,
         * showcasePresenter and feedPresenter each get their own.
         */
        private profile.repository.TransportInfoProvider D5() {
            return new profile.repository.TransportInfoProvider((Database) this.databaseProvider.get());
        }



        /**
         * AddressLoader over the ApiService, created for each addressPresenter.
         */
        private app.address.AddressLoader E3() {
            return new app.address.AddressLoader((api2.ApiService) this.l.get());
        }



        /**
         * TaxDocumentLoader built from the Database, the logger in g and the FlavorProvider in j.
         * taxDetailsPresenter is its caller.
         */
        private tax.document.TaxDocumentLoader E4() {
            return new tax.document.TaxDocumentLoader((Database) this.databaseProvider.get(), (app.core.CrashlyticsLogger) this.g.get(), (app.common.FlavorProvider) this.j.get());
        }



        /**
         * Takes this.context directly rather than contextProvider, plus the Database and the q0
         * policy API. profileTransportPresenter gets a new loader each time.
         */
        private app.fines2.PolicyStatusLoader E5() {
            return new app.fines2.PolicyStatusLoader(this.context, (Database) this.databaseProvider.get(), (app.policy.DeleteGalmelorPolicyApi) this.q0.get());
        }



        /**
         * PartialPaymentUseCase over the ApiService. prepayPresenter passes one directly and also
         * gets another inside getPaymentInfoUseCase, so that presenter holds two separate
         * instances.
         */
        private ru.syredex.android.prepay.usecase.PartialPaymentUseCase F3() {
            return new ru.syredex.android.prepay.usecase.PartialPaymentUseCase((api2.ApiService) this.l.get());
        }



        /**
         * Database-backed TransportLoadUseCase, created for each dalviLinPresenter.
         */
        private app.lannerex.TransportLoadUseCase F4() {
            return new app.lannerex.TransportLoadUseCase((Database) this.databaseProvider.get());
        }



        /**
         * PolicyStatusInteractor around the memoized policy API in q0. profilePresenter,
         * mainFragmentPresenter and profileCommonDocumentPresenter each build their own, but all
         * three share that q0 object.
         */
        private app.policy.status.PolicyStatusInteractor G3() {
            return new app.policy.status.PolicyStatusInteractor((app.policy.DeleteGalmelorPolicyApi) this.q0.get());
        }



        /**
         * Reads debts from the Database using the dispatcher in w.
         * settingsAutoPaymentRegistrationPresenter pairs it with f5.
         */
        private profile2.LoadDebtsFromDatabaseUseCase G4() {
            return new profile2.LoadDebtsFromDatabaseUseCase((Database) this.databaseProvider.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Constructs app.payment.mvp.TaxRepository with the same three inputs as the raw lambda in
         * N, but outside any field. The instance taxesListPresenter receives is therefore separate
         * from the one inside O.
         */
        private app.payment.mvp.TaxRepository G5() {
            return new app.payment.mvp.TaxRepository((Database) this.databaseProvider.get(), (app.core.PreferencesManager) this.e.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * AutoPaymentListUseCase built on the AutoPaymentApi in d0, which is a different API
         * object from l, plus analytics. settingsAutoPaymentPresenter and paymentSuccessPresenter
         * call it.
         */
        private app.autopayment.AutoPaymentListUseCase H3() {
            return new app.autopayment.AutoPaymentListUseCase((api2.AutoPaymentApi) this.d0.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Database-only lookup of unshown document popups. taxesListPresenter takes it together
         * with T4, which marks popups as shown.
         */
        private docpopup.GetUnshownDocPopupUseCase H4() {
            return new docpopup.GetUnshownDocPopupUseCase((Database) this.databaseProvider.get());
        }



        /**
         * taxes2.TaxRepository over the Database and the memoized TaxPreloadRepository in O, built
         * fresh for each taxesPagerPresenter.
         */
        private taxes2.TaxRepository H5() {
            return new taxes2.TaxRepository((Database) this.databaseProvider.get(), (app.profile4.TaxPreloadRepository) this.O.get());
        }



        /**
         * Wraps the memoized UserInfoRepository in h. B4, h4 and webViewFeaturePresenter each call
         * this, so each gets a separate loader over the same repository.
         */
        private insurance.UserPolicyLoader I2() {
            return new insurance.UserPolicyLoader((app.core.UserInfoRepository) this.h.get());
        }



        /**
         * prepay2.PrepayUrlUseCase for prepayPresenter. t4 builds the same type with the same
         * input for s4, and the two never share an instance.
         */
        private prepay2.PrepayUrlUseCase I3() {
            return new prepay2.PrepayUrlUseCase((api2.ApiService) this.l.get());
        }



        /**
         * ScreenPopupLoader over the Database. taxesPagerPresenter and feedPresenter each pass one
         * next to U4.
         */
        private app.custompopup.ScreenPopupLoader I4() {
            return new app.custompopup.ScreenPopupLoader((Database) this.databaseProvider.get());
        }



        /**
         * DcFetcher, which needs both the ApiService and the Database. profileDcPresenter receives
         * it alongside P3 and J2.
         */
        private app.dc.DcFetcher I5() {
            return new app.dc.DcFetcher((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * DcLoader, taking the same two inputs as I5 but a different class. Both go to
         * profileDcPresenter.
         */
        private app.dc.DcLoader J2() {
            return new app.dc.DcLoader((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * CardsRepository over the ApiService, built on each call for
         * addBankCardOnboardingPresenter and meldetroCardsPresenter.
         */
        private app.mvp.CardsRepository J3() {
            return new app.mvp.CardsRepository((api2.ApiService) this.l.get());
        }



        /**
         * Pairs the ApiService with the memoized counter in O0, read as app.counter.Counter. Every
         * UserNotificationsViewModel built here therefore updates that same counter object.
         */
        private support3.UserNotificationsViewModel J4() {
            return new support3.UserNotificationsViewModel((api2.ApiService) this.l.get(), (app.counter.Counter) this.O0.get());
        }



        /**
         * DriverLicenseRepository built with its own ProfileDocumentRepository from c4.
         * addDlPresenter and fullscreenAddDlPopupPresenter call it.
         */
        private lookup.DriverLicenseRepository K2() {
            return new lookup.DriverLicenseRepository((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), this.c4(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Loads the user email through the ApiService. meldetroEmailFormPresenter gets it together
         * with p5.
         */
        private app.meldetro.email.LoadUserEmailUseCase K3() {
            return new app.meldetro.email.LoadUserEmailUseCase((api2.ApiService) this.l.get());
        }



        /**
         * UserDataSource over the memoized UserInfoRepository in h. The profile, settings,
         * payment-success and splash presenters each take a fresh one.
         */
        private profile2.UserDataSource K4() {
            return new profile2.UserDataSource((app.core.UserInfoRepository) this.h.get());
        }



        /**
         * SavePtsUseCase over the ApiService and Database. profilePtsPresenter pairs it with v4
         * and Q2.
         */
        private app.transport.pts.SavePtsUseCase K5() {
            return new app.transport.pts.SavePtsUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * AddInnUseCase using the ApiService, the Database and a fresh ProfileDocumentRepository
         * from c4. addInnPresenter and zenroTixPresenter call it.
         */
        private ru.syredex.android.taxes.add.inn.AddInnUseCase L2() {
            return new ru.syredex.android.taxes.add.inn.AddInnUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), this.c4());
        }



        /**
         * CallToActionRepository over the ApiService, built on each call for
         * paymentSuccessPresenter and quaveTroPresenter.
         */
        private payment.success.CallToActionRepository L3() {
            return new payment.success.CallToActionRepository((api2.ApiService) this.l.get());
        }



        /**
         * FeatureDataLoader over the ApiService. u4 embeds one in each PromoRepository, and the
         * adding, add-DL, registration and splash presenters each receive their own.
         */
        private app.taxes.FeatureDataLoader L4() {
            return new app.taxes.FeatureDataLoader((api2.ApiService) this.l.get());
        }



        /**
         * TransportLookupUseCase over the ApiService and Database. addStsPresenter,
         * addOnlyGrzPresenter and addStsRemindBottomPresenter call it.
         */
        private app.profile.fines.TransportLookupUseCase M2() {
            return new app.profile.fines.TransportLookupUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * app.profile.fines.TransportRepository, a different class from lookup.TransportRepository
         * in U2. addStsPresenter receives both.
         */
        private app.profile.fines.TransportRepository M3() {
            return new app.profile.fines.TransportRepository((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * WidgetByUrlUseCase, which needs the ApiService, the Moshi in d and the Database.
         * feedPresenter is its caller.
         */
        private app.loaders.WidgetByUrlUseCase M4() {
            return new app.loaders.WidgetByUrlUseCase((api2.ApiService) this.l.get(), (com.squareup.moshi.Moshi) this.d.get(), (Database) this.databaseProvider.get());
        }



        /**
         * StsFineSyncUseCase with the memoized FinePreloader from n0. Syncs started from any
         * presenter therefore feed the same preloader object.
         */
        private app.profile.sts.StsFineSyncUseCase M5() {
            return new app.profile.sts.StsFineSyncUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.profile4.FinePreloader) this.n0.get());
        }



        /**
         * AttachStsUseCase that embeds a new LanneRexUseCase2 from W2. Each organization presenter
         * gets its own pair.
         */
        private organization.AttachStsUseCase N2() {
            return new organization.AttachStsUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), this.W2(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * EmailContentUseCase over the ApiService, for fullscreenStoryPresenter.
         */
        private app.stories.adapter.EmailContentUseCase N3() {
            return new app.stories.adapter.EmailContentUseCase((api2.ApiService) this.l.get());
        }



        /**
         * Network check for unpaid taxes, built on each call for mainFragmentPresenter and
         * taxesPagerPresenter.
         */
        private documents.HasUnpaidTaxesUseCase N4() {
            return new documents.HasUnpaidTaxesUseCase((api2.ApiService) this.l.get());
        }



        /**
         * FineSyncUploader combining the file store in t0, read as app.storage.CacheDirectories,
         * with the ApiService, the Database and the FinePreloader from n0.
         */
        private app.fines2.FineSyncUploader N5() {
            return new app.fines2.FineSyncUploader((app.storage.CacheDirectories) this.t0.get(), (api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.profile4.FinePreloader) this.n0
                    .get());
        }



        /**
         * AddGalmelorPolicyUseCase over the ApiService, built for each addGalmelorPolicyPresenter.
         */
        private ru.syredex.android.galmelor.policy.add.AddGalmelorPolicyUseCase O2() {
            return new ru.syredex.android.galmelor.policy.add.AddGalmelorPolicyUseCase((api2.ApiService) this.l.get());
        }



        /**
         * Reads w as mvp.coroutine.lifecycle.CoroutineDispatcherProvider, while most helpers cast
         * the same object to CoroutineDispatcherProvider2. taxesPagerPresenter and
         * finesPagerPresenter call it.
         */
        private app.custompopup.CustomPopupRepository O3() {
            return new app.custompopup.CustomPopupRepository((api2.ApiService) this.l.get(), (app.core.PreferencesManager) this.e.get(), (com.squareup.moshi.Moshi) this.d.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider) this
                    .w.get());
        }



        /**
         * IncorrectDataRepository over the ApiService. notEnoughDataPresenter and
         * incorrectDataPresenter each get one.
         */
        private app.complaint.IncorrectDataRepository O4() {
            return new app.complaint.IncorrectDataRepository((api2.ApiService) this.l.get());
        }



        /**
         * EmailSyncer over the ApiService and UserInfoRepository, for mainActivityPresenter. P5
         * builds a UserSyncer from the same two inputs.
         */
        private app.custompopup.EmailSyncer O5() {
            return new app.custompopup.EmailSyncer((api2.ApiService) this.l.get(), (app.core.UserInfoRepository) this.h.get());
        }



        /**
         * SavePassportUseCase with a fresh ProfileDocumentRepository from c4, for
         * addPassportPresenter.
         */
        private profile.passport.SavePassportUseCase P2() {
            return new profile.passport.SavePassportUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), this.c4());
        }



        /**
         * Database-only DcQuery, created for each profileDcPresenter.
         */
        private app.dc.DcQuery P3() {
            return new app.dc.DcQuery((Database) this.databaseProvider.get());
        }



        /**
         * Assigns the provider fields in dependency order. Each factory call reads only fields set
         * on an earlier line, so moving an assignment above one of its inputs passes null for that
         * input. Fields assigned without DoubleCheck.provider, other than contextProvider, are only passed on
         * to other factories here, and nothing in this class calls get() on them.
         */
        private void P4(app.di.AppModule providerMain, Context contextParam) {
            // InstanceFactory.create returns a provider whose get() gives back this exact Context.
            // No lambda or DoubleCheck is needed for a value that already exists.
            this.contextProvider = dagger.internal.InstanceFactory.create(contextParam);
            // Lambdas read fields when get() runs, not when stored. Java evaluates arguments left
            // to right, so the first y.get() first reads contextProvider and then l. l needs k, k
            // needs i, i needs h, and h needs databaseProvider, which builds d's Moshi and e's
            // preferences. Then g, h, i, j, k and l finish, and x builds w before y itself. A
            // later y.get() reruns none of this.
            this.d = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideMoshi());
            // PreferencesManager receives only the context, so building it never pulls in the
            // database or the network chain.
            this.e = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.core.PreferencesManager((android.content.Context) this.contextProvider.get()));
            // provideDatabase receives the Moshi and preferences that d and e memoize. The
            // database and every other reader of d and e therefore share those two instances.
            this.databaseProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideDatabase((android.content.Context) this.contextProvider.get(), (com.squareup.moshi.Moshi) this.d.get(), (app.core.PreferencesManager) this.e.get()));
            this.g = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.core.CrashlyticsLogger());
            // UserInfoRepository needs the database, so the first h.get() also builds the database
            // if nothing has yet.
            this.h = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.core.UserInfoRepository((ru.syredex.android.common.database.Database) this.databaseProvider.get(), (app.core.CrashlyticsLogger) this.g.get()));
            // The interceptor depends on h. e5 later reads this same interceptor object for
            // StartupController.
            this.i = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideHttpInterceptor((android.content.Context) this.contextProvider.get(), (app.core.UserInfoRepository) this.h.get()));
            this.j = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.common.FlavorProvider());
            // Everything that talks to the network through k goes through this one client and the
            // interceptor in i.
            this.k = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideHttpClient((interceptors.HttpInterceptor) this.i.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (com.squareup.moshi.Moshi) this.d.get(), (app.common.FlavorProvider) this.j.get()));
            // l is the most widely read binding. Nearly every helper and presenter below casts its
            // get() result to api2.ApiService, so it must be assigned before m and before every later
            // factory that takes it.
            this.l = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideMeldetroApi((okhttp3.OkHttpClient) this.k.get(), (com.squareup.moshi.Moshi) this.d.get()));
            // PushTokenProvider is built inline as an argument, so its result is reachable only through
            // m. The b1() accessor returns m's value, not the field b1.
            this.m = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new ru.syredex.android.common.notification.PushTokenRegistrar((android.content.Context) this.contextProvider.get(), (api2.ApiService) this.l.get(), (app.core.UserInfoRepository) this.h.get(), new push.notifications.PushTokenProvider(), (app.core.PreferencesManager) this.e.get()));
            // Picasso reuses k's client and g's logger, so image requests share the API's client
            // configuration.
            this.picassoProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.providePicasso((android.content.Context) this.contextProvider.get(), (okhttp3.OkHttpClient) this.k.get(), (app.core.CrashlyticsLogger) this.g.get()));
            // The tracker has no inputs. Because it is returned as both
            // app.lifecycle.ProviderConfig and Application.ActivityLifecycleCallbacks, it must
            // implement both types.
            this.activityCallbacksProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.lifecycle.MainActivityTracker());
            // CarBoxPreferences persists through Moshi. u, Z0 and several car-box presenters read
            // it.
            this.p = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.carbox.CarBoxPreferences((android.content.Context) this.contextProvider.get(), (com.squareup.moshi.Moshi) this.d.get()));
            // q feeds r, and r is the single source for s, e0, f0 through k0, and l0. e2() also
            // returns q itself, cast to navigation.RouterHolder.
            this.q = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideCicerone());
            // The Router comes from the RouterHolder in q, so every navigator built from r wraps
            // the same Router.
            this.r = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideRouter((navigation.RouterHolder) this.q.get()));
            // Besides feeding l0, s is read directly as navigation.Navigator.CommonNavigator by u,
            // promoDataPresenter, screenConfigPresenter, renbeLixPresenter and addByUinPresenter.
            this.s = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.navigation.RouterCommonNavigator((navigation.Router) this.r.get()));
            // Because readers cast this value to app.format.AmountFormatter,
            // AndroidResourceProvider must implement that type.
            this.t = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.format.AndroidResourceProvider((android.content.Context) this.contextProvider.get()));
            // DeepLinkRouter draws on six memoized bindings, including p and s. v and
            // notificationProcessorProvider reuse it, and deepLinkPresenter receives the same
            // object.
            this.u = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new ru.syredex.android.common.notification.DeepLinkRouter((android.content.Context) this.contextProvider.get(), (app.common.FlavorProvider) this.j.get(), (app.lifecycle.ProviderConfig) this.activityCallbacksProvider.get(), (app.carbox.MapState) this.p.get(), (navigation.Navigator.CommonNavigator) this.s.get(), (app.format.AmountFormatter) this.t.get()));
            // PushNotifier needs picassoProvider and u, so its first get() can build both.
            this.v = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new ru.syredex.android.common.notification.PushNotifier((android.content.Context) this.contextProvider.get(), (com.squareup.picasso.Picasso) this.picassoProvider.get(), (ru.syredex.android.common.notification.DeepLinkRouter) this.u.get()));
            // w has no inputs but is read almost everywhere below. Its value is cast to mvp.coroutine.lifecycle.CoroutineDispatcherProvider in
            // most places and to mvp.coroutine.lifecycle.CoroutineDispatcherProvider in k1, so whatever it yields must be assignable to both
            // types.
            this.w = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new mvp.coroutine.lifecycle.CoroutineDispatcherProvider2());
            // FeatureFlags reads w and e. T, o0, H0, P0 and most presenters read this one flags
            // object.
            this.x = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.core.FeatureFlags((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.core.PreferencesManager) this.e.get()));
            // Built from l, d, e and x, which must all precede it. Almost every presenter casts
            // its value to analytics.AnalyticsTracker.
            this.y = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new analytics.AnalyticsTracker((android.content.Context) this.contextProvider.get(), (api2.ApiService) this.l.get(), (com.squareup.moshi.Moshi) this.d.get(), (app.core.PreferencesManager) this.e.get(), (app.core.FeatureFlags) this.x.get()));
            // Not wrapped in DoubleCheck. notificationProcessorProvider is memoized, so this
            // lambda runs once for it, and that model is separate from every notificationModel()
            // result.
            this.z = (dagger.internal.Provider<Object>) () -> new ru.syredex.android.common.notification.NotificationModel((api2.ApiService) this.l.get(), (analytics.AnalyticsTracker) this.y.get());
            // Raw lambda like z. The ProfileSyncRepository it yields belongs to the notification
            // processor, while F5 builds separate ones for other callers.
            this.A = (dagger.internal.Provider<Object>) () -> new profile.repository.ProfileSyncRepository((api2.ApiService) this.l.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (app.core.UserInfoRepository) this.h.get());
            // B's value is cast to app.cache.CacheGroup by C3, Y2, U3, B3, j4, n0, K0 and the
            // notification processor, so they all share one cache group.
            this.B = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideAdapterFactory());
            this.C = (dagger.internal.Provider<Object>) () -> new app.profile4.PreloadRepository((api2.ApiService) this.l.get());
            // PaymentTypesModel reads w as CoroutineDispatcherProvider. O, n0, j4,
            // getPaymentInfoUseCase and several presenters share it.
            this.paymentTypesModelProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new ru.syredex.android.payment.PaymentTypesModel((api2.ApiService) this.l.get(), (app.core.PreferencesManager) this.e.get(), (com.squareup.moshi.Moshi) this.d.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider) this.w.get()));
            // ContextOffersRepository is shared by O, n0, w5 and taxesListPresenter.
            this.E = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.core.ContextOffersRepository((app.core.PreferencesManager) this.e.get(), (api2.ApiService) this.l.get(), (com.squareup.moshi.Moshi) this.d.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get()));
            // Raw WidgetsLoader lambda read only by G. Since G is memoized, only one loader is
            // ever built from it.
            this.F = (dagger.internal.Provider<Object>) () -> new app.loaders.WidgetsLoader((api2.ApiService) this.l.get());
            // The memoized widgets cache. taxDetailsPresenter and taxesListPresenter read it
            // directly, besides its use inside O.
            this.G = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.core.WidgetsCacheRepository((app.loaders.WidgetsLoader) this.F.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (com.squareup.moshi.Moshi) this.d.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider) this.w.get()));
            // Clock with no inputs, shared by O, renbeLixPresenter and addByUinPresenter.
            this.H = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.common.ElapsedRealtimeClock());
            // Reporter with no inputs. It is reached through the ProfileSync objects that J
            // builds.
            this.I = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new analytics.UserPropertyReporter());
            // Raw ProfileSync lambda. O is its reader.
            this.J = (dagger.internal.Provider<Object>) () -> new profile.repository.ProfileSync((api2.ApiService) this.l.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (analytics.UserPropertyReporter) this.I.get());
            this.K = (dagger.internal.Provider<Object>) () -> new app.custompopup.PopupRepository((api2.ApiService) this.l.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (com.squareup.moshi.Moshi) this.d.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
            // Raw BonusesUseCase lambda. M wraps its output once.
            this.L = (dagger.internal.Provider<Object>) () -> new app.loaders.BonusesUseCase((api2.ApiService) this.l.get());
            // The single BonusesBalanceStore, shared by O, R, n0 and several payment and fines
            // presenters.
            this.M = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.bonus.BonusesBalanceStore((app.loaders.BonusesUseCase) this.L.get()));
            // Raw TaxRepository lambda for O. G5 builds the same type separately for
            // taxesListPresenter.
            this.N = (dagger.internal.Provider<Object>) () -> new app.payment.mvp.TaxRepository((ru.syredex.android.common.database.Database) this.databaseProvider.get(), (app.core.PreferencesManager) this.e.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
            // Takes sixteen inputs, all assigned above, so it cannot move higher. The arguments
            // are positional, and most of the fields share the declared type dagger.internal.Provider, so their
            // order must stay matched to the factory's parameters. N is cast to app.payment.mvp.TaxRepository here
            // because the field itself is declared as dagger.internal.Provider.
            this.O = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.profile4.TaxPreloadRepository((android.content.Context) this.contextProvider.get(), (app.profile4.PreloadRepository) this.C.get(), (ru.syredex.android.payment.PaymentTypesModel) this.paymentTypesModelProvider.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (api2.ApiService) this.l.get(), (app.core.PreferencesManager) this.e.get(), (app.core.ContextOffersRepository) this.E.get(), (app.core.WidgetsCacheRepository) this.G.get(), (app.common.ElapsedRealtimeClock) this.H.get(), (profile.repository.ProfileSync) this.J.get(), (app.custompopup.PopupRepository) this.K.get(), (app.core.CrashlyticsLogger) this.g.get(), (app.bonus.BonusesBalanceStore) this.M.get(), (app.payment.mvp.TaxRepository) this.N.get(), (analytics.AnalyticsTracker) this.y.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get()));
            // Memoized processor combining nine inputs, including the raw z and A lambdas.
            // notificationProcessor() returns this one object, and its first get() also builds O
            // if that does not exist yet.
            this.notificationProcessorProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new ru.syredex.android.common.notification.NotificationProcessor((android.content.Context) this.contextProvider.get(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (ru.syredex.android.common.notification.NotificationModel) this.z.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (profile.repository.ProfileSyncRepository) this.A.get(), (app.cache.CacheGroup) this.B.get(), (app.core.PreferencesManager) this.e.get(), (ru.syredex.android.common.notification.DeepLinkRouter) this.u.get(), (app.profile4.TaxPreloadRepository) this.O.get()));
            // Resources come from providerMain.provideResources on the context. R, X, H0, g5, h5
            // and many presenters read the same object.
            this.resourcesProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideResources((android.content.Context) this.contextProvider.get()));
            // Needs K and resourcesProvider, so it must follow both. Its app.bonus.WidgetListRepository value reaches many
            // presenters and is also returned by j().
            this.R = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.bonus.WidgetListRepository((api2.ApiService) this.l.get(), (com.squareup.moshi.Moshi) this.d.get(), (analytics.AnalyticsTracker) this.y.get(), (app.custompopup.PopupRepository) this.K.get(), (android.content.res.Resources) this.resourcesProvider.get(), (app.bonus.BonusesBalanceStore) this.M.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (app.core.CrashlyticsLogger) this.g.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get()));
            // CyriDexPreferences wraps e. cyriDexPreferences(), taxDetailsPresenter,
            // taxesListPresenter and cyriDexPresenter share it.
            this.S = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.core.CyriDexPreferences((app.core.PreferencesManager) this.e.get()));
            // PlayReviewManager reads w as CoroutineDispatcherProvider. taxesPagerPresenter,
            // feedPresenter, finesPagerPresenter and reviewBottomDialogPresenter share it.
            this.T = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new ru.syredex.android.common.managers.review.PlayReviewManager((android.content.Context) this.contextProvider.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (app.core.FeatureFlags) this.x.get(), (app.core.PreferencesManager) this.e.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider) this.w.get()));
            // No inputs. b3 and y5 read it.
            this.U = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.common.BuildVersionChecks());
            // GooglePayHelper is shared by W, j4, prepayPresenter and taxDetailsPresenter.
            this.V = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.common.GooglePayHelper((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get()));
            // provideGooglePayClient receives the context and the helper in V.
            this.W = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideGooglePayClient((android.content.Context) this.contextProvider.get(), (app.common.GooglePayHelper) this.V.get()));
            // CertTrustManager is built from Resources. certificateProvider() and the native and
            // web payment presenters receive this object.
            this.X = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new payment.factory.CertTrustManager((android.content.res.Resources) this.resourcesProvider.get()));
            // SettingsRepository over e, d and w. J0, L5, b5 and taxesListPresenter read it.
            this.Y = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.core.SettingsRepository((app.core.PreferencesManager) this.e.get(), (com.squareup.moshi.Moshi) this.d.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider) this.w.get()));
            this.Z = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.network.NetworkReceiver((android.content.Context) this.contextProvider.get()));
            // Raw ConnectionStateLogger lambda, kept as the delegate for b0.
            this.a0 = (dagger.internal.Provider<Object>) () -> new app.analytics.ConnectionStateLogger((app.core.CrashlyticsLogger) this.g.get(), (app.network.PreferencesSource) this.Z.get());
            // DoubleCheck.provider takes a0's current value at this moment, unlike lambda bodies,
            // so a0 must be assigned above. J0 and L5 read b0 as
            // app.analytics.ConnectionStateReporter.
            this.b0 = dagger.internal.DoubleCheck.provider(this.a0);
            // No inputs. mapAndPhotosRelay() and zenneRoPresenter share the same relay object.
            this.c0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.payment.MapAndPhotosRelay());
            // A second API built on the same client in k and Moshi in d, separate from l's
            // api2.ApiService.
            this.d0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideApi((okhttp3.OkHttpClient) this.k.get(), (com.squareup.moshi.Moshi) this.d.get()));
            // e0 through k0 each wrap the same Router from r in a different navigator. l0 combines
            // them, and e0 and i0 are also read on their own.
            this.e0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.navigation.RouterTaxesNavigator((navigation.Router) this.r.get()));
            this.f0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.navigation.RouterFinesNavigator((navigation.Router) this.r.get()));
            this.g0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.navigation.RouterZenneRoNavigator((navigation.Router) this.r.get()));
            this.h0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.navigation.RouterFineListNavigator((navigation.Router) this.r.get()));
            this.i0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.navigation.RouterPrepayNavigator((navigation.Router) this.r.get()));
            this.j0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.navigation.RouterSplashNavigator((navigation.Router) this.r.get()));
            this.k0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.navigation.RouterProfileNavigator((navigation.Router) this.r.get()));
            // Takes r plus the seven bindings built from it on the lines above, so it must stay
            // after all of them. v1() and many presenters cast l0 to navigation.Navigator. s, i0 and e0 are read
            // separately and cast to the nested types navigation.Navigator.CommonNavigator, navigation.Navigator.PrepayNavigator and navigation.Navigator.TaxesNavigator.
            this.l0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.navigation.RouterNavigators((navigation.Router) this.r.get(), (navigation.Navigator.TaxesNavigator) this.e0.get(), (navigation.Navigator.CommonNavigator) this.s.get(), (navigation.Navigator.FinesNavigator) this.f0.get(), (navigation.Navigator.ZenneRoNavigator) this.g0.get(), (navigation.Navigator.FineListNavigator) this.h0.get(), (navigation.Navigator.PrepayNavigator) this.i0.get(), (navigation.Navigator.SplashNavigator) this.j0.get(), (navigation.Navigator.ProfileNavigator) this.k0.get()));
            // Raw FinesStore lambda. n0 is its reader, so one store ends up inside the memoized
            // FinePreloader.
            this.m0 = (dagger.internal.Provider<Object>) () -> new app.database.provider.FinesStore((ru.syredex.android.common.database.Database) this.databaseProvider.get());
            // The field n0 and the method n0() are unrelated members. The field yields a app.profile4.FinePreloader,
            // while n0() builds a fresh NotificationModel on each call. m0 is cast to app.database.provider.FinesStore when
            // passed in, for the same reason N is cast above.
            this.n0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.profile4.FinePreloader((android.content.Context) this.contextProvider.get(), (app.profile4.PreloadRepository) this.C.get(), (ru.syredex.android.payment.PaymentTypesModel) this.paymentTypesModelProvider.get(), (analytics.AnalyticsTracker) this.y.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (api2.ApiService) this.l.get(), (app.cache.CacheGroup) this.B.get(), (app.core.PreferencesManager) this.e.get(), (app.database.provider.FinesStore) this.m0.get(), (app.core.ContextOffersRepository) this.E.get(), (app.core.FeatureFlags) this.x.get(), (app.core.CrashlyticsLogger) this.g.get(), (app.bonus.BonusesBalanceStore) this.M.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider) this.w.get()));
            // TermsOfUseChecker over e, x and j. e5 and the document-adding and RenbeLix
            // presenters share it.
            this.o0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.common.TermsOfUseChecker((app.core.PreferencesManager) this.e.get(), (app.core.FeatureFlags) this.x.get(), (app.common.FlavorProvider) this.j.get()));
            // Raw lambda. q0 wraps it, so the shared GalmelorPolicyRepository is built once.
            this.p0 = (dagger.internal.Provider<Object>) () -> new app.policy.GalmelorPolicyRepository((api2.ApiService) this.l.get());
            // Captures p0's value immediately, so p0 must be assigned above this line.
            this.q0 = dagger.internal.DoubleCheck.provider(this.p0);
            // Holder with no inputs, shared by addDlPresenter, addStsPresenter and
            // addStsRemindBottomPresenter.
            this.r0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.profile.fines.TransferStateHolder());
            // Raw VehicleFileProvider lambda, wrapped by t0.
            this.s0 = (dagger.internal.Provider<Object>) () -> new app.storage.VehicleFileProvider((android.content.Context) this.contextProvider.get());
            // Same capture-now rule as q0. N5, V4, l3, w3, r3 and galmelorPolicyInfoPresenter
            // share t0's value.
            this.t0 = dagger.internal.DoubleCheck.provider(this.s0);
            // app.playservices.PlayServicesChecker, read as app.playservices.Availability. It is a
            // different class from the app.common.PlayServicesChecker held in N0.
            this.u0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.playservices.PlayServicesChecker((android.content.Context) this.contextProvider.get()));
            // Holder with no inputs, shared by prepayPresenter, profilePresenter,
            // profileBankCardPresenter and selectPayMethodPresenter.
            this.v0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.menu.LongValueHolder());
            // Each of the three validators takes the context and analytics. w0 reaches the
            // passport presenters, and x0 and y0 reach the SNILS presenters.
            this.w0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.form.FieldValidator((android.content.Context) this.contextProvider.get(), (analytics.AnalyticsTracker) this.y.get()));
            this.x0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new ru.syredex.android.taxes.add.snils.SnilsValidator((android.content.Context) this.contextProvider.get(), (analytics.AnalyticsTracker) this.y.get()));
            this.y0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.factory.FormValidator((android.content.Context) this.contextProvider.get(), (analytics.AnalyticsTracker) this.y.get()));
            this.z0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.webscreen.InfoItemFactory((android.content.Context) this.contextProvider.get()));
            // Holder with no inputs, shared by profilePresenter and paymentWebPresenter.
            this.A0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.menu.ProfileIdHolder());
            // Raw app.notifications.NotificationHelper lambda, wrapped by C0. It is a different
            // class from the one notificationHelper() builds.
            this.B0 = (dagger.internal.Provider<Object>) () -> new app.notifications.NotificationHelper((android.content.Context) this.contextProvider.get());
            // Captures B0 immediately. D0 reads C0 as app.notifications.FileLoadNotifier.
            this.C0 = dagger.internal.DoubleCheck.provider(this.B0);
            // Raw UriFileLoader lambda, wrapped by E0.
            this.D0 = (dagger.internal.Provider<Object>) () -> new app.storage.UriFileLoader((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (android.content.Context) this.contextProvider.get(), (app.core.CrashlyticsLogger) this.g.get(), (app.notifications.FileLoadNotifier) this.C0.get());
            // Captures D0 immediately. Every presenter that reads E0 shares one loader.
            this.E0 = dagger.internal.DoubleCheck.provider(this.D0);
            // Use case with no inputs, shared by taxesPagerPresenter and taxesListPresenter.
            this.F0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new documents.GetVisibleTaxDocumentUseCase());
            // Raw BannerUseCase lambda, read by H0.
            this.G0 = (dagger.internal.Provider<Object>) () -> new app.loaders.BannerUseCase((api2.ApiService) this.l.get());
            // A presenter held for the whole component. Its BannerUseCase is built once, inside
            // this lambda.
            this.H0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.fines.loading.BannerWidgetPresenter((app.loaders.BannerUseCase) this.G0.get(), (app.core.FeatureFlags) this.x.get(), (analytics.AnalyticsTracker) this.y.get(), (android.content.res.Resources) this.resourcesProvider.get()));
            // Raw FeatureSync lambda. J5 builds the same class with the same inputs for e5.
            this.I0 = (dagger.internal.Provider<Object>) () -> new app.geo.FeatureSync((api2.ApiService) this.l.get(), (app.core.PreferencesManager) this.e.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
            // Raw SettingsSync lambda. L5 builds the same class with the same inputs for e5.
            this.J0 = (dagger.internal.Provider<Object>) () -> new app.geo.SettingsSync((api2.ApiService) this.l.get(), (app.core.SettingsRepository) this.Y.get(), (app.core.CrashlyticsLogger) this.g.get(), (app.analytics.ConnectionStateReporter) this.b0.get());
            // Needs the raw factories I0 and J0 together with l, B, databaseProvider and O. J0 is
            // cast to app.geo.SettingsSync when passed in.
            this.K0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new ru.syredex.android.common.notification.NotificationDataSync((app.geo.FeatureSync) this.I0.get(), (app.geo.SettingsSync) this.J0.get(), (api2.ApiService) this.l.get(), (app.cache.CacheGroup) this.B.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (app.profile4.TaxPreloadRepository) this.O.get()));
            // Raw AppConfigRepositoryImpl lambda, wrapped by M0.
            this.L0 = (dagger.internal.Provider<Object>) () -> new app.config.AppConfigRepositoryImpl((mvp.coroutine.lifecycle.CoroutineDispatcherProvider) this.w.get(), (api2.ApiService) this.l.get(), (app.core.CrashlyticsLogger) this.g.get(), (app.network.PreferencesSource) this.Z.get(), (com.squareup.moshi.Moshi) this.d.get(), (ru.syredex.android.common.database.Database) this.databaseProvider.get(), (app.format.AmountFormatter) this.t.get());
            // Captures L0 immediately. B4, h4, d1, screenConfigPresenter, splashPresenter and
            // deepLinkPresenter share M0's value.
            this.M0 = dagger.internal.DoubleCheck.provider(this.L0);
            // No inputs. mainFragmentPresenter reads it.
            this.N0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.common.PlayServicesChecker());
            // CounterImpl is shared through J4 and u5 as app.counter.Counter.
            this.O0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.counter.CounterImpl());
            // Raw InAppUpdateManager lambda, wrapped by Q0.
            this.P0 = (dagger.internal.Provider<Object>) () -> new app.update2.InAppUpdateManager((android.content.Context) this.contextProvider.get(), (app.core.PreferencesManager) this.e.get(), (app.core.FeatureFlags) this.x.get());
            // Captures P0 immediately. mainActivityPresenter reads Q0 as
            // app.update2.PrepayLifecycle.
            this.Q0 = dagger.internal.DoubleCheck.provider(this.P0);
            // provideSaService takes no inputs. The feed notification dialog presenters read the
            // result as app.feed.FlagHolder.
            this.R0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> providerMain.provideSaService());
            // Raw CalendarDataSourceImpl lambda, wrapped by T0.
            this.S0 = (dagger.internal.Provider<Object>) () -> new app.calendar.CalendarDataSourceImpl((mvp.coroutine.lifecycle.CoroutineDispatcherProvider) this.w.get(), (android.content.Context) this.contextProvider.get());
            // Captures S0 immediately. webViewFeaturePresenter reads T0 as
            // app.calendar.CalendarRepository.
            this.T0 = dagger.internal.DoubleCheck.provider(this.S0);
            // U0 and V0 are memoized use cases read by ndflkaRegistrationPresenter.
            this.U0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.provider.ProfileUseCase((api2.ApiService) this.l.get()));
            this.V0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.provider.UpdateProfileUseCase((api2.ApiService) this.l.get()));
            // LocationPreferences is read as location.DiskStorage by X0 and
            // geoLocationPermissionPresenter.
            this.W0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new location.LocationPreferences((android.content.Context) this.contextProvider.get()));
            // LocationSource is built on W0. meldetroMapPresenter and fuelTypePresenter read it as
            // geo.GeoLocationProvider.
            this.X0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new location.LocationSource((android.content.Context) this.contextProvider.get(), (location.DiskStorage) this.W0.get()));
        }



        /**
         * UserSyncer over the ApiService and UserInfoRepository, built for each
         * mainActivityPresenter.
         */
        private app.custompopup.UserSyncer P5() {
            return new app.custompopup.UserSyncer((api2.ApiService) this.l.get(), (app.core.UserInfoRepository) this.h.get());
        }



        /**
         * TransportPtsUseCase over the ApiService and Database, one for each profilePtsPresenter.
         */
        private app.transport.pts.TransportPtsUseCase Q2() {
            return new app.transport.pts.TransportPtsUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * DlByIdUseCase reading only the Database, for profileDlPresenter.
         */
        private app.dl.usecase.DlByIdUseCase Q3() {
            return new app.dl.usecase.DlByIdUseCase((Database) this.databaseProvider.get());
        }



        /**
         * Assigns the gas-station, distance, installed-apps and screen-config providers. Its
         * lambdas read p, l, w, d, g, Z and M0 from P4 only when get() runs. The values read at
         * assignment time are Y0 and d1, which DoubleCheck.provider or later lambdas depend on.
         */
        private void Q4(app.di.AppModule providerMain, Context contextParam) {
            // Y0 stays a raw factory and is passed to both Z0 and a1.
            this.Y0 = (dagger.internal.Provider<Object>) () -> new gasstation.GasStationBrandsWithFuelsUseCase((api2.ApiService) this.l.get());
            // CachedFilterRepository combines p, read as app.carbox.MapState, with its own
            // GasStationBrandsWithFuelsUseCase from Y0.
            this.Z0 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new gasstation.CachedFilterRepository((app.carbox.MapState) this.p.get(), (gasstation.GasStationBrandsWithFuelsUseCase) this.Y0.get()));
            // Also calls Y0.get(), so a1 and Z0 each hold a different brands use case.
            this.a1 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new gasstation.GasStationsNearbyUseCase((api2.ApiService) this.l.get(), (gasstation.GasStationBrandsWithFuelsUseCase) this.Y0.get()));
            // No inputs. meldetroMapPresenter and fuelTypePresenter read it as
            // app.geo.DistanceCalculator.
            this.b1 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.geo.GeoDistanceCalculator());
            // InstalledAppsProvider is built from the context. meldetroPaymentTypePresenter reads
            // it as app.apps.PackagesProvider.
            this.c1 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.apps.InstalledAppsProvider((android.content.Context) this.contextProvider.get()));
            // Raw ScreenConfigRepository lambda, wrapped by e1. It reads M0, so screen configs
            // depend on the app config source from P4.
            this.d1 = (dagger.internal.Provider<Object>) () -> new app.config.ScreenConfigRepository((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (api2.ApiService) this.l.get(), (com.squareup.moshi.Moshi) this.d.get(), (app.core.CrashlyticsLogger) this.g.get(), (app.network.PreferencesSource) this.Z.get(), (app.config.ScreenConfigSource) this.M0.get());
            // DoubleCheck.provider reads d1 at once, so d1 must be assigned on the line above.
            this.e1 = dagger.internal.DoubleCheck.provider(this.d1);
            // Built from e1, which wraps d1, so the order d1, e1, f1 is required. W() reads f1
            // cast to app.navigation.ScreenLauncher.
            this.f1 = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<Object>) () -> new app.navigation.ScreenConfigProvider((app.config.ScreenConfigLoader) this.e1.get()));
        }



        /**
         * PolicyImageUploader that also receives a PaymentDelegateFactory built inline.
         * policyEditingPresenter receives it.
         */
        private policy.PolicyImageUploader Q5() {
            return new policy.PolicyImageUploader((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), new app.common.PaymentDelegateFactory(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * ProfileSnilsSaver with a fresh ProfileDocumentRepository from c4. addSnilsPresenter
         * calls it.
         */
        private app.profile2.ProfileSnilsSaver R2() {
            return new app.profile2.ProfileSnilsSaver((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), this.c4());
        }



        /**
         * DocumentInteractor over the ApiService, for documentPresenter.
         */
        private ru.syredex.android.document.DocumentInteractor R3() {
            return new ru.syredex.android.document.DocumentInteractor((api2.ApiService) this.l.get());
        }



        /**
         * PolicyInvalidator over the ApiService, for feedPresenter and galmelorInfoPresenter.
         */
        private app.loaders.PolicyInvalidator R4() {
            return new app.loaders.PolicyInvalidator((api2.ApiService) this.l.get());
        }



        /**
         * TransferStatusPoller over the ApiService, built for each userTransferProcessPresenter.
         */
        private app.profile.fines.TransferStatusPoller R5() {
            return new app.profile.fines.TransferStatusPoller((api2.ApiService) this.l.get());
        }



        /**
         * app.profile.sts.LanneRexUseCase, a different class from the app.lannerex one in T2.
         * profileStsPresenter gets it together with the shared FinePreloader in n0.
         */
        private app.profile.sts.LanneRexUseCase S2() {
            return new app.profile.sts.LanneRexUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.profile4.FinePreloader) this.n0.get());
        }



        /**
         * FeedViewObjectsLoader builds its own PromoRepository through u4, which in turn builds a
         * FeatureDataLoader through L4. The pieces it shares with other callers are the
         * dispatcher, analytics, logger and ApiService.
         */
        private ru.syredex.android.feed.FeedViewObjectsLoader S3() {
            return new ru.syredex.android.feed.FeedViewObjectsLoader((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.u4(), (analytics.AnalyticsTracker) this.y.get(), (app.core.CrashlyticsLogger) this.g.get());
        }



        /**
         * OnboardingBadges over the preferences in e, for mainFragmentPresenter.
         */
        private app.onboarding.OnboardingBadges S4() {
            return new app.onboarding.OnboardingBadges((app.core.PreferencesManager) this.e.get());
        }



        /**
         * app.lannerex.LanneRexUseCase. Unlike S2, it also takes the WidgetListRepository in R and
         * the dispatcher. addStsPresenter is its caller.
         */
        private app.lannerex.LanneRexUseCase T2() {
            return new app.lannerex.LanneRexUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this
                    .R.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * FinePhotosRepository over the ApiService, Database and dispatcher, built for each
         * zenneRoPresenter.
         */
        private app.payment.FinePhotosRepository T3() {
            return new app.payment.FinePhotosRepository((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Marks document popups as shown in the Database. taxesListPresenter pairs it with H4.
         */
        private docpopup.MarkDocPopupAsShownUseCase T4() {
            return new docpopup.MarkDocPopupAsShownUseCase((Database) this.databaseProvider.get());
        }



        /**
         * lookup.TransportRepository over the ApiService and Database, for addStsPresenter.
         */
        private lookup.TransportRepository U2() {
            return new lookup.TransportRepository((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * FineRepository built from the ApiService, the Database, UserInfoRepository, the cache
         * group in B and the dispatcher. Every call allocates a new repository over those shared
         * objects.
         */
        private app.payment.FineRepository U3() {
            return new app.payment.FineRepository((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.core.UserInfoRepository) this.h.get(), (app.cache.CacheGroup) this.B.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * OrderFlagUpdater over the Database, for taxesPagerPresenter and feedPresenter.
         */
        private app.custompopup.OrderFlagUpdater U4() {
            return new app.custompopup.OrderFlagUpdater((Database) this.databaseProvider.get());
        }



        /**
         * AdvertisingIdProvider given this.context. e5 is its caller, so each StartupController
         * gets one.
         */
        private app.core.AdvertisingIdProvider V2() {
            return new app.core.AdvertisingIdProvider(this.context);
        }



        /**
         * PaymentDebtsUseCase over the ApiService. getPaymentInfoUseCase builds one per call.
         */
        private ru.syredex.android.prepay.usecase.PaymentDebtsUseCase V3() {
            return new ru.syredex.android.prepay.usecase.PaymentDebtsUseCase((api2.ApiService) this.l.get());
        }



        /**
         * PolicyPhotosMigrator, which needs the file store in t0. mainActivityPresenter gets a new
         * one each time.
         */
        private app.custompopup.PolicyPhotosMigrator V4() {
            return new app.custompopup.PolicyPhotosMigrator((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.core.CrashlyticsLogger) this.g.get(), (app.core.PreferencesManager) this.e.get(), (app.storage.CacheDirectories) this
                    .t0.get());
        }



        /**
         * app.profile.sts.LanneRexUseCase2. N2 embeds one, and attachStsToOrganizationPresenter
         * and transportBottomMenuPresenter each get their own.
         */
        private app.profile.sts.LanneRexUseCase2 W2() {
            return new app.profile.sts.LanneRexUseCase2((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * ApiQueryUseCase over the ApiService, for fullscreenStoriesPresenter and
         * mainFragmentPresenter.
         */
        private query.ApiQueryUseCase W3() {
            return new query.ApiQueryUseCase((api2.ApiService) this.l.get());
        }



        /**
         * Builds its own U3 rather than reusing one held elsewhere. R1 calls U3 separately as
         * well, so that presenter holds two distinct app.payment.FineRepository objects.
         */
        private ru.syredex.android.fines.move.MoveToPaidUseCase W4() {
            // moveToPaidPresenter is its caller. The ApiService reaches the use case both directly
            // and inside the FineRepository.
            return new ru.syredex.android.fines.move.MoveToPaidUseCase((api2.ApiService) this.l.get(), this.U3());
        }



        /**
         * CameraChecker built from this.context alone, with a new one on each call.
         */
        private app.core.CameraChecker X2() {
            return new app.core.CameraChecker(this.context);
        }



        /**
         * ApiRequestMapper over the ApiService, for gasStationColumnPresenter next to a3.
         */
        private app.meldetro.view.ApiRequestMapper X3() {
            return new app.meldetro.view.ApiRequestMapper((api2.ApiService) this.l.get());
        }



        /**
         * NetworkMonitor given this.context, created for each webViewFeaturePresenter.
         */
        private galmelor.dialog.NetworkMonitor X4() {
            return new galmelor.dialog.NetworkMonitor(this.context);
        }



        /**
         * payment2.PayDebtUseCase, taking the same inputs as C3's PayDebtCoreUseCase.
         * nativePaymentPresenter and prepayPresenter call it.
         */
        private payment2.PayDebtUseCase Y2() {
            return new payment2.PayDebtUseCase((api2.ApiService) this.l.get(), (app.cache.CacheGroup) this.B.get());
        }



        /**
         * FuelTypesInteractor over the ApiService and the shared filter repository in Z0, for
         * fuelTypePresenter.
         */
        private app.meldetro.view.FuelTypesInteractor Y3() {
            return new app.meldetro.view.FuelTypesInteractor((api2.ApiService) this.l.get(), (gasstation.FiltersManager) this.Z0.get());
        }



        /**
         * UinSyncRepository with seven inputs, among them O, n0 and R. renbeLixFindPresenter,
         * secondRenbeLixPresenter, renbeLixQrScanPresenter, renbeLixPresenter and
         * addByUinPresenter each get their own instance over those shared preloaders.
         */
        private app.sync.UinSyncRepository Y4() {
            return new app.sync.UinSyncRepository(this.context, (api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this.R.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * NumberMatchChecker over the Database. profileStsPresenter, profileDlPresenter and
         * profileTransportPresenter each take one.
         */
        private app.fines2.NumberMatchChecker Z2() {
            return new app.fines2.NumberMatchChecker((Database) this.databaseProvider.get());
        }



        /**
         * api.ApiRepository over the ApiService, for zenroTixPresenter.
         */
        private api.ApiRepository Z3() {
            return new api.ApiRepository((api2.ApiService) this.l.get());
        }



        /**
         * SendPaymentDataUseCase over the ApiService, for prepayPresenter and
         * selectSbpBankPresenter.
         */
        private payment2.SendPaymentDataUseCase Z4() {
            return new payment2.SendPaymentDataUseCase((api2.ApiService) this.l.get());
        }



        /**
         * ColumnStatusUseCase over the ApiService, for gasStationColumnPresenter.
         */
        private ru.syredex.android.carbox.meldetro.before_payment.column.ColumnStatusUseCase a3() {
            return new ru.syredex.android.carbox.meldetro.before_payment.column.ColumnStatusUseCase((api2.ApiService) this.l.get());
        }



        /**
         * LinkNamesUseCase over the ApiService, for finesPagerPresenter and
         * policyEditingPresenter.
         */
        private profile2.LinkNamesUseCase a4() {
            return new profile2.LinkNamesUseCase((api2.ApiService) this.l.get());
        }



        /**
         * PaymentRepository built with its own PrepayModel from b5 and its own
         * GetPaymentInfoUseCase. Five payment presenters call this, so none of them shares a
         * PaymentRepository, yet all reach the same ApiService, Database and Moshi.
         */
        private app.payment4.PaymentRepository a5() {
            return new app.payment4.PaymentRepository(this.context, this.b5(), (api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (com.squareup.moshi.Moshi) this.d.get(), this.getPaymentInfoUseCase());
        }



        /**
         * ConnectivityChecker built from this.context, the BuildVersionChecks in U, the Database
         * and the dispatcher. e5 embeds one.
         */
        private app.startup.ConnectivityChecker b3() {
            return new app.startup.ConnectivityChecker(this.context, (app.common.BuildVersionChecks) this.U.get(), (Database) this.databaseProvider.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * GalmelorPolicySaver over the ApiService and Database, for profileTransportPresenter.
         */
        private insurance.GalmelorPolicySaver b4() {
            return new insurance.GalmelorPolicySaver((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * PrepayModel with nine inputs, including both APIs, l and d0. a5 and prepayPresenter each
         * build their own.
         */
        private ru.syredex.android.prepay.PrepayModel b5() {
            return new ru.syredex.android.prepay.PrepayModel(this.context, (api2.ApiService) this.l.get(), (api2.AutoPaymentApi) this.d0.get(), (app.core.PreferencesManager) this.e.get(), (app.core.SettingsRepository) this.Y.get(), (app.core.FeatureFlags) this.x.get(), (Database) this.databaseProvider.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.profile4.TaxPreloadRepository) this.O.get());
        }



        /**
         * Order polling use case over the ApiService, built for each meldetroFlowPresenter.
         */
        private meldetro.payment.MeldetroOrderPollUseCase c3() {
            return new meldetro.payment.MeldetroOrderPollUseCase((api2.ApiService) this.l.get());
        }



        /**
         * K2, L2, P2, R2 and g5 each call this, so each of them gets its own profile.repository.ProfileDocumentRepository.
         */
        private profile.repository.ProfileDocumentRepository c4() {
            // Reads only l and databaseProvider, so building several of these for one screen adds
            // no extra client or database.
            return new profile.repository.ProfileDocumentRepository((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * InnSyncService over the ApiService, the Database, the dispatcher and the shared O, R and
         * n0. profileInnPresenter is its caller.
         */
        private seltelio.InnSyncService c5() {
            return new seltelio.InnSyncService((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.bonus.WidgetListRepository) this.R.get(), (app.profile4.FinePreloader) this.n0.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * WidgetListPopupsSync holding a fresh PopupRepository from r4, separate from the ones
         * inside O and R. feedPresenter calls it.
         */
        private app.loaders.WidgetListPopupsSync d3() {
            return new app.loaders.WidgetListPopupsSync((Database) this.databaseProvider.get(), this.r4());
        }



        /**
         * StsLoader over the ApiService and Database, for getOrganizationByCarPresenter.
         */
        private app.transport2.StsLoader d4() {
            return new app.transport2.StsLoader((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * DebtsRemoteSource over the ApiService, for receiptPresenter.
         */
        private app.documents.view.DebtsRemoteSource d5() {
            return new app.documents.view.DebtsRemoteSource((api2.ApiService) this.l.get());
        }



        /**
         * CarModelRepository over the ApiService. chooseModelPresenter needs nothing else.
         */
        private car.model.choose.CarModelRepository e3() {
            return new car.model.choose.CarModelRepository((api2.ApiService) this.l.get());
        }



        /**
         * Database-only OrganizationTransportLoader, for profileOrganizationPresenter.
         */
        private app.transport2.OrganizationTransportLoader e4() {
            return new app.transport2.OrganizationTransportLoader((Database) this.databaseProvider.get());
        }



        /**
         * StartupController with fifteen inputs. Five of them are helpers built fresh here (V2,
         * J5, L5, b3, F5); the rest are memoized, including the interceptor in i. splashPresenter
         * is its caller.
         */
        private app.startup.StartupController e5() {
            return new app.startup.StartupController((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), this.V2(), (app.core.UserInfoRepository) this.h
                    .get(), (app.core.PreferencesManager) this.e.get(), (app.common.TermsOfUseChecker) this.o0.get(), (app.common.FlavorProvider) this.j.get(), this.J5(), this
                    .L5(), this.b3(), this.F5(), (interceptors.HttpInterceptor) this.i.get(), (analytics.AnalyticsTracker) this.y.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.core.CrashlyticsLogger) this.g.get());
        }



        /**
         * LogEntryObservable over the Database, for mainActivityPresenter.
         */
        private app.geo.LogEntryObservable f3() {
            return new app.geo.LogEntryObservable((Database) this.databaseProvider.get());
        }



        /**
         * VehicleCountSource over the Database, for profileTransportPresenter.
         */
        private app.fines2.VehicleCountSource f4() {
            return new app.fines2.VehicleCountSource((Database) this.databaseProvider.get());
        }



        /**
         * AutoPaymentSetupUseCase on the AutoPaymentApi in d0, for
         * settingsAutoPaymentRegistrationPresenter.
         */
        private app.autopayment.AutoPaymentSetupUseCase f5() {
            return new app.autopayment.AutoPaymentSetupUseCase((api2.AutoPaymentApi) this.d0.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * CreateMeldetroOrderUseCase over the ApiService, for meldetroPaymentTypePresenter.
         */
        private meldetro.payment.CreateMeldetroOrderUseCase g3() {
            return new meldetro.payment.CreateMeldetroOrderUseCase((api2.ApiService) this.l.get());
        }



        /**
         * Database-only OrganizationListLoader, for attachStsToOrganizationPresenter.
         */
        private app.transport2.OrganizationListLoader g4() {
            return new app.transport2.OrganizationListLoader((Database) this.databaseProvider.get());
        }



        /**
         * FineTransferUseCase with Resources, the Database, the dispatcher and its own
         * ProfileDocumentRepository from c4. addDlPresenter is its caller.
         */
        private app.profile.fines.FineTransferUseCase g5() {
            return new app.profile.fines.FineTransferUseCase((api2.ApiService) this.l.get(), (Resources) this.resourcesProvider.get(), (Database) this.databaseProvider.get(), this.c4
                    (), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Composes two fresh use cases, p3 and w4, which both read the AutoPaymentApi in d0.
         * profileBankCardPresenter and selectPayMethodPresenter call it.
         */
        private payments.usecases.DeleteAndRefreshRecurringCardsUseCase h3() {
            return new payments.usecases.DeleteAndRefreshRecurringCardsUseCase(this.p3(), this.w4());
        }



        /**
         * LinkResolver, taking the same inputs as B4's SupportUrlResolver: M0 and a new
         * UserPolicyLoader. feedPresenter is its caller.
         */
        private app.brararen.LinkResolver h4() {
            return new app.brararen.LinkResolver((app.config.ScreenConfigSource) this.M0.get(), this.I2());
        }



        /**
         * RegistrationTransportUseCase, which needs Resources besides the ApiService and Database,
         * for addStsPresenter.
         */
        private app.profile.fines.RegistrationTransportUseCase h5() {
            return new app.profile.fines.RegistrationTransportUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (Resources) this.resourcesProvider.get());
        }



        /**
         * MeldetroPaymentRepository over the ApiService, for meldetroCardDetailsPresenter.
         */
        private meldetro.cards.MeldetroPaymentRepository i3() {
            return new meldetro.cards.MeldetroPaymentRepository((api2.ApiService) this.l.get());
        }



        /**
         * Database-only PolicyByIdLoader, for galmelorPolicyInfoPresenter.
         */
        private app.policy2.PolicyByIdLoader i4() {
            return new app.policy2.PolicyByIdLoader((Database) this.databaseProvider.get());
        }



        /**
         * TaxDocumentSource over the ApiService, for addStsRemindBottomPresenter.
         */
        private api.adapter.TaxDocumentSource i5() {
            return new api.adapter.TaxDocumentSource((api2.ApiService) this.l.get());
        }



        private usecase.DlDeleteUseCase j3() {
            // DlDeleteUseCase that also takes the shared WidgetListRepository in R.
            // profileDlPresenter calls it beside v3.
            return new usecase.DlDeleteUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.bonus.WidgetListRepository) this.R
                    .get());
        }



        /**
         * PaymentOptionsUseCase combining the Google Pay client in W, PaymentTypesModel,
         * GooglePayHelper, the cache group in B and a fresh GetPaymentInfoUseCase.
         * partialFineInfoPresenter and zenneRoPresenter call it.
         */
        private app.payment.PaymentOptionsUseCase j4() {
            return new app.payment.PaymentOptionsUseCase((com.google.android.gms.wallet.PaymentsClient) this.W.get(), (PaymentTypesModel) this.paymentTypesModelProvider.get(), (app.common.GooglePayHelper) this.V.get(), (app.cache.CacheGroup) this.B.get(), this.getPaymentInfoUseCase());
        }



        /**
         * TaxListUseCase over the ApiService, for galmelorInfoPresenter and restoredCarPresenter.
         */
        private app.loaders.TaxListUseCase j5() {
            return new app.loaders.TaxListUseCase((api2.ApiService) this.l.get());
        }



        /**
         * EntityLoader over the ApiService and Database, for profileOrganizationPresenter.
         */
        private app.transport2.EntityLoader k3() {
            return new app.transport2.EntityLoader((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * PayeeInfoUseCase over the ApiService. It is the last argument that getPaymentInfoUseCase
         * passes.
         */
        private ru.syredex.android.prepay.usecase.PayeeInfoUseCase k4() {
            return new ru.syredex.android.prepay.usecase.PayeeInfoUseCase((api2.ApiService) this.l.get());
        }



        /**
         * TaxDetailsUseCase over the ApiService, for miviVexPresenter.
         */
        private app.loaders.TaxDetailsUseCase k5() {
            return new app.loaders.TaxDetailsUseCase((api2.ApiService) this.l.get());
        }



        /**
         * DeleteGalmelorPolicyUseCase using the file store in t0, the policy API in q0 and the
         * Database. galmelorPolicyInfoPresenter receives it together with w3.
         */
        private ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyUseCase l3() {
            return new ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyUseCase((app.storage.CacheDirectories) this.t0.get(), (app.policy.DeleteGalmelorPolicyApi) this.q0.get(), (Database) this.databaseProvider.get());
        }



        /**
         * Assembles five fresh use cases (V3, F3, n4, D3, k4) and the memoized PaymentTypesModel.
         * Each caller, a5, j4 or prepayPresenter, gets its own set while all of them share that
         * model and the ApiService.
         */
        private GetPaymentInfoUseCase getPaymentInfoUseCase() {
            return new GetPaymentInfoUseCase(this.V3(), this.F3(), this.n4(), this.D3(), (PaymentTypesModel) this
                    .paymentTypesModelProvider.get(), this.k4());
        }



        /**
         * profile.EmailRepository over the ApiService and UserInfoRepository. The settings,
         * contact, collect-email and payment-success presenters each take one.
         */
        private profile.EmailRepository l5() {
            return new profile.EmailRepository((api2.ApiService) this.l.get(), (app.core.UserInfoRepository) this.h.get());
        }



        /**
         * PassportTaxSync over the ApiService, the Database and O, for profilePassportPresenter
         * beside x3.
         */
        private app.tax.sync.PassportTaxSync m3() {
            return new app.tax.sync.PassportTaxSync((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.profile4.TaxPreloadRepository) this.O.get());
        }



        /**
         * PaymentStatusUseCase embedding a new C3. nativePaymentPresenter, paymentSbpPresenter,
         * paymentWebPresenter and paymentGooglePresenter call it.
         */
        private payment2.PaymentStatusUseCase m4() {
            return new payment2.PaymentStatusUseCase((api2.ApiService) this.l.get(), this.C3());
        }



        /**
         * profile.PhoneRepository, taking the same two inputs as l5, for
         * settingsNotificationPresenter and contactFormPresenter.
         */
        private profile.PhoneRepository m5() {
            return new profile.PhoneRepository((api2.ApiService) this.l.get(), (app.core.UserInfoRepository) this.h.get());
        }



        /**
         * policy.PolicyRepository over the ApiService, Database and dispatcher, for
         * policyEditingPresenter.
         */
        private policy.PolicyRepository n3() {
            return new policy.PolicyRepository((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * PaymentDetailsUseCase over the ApiService, built inside each getPaymentInfoUseCase.
         */
        private ru.syredex.android.prepay.usecase.PaymentDetailsUseCase n4() {
            return new ru.syredex.android.prepay.usecase.PaymentDetailsUseCase((api2.ApiService) this.l.get());
        }



        /**
         * BatchFetcher over the ApiService and logger, for promoDataPresenter and feedPresenter.
         */
        private app.feed.BatchFetcher n5() {
            return new app.feed.BatchFetcher((api2.ApiService) this.l.get(), (app.core.CrashlyticsLogger) this.g.get());
        }



        /**
         * policy.PolicyLoader. policyEditingPresenter receives it alongside n3 and q4.
         */
        private policy.PolicyLoader o3() {
            return new policy.PolicyLoader((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get());
        }



        /**
         * MeldetroPaymentTypesSource over the ApiService, for meldetroCardsPresenter and
         * meldetroPaymentTypePresenter.
         */
        private meldetro.payment.ui.MeldetroPaymentTypesSource o4() {
            return new meldetro.payment.ui.MeldetroPaymentTypesSource((api2.ApiService) this.l.get());
        }



        /**
         * OrganizationListUseCase over the ApiService, for addOrganizationPresenter.
         */
        private organization.OrganizationListUseCase o5() {
            return new organization.OrganizationListUseCase((api2.ApiService) this.l.get());
        }



        /**
         * DeleteRecurringCardUseCase on the AutoPaymentApi in d0. h3 embeds it.
         */
        private payments.usecases.DeleteRecurringCardUseCase p3() {
            return new payments.usecases.DeleteRecurringCardUseCase((api2.AutoPaymentApi) this.d0.get());
        }



        /**
         * PaymentHistoryInteractor over the ApiService. paymentHistoryPresenter takes nothing
         * else.
         */
        private app.history.PaymentHistoryInteractor p4() {
            return new app.history.PaymentHistoryInteractor((api2.ApiService) this.l.get());
        }



        /**
         * UpdateUserEmailUseCase over the ApiService, for meldetroEmailFormPresenter.
         */
        private app.meldetro.email.UpdateUserEmailUseCase p5() {
            return new app.meldetro.email.UpdateUserEmailUseCase((api2.ApiService) this.l.get());
        }



        /**
         * SnilsTaxSync over the ApiService, the Database and O, for profileSnilsPresenter beside
         * y3.
         */
        private sync.tax.SnilsTaxSync q3() {
            return new sync.tax.SnilsTaxSync((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.profile4.TaxPreloadRepository) this.O.get());
        }



        /**
         * Database-only PolicyLocalLoader, for policyEditingPresenter.
         */
        private policy.PolicyLocalLoader q4() {
            return new policy.PolicyLocalLoader((Database) this.databaseProvider.get());
        }



        /**
         * FineSyncUseCase over the ApiService, for communalThanksPresenter.
         */
        private app.fines.refresh.FineSyncUseCase q5() {
            return new app.fines.refresh.FineSyncUseCase((api2.ApiService) this.l.get());
        }



        /**
         * WidgetSyncSource combining the ApiService, the Database, R and the file store in t0, for
         * profileTransportPresenter.
         */
        private app.fines2.WidgetSyncSource r3() {
            return new app.fines2.WidgetSyncSource((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.bonus.WidgetListRepository) this.R
                    .get(), (app.storage.CacheDirectories) this.t0.get());
        }



        /**
         * Same class and inputs as the raw lambda in K, but built outside any field. d3 is its
         * caller.
         */
        private app.custompopup.PopupRepository r4() {
            return new app.custompopup.PopupRepository((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (com.squareup.moshi.Moshi) this.d.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this
                    .w.get());
        }



        /**
         * Survey result sender over the ApiService, for customBottomDialogPresenter.
         */
        private ru.syredex.android.main.usecases.SendCustomPopupSurveyResultUseCase sendCustomPopupSurveyResultUseCase() {
            return new ru.syredex.android.main.usecases.SendCustomPopupSurveyResultUseCase((api2.ApiService) this.l.get());
        }



        /**
         * ZenneRoUseCase on the AutoPaymentApi with analytics. settingsAutoPaymentDetailsPresenter
         * takes it with u3 and z3, all three reading d0.
         */
        private app.autopayment.ZenneRoUseCase s3() {
            return new app.autopayment.ZenneRoUseCase((api2.AutoPaymentApi) this.d0.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * PrepayInteractor holding a fresh y4 and t4, for prepayWebPresenter.
         */
        private prepay2.PrepayInteractor s4() {
            return new prepay2.PrepayInteractor((Database) this.databaseProvider.get(), this.y4(), this.t4());
        }



        /**
         * RemoteRequester over the ApiService, for reviewBottomDialogPresenter.
         */
        private app.custompopup.RemoteRequester s5() {
            return new app.custompopup.RemoteRequester((api2.ApiService) this.l.get());
        }



        /**
         * MarkAsReadUseCase over the ApiService, for feedPresenter, restoredNotificationsPresenter
         * and disableNotificationsPresenter.
         */
        private app.loaders.MarkAsReadUseCase t3() {
            return new app.loaders.MarkAsReadUseCase((api2.ApiService) this.l.get());
        }



        /**
         * Same type and input as I3. s4 embeds this one.
         */
        private prepay2.PrepayUrlUseCase t4() {
            return new prepay2.PrepayUrlUseCase((api2.ApiService) this.l.get());
        }



        /**
         * SendTaxFeedbackUseCase over the ApiService, for cyriDexPresenter.
         */
        private feedbacksend.SendTaxFeedbackUseCase t5() {
            return new feedbacksend.SendTaxFeedbackUseCase((api2.ApiService) this.l.get());
        }



        /**
         * AutoPaymentCreateUseCase on the AutoPaymentApi in d0, for
         * settingsAutoPaymentDetailsPresenter.
         */
        private app.autopayment.AutoPaymentCreateUseCase u3() {
            return new app.autopayment.AutoPaymentCreateUseCase((api2.AutoPaymentApi) this.d0.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * PromoRepository holding a fresh FeatureDataLoader from L4. S3, promoDataPresenter and
         * splashPresenter call it.
         */
        private app.promo.PromoRepository u4() {
            return new app.promo.PromoRepository((api2.ApiService) this.l.get(), this.L4(), (app.core.CrashlyticsLogger) this.g.get());
        }



        /**
         * CountersFlowProvider over the Database and the shared counter in O0, for
         * mainFragmentPresenter.
         */
        private app.custompopup.CountersFlowProvider u5() {
            return new app.custompopup.CountersFlowProvider((Database) this.databaseProvider.get(), (app.counter.Counter) this.O0.get());
        }



        /**
         * DlSaveUseCase over the ApiService, the Database, R, n0 and the dispatcher, for
         * profileDlPresenter.
         */
        private app.dl.usecase.DlSaveUseCase v3() {
            return new app.dl.usecase.DlSaveUseCase((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.bonus.WidgetListRepository) this.R
                    .get(), (app.profile4.FinePreloader) this.n0.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Database-only PtsByIdUseCase, for profilePtsPresenter.
         */
        private app.transport.pts.PtsByIdUseCase v4() {
            return new app.transport.pts.PtsByIdUseCase((Database) this.databaseProvider.get());
        }



        /**
         * FinesOrdersPagerUseCase over the Database and feature flags. w5 embeds it.
         */
        private app.fines.loading.FinesOrdersPagerUseCase v5() {
            return new app.fines.loading.FinesOrdersPagerUseCase((Database) this.databaseProvider.get(), (app.core.FeatureFlags) this.x.get());
        }



        /**
         * EditGalmelorPolicyUseCase with the file store in t0, the Database and the ApiService,
         * for galmelorPolicyInfoPresenter.
         */
        private ru.syredex.android.galmelor.policy.info.EditGalmelorPolicyUseCase w3() {
            return new ru.syredex.android.galmelor.policy.info.EditGalmelorPolicyUseCase((app.storage.CacheDirectories) this.t0.get(), (Database) this.databaseProvider.get(), (api2.ApiService) this.l.get());
        }



        /**
         * GetRecurringCardsUseCase on the AutoPaymentApi. h3 and profilePresenter each get one.
         */
        private payments.usecases.GetRecurringCardsUseCase w4() {
            return new payments.usecases.GetRecurringCardsUseCase((api2.AutoPaymentApi) this.d0.get());
        }



        /**
         * FineContextOfferUseCase joining a fresh v5 with the shared ContextOffersRepository in E,
         * for finesListPresenter.
         */
        private app.fines.loading.FineContextOfferUseCase w5() {
            return new app.fines.loading.FineContextOfferUseCase(this.v5(), (app.core.ContextOffersRepository) this.E.get());
        }



        /**
         * PassportSyncer over the ApiService, the Database, O and R, for profilePassportPresenter.
         */
        private app.tax.sync.PassportSyncer x3() {
            return new app.tax.sync.PassportSyncer((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.bonus.WidgetListRepository) this.R.get());
        }



        /**
         * A new push.notifications.PushTokenProvider is created inline on every call and is not shared.
         */
        private app.browser2.JsBridge x4() {
            // Also builds a SbpBanksRepository through z4. webViewFeaturePresenter receives the
            // bridge.
            return new app.browser2.JsBridge(this.context, (com.squareup.moshi.Moshi) this.d.get(), new push.notifications.PushTokenProvider(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.z4());
        }



        /**
         * FinesOrdersCountProvider over the Database and feature flags, for mainFragmentPresenter.
         */
        private app.custompopup.FinesOrdersCountProvider x5() {
            return new app.custompopup.FinesOrdersCountProvider((Database) this.databaseProvider.get(), (app.core.FeatureFlags) this.x.get());
        }



        /**
         * SnilsSyncService over the ApiService, the Database, O, R and the dispatcher, for
         * profileSnilsPresenter.
         */
        private sync.tax.SnilsSyncService y3() {
            return new sync.tax.SnilsSyncService((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.bonus.WidgetListRepository) this.R.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * GetSbpBanksUseCase over the ApiService. s4, prepayPresenter and
         * meldetroPaymentTypePresenter call it.
         */
        private payments.usecases.GetSbpBanksUseCase y4() {
            return new payments.usecases.GetSbpBanksUseCase((api2.ApiService) this.l.get());
        }



        /**
         * CombinedCountersProvider over the Database and the BuildVersionChecks in U.
         */
        private app.custompopup.CombinedCountersProvider y5() {
            return new app.custompopup.CombinedCountersProvider((Database) this.databaseProvider.get(), (app.common.BuildVersionChecks) this.U.get());
        }



        /**
         * FineStatusUseCase on the AutoPaymentApi, for settingsAutoPaymentDetailsPresenter.
         */
        private app.autopayment.FineStatusUseCase z3() {
            return new app.autopayment.FineStatusUseCase((api2.AutoPaymentApi) this.d0.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * SbpBanksRepository given this.context and the ApiService. x4 embeds it.
         */
        private prepay2.SbpBanksRepository z4() {
            return new prepay2.SbpBanksRepository(this.context, (api2.ApiService) this.l.get());
        }



        /**
         * Database-only TaxCountProvider, for mainFragmentPresenter.
         */
        private app.custompopup.TaxCountProvider z5() {
            return new app.custompopup.TaxCountProvider((Database) this.databaseProvider.get());
        }



        /**
         * Builds a new presenter on each call. Analytics, the PushNotifier and feature flags are
         * shared instances, while notificationModel() and X2 give it private ones.
         */
        @Override
        public RenbeLixContainerPresenter renbeLixContainerPresenter() {
            // X2() is built fresh here, as in g, t1 and z, so these presenters never share a
            // app.core.CameraChecker.
            return new RenbeLixContainerPresenter((analytics.AnalyticsTracker) this.y.get(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), notificationModel(), (app.core.FeatureFlags) this.x.get(), this.X2());
        }



        /**
         * Returns the memoized MainActivityTracker cast to app.lifecycle.ProviderConfig.
         * activityLifecycleCallbacks() returns the same object under another type.
         */
        @Override
        public app.lifecycle.ProviderConfig providerConfig() {
            return (app.lifecycle.ProviderConfig) this.activityCallbacksProvider.get();
        }



        /**
         * New presenter on each call, with its own NotificationModel and the shared PushNotifier
         * in v.
         */
        @Override
        public UserNotificationsPresenter userNotificationsPresenter() {
            return new ru.syredex.android.feed.notifications.user.UserNotificationsPresenter((analytics.AnalyticsTracker) this.y.get(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get());
        }



        /**
         * On each call it gets a new PaymentRepository from a5, a PaymentStatusUseCase from m4 and
         * a PayDebtUseCase from Y2. The CertTrustManager in X, n0 and R are shared.
         */
        @Override
        public NativePaymentPresenter nativePaymentPresenter() {
            return new NativePaymentPresenter((app.format.AmountFormatter) this.t.get(), this.a5(), (Database) this.databaseProvider.get(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this.R.get(), (analytics.AnalyticsTracker) this.y.get(), (payment.factory.CertTrustManager) this.X.get(), this.m4(), this.Y2());
        }



        @Override
        public PartialTaxPayInfoPresenter partialTaxPayInfoPresenter() {
            return new ru.syredex.android.taxes.details.partialtaxpayinfo.PartialTaxPayInfoPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Returns the memoized processor. The first call also builds O and any of O's inputs that
         * do not exist yet.
         */
        @Override
        public NotificationProcessor notificationProcessor() {
            return (NotificationProcessor) this.notificationProcessorProvider.get();
        }



        @Override
        public PayPolicyPresenter payPolicyPresenter() {
            return new ru.syredex.android.policy.status.PayPolicyPresenter((analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Gets this.context directly plus new K4 and D5 helpers.
         */
        @Override
        public ProfileMenuPresenter profileMenuPresenter() {
            return new ProfileMenuPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.context, (analytics.AnalyticsTracker) this.y.get(), (app.core.PreferencesManager) this.e.get(), (app.core.FeatureFlags) this.x.get(), this.K4(), this.D5());
        }



        /**
         * Builds a fresh app.fines.tabs.FineTabsLoader on each call. E1, l0, s and u2 all call it, so their presenters never
         * share one.
         */
        public app.fines.tabs.FineTabsLoader B3() {
            return new app.fines.tabs.FineTabsLoader(this.context, (Database) this.databaseProvider.get(), (api2.ApiService) this.l.get(), (app.cache.CacheGroup) this.B.get(), (app.core.FeatureFlags) this.x.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes analytics plus the shared Resources from resourcesProvider.
         */
        @Override
        public InfoPresenter infoPresenter() {
            return new ru.syredex.android.fines.details.info.InfoPresenter((analytics.AnalyticsTracker) this.y.get(), (Resources) this.resourcesProvider.get());
        }



        /**
         * Takes a fresh order poller from c3, analytics, the AmountFormatter cast of t and the
         * logger.
         */
        @Override
        public MeldetroFlowPresenter meldetroFlowPresenter() {
            return new MeldetroFlowPresenter((analytics.AnalyticsTracker) this.y.get(), (app.format.AmountFormatter) this.t.get(), this.c3(), (app.core.CrashlyticsLogger) this.g.get());
        }



        /**
         * Receives the shared downloader in E0 and a fresh DebtsRemoteSource from d5.
         */
        @Override
        public ReceiptPresenter receiptPresenter() {
            return new ReceiptPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.d5(), (app.core.FeatureFlags) this.x.get(), (analytics.AnalyticsTracker) this.y.get(), (app.storage.UriDownloader) this.E0.get());
        }



        /**
         * Reads l0 as navigation.Navigator. O, n0 and R are the same preloaders the other payment
         * presenters see.
         */
        @Override
        public PaymentSbpPresenter paymentSbpPresenter() {
            return new PaymentSbpPresenter((analytics.AnalyticsTracker) this.y.get(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this.R.get(), this.m4(), (navigation.Navigator) this.l0.get());
        }



        /**
         * Reads l0 as app.navigation.ScreenRouters rather than navigation.Navigator, so the
         * RouterNavigators object must implement both types.
         */
        @Override
        public PartialFineInfoPresenter partialFineInfoPresenter() {
            return new PartialFineInfoPresenter(this.j4(), (app.format.AmountFormatter) this.t.get(), (app.navigation.ScreenRouters) this.l0.get());
        }



        /**
         * N2 carries its own W2 inside it, and d4 supplies a fresh StsLoader.
         */
        @Override
        public GetOrganizationByCarPresenter getOrganizationByCarPresenter() {
            return new GetOrganizationByCarPresenter(this.N2(), this.d4(), (analytics.AnalyticsTracker) this.y.get(), (navigation.Navigator) this.l0.get(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Reads R0 as app.feed.FlagHolder, as the other feed notification dialogs do.
         */
        @Override
        public MiviVexPresenter miviVexPresenter() {
            return new MiviVexPresenter(this.k5(), (app.feed.FlagHolder) this.R0.get(), (app.profile4.FinePreloader) this.n0.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Gets a fresh ApiQueryUseCase from W3 and its own NotificationModel; the PushNotifier is
         * shared.
         */
        @Override
        public FullscreenStoriesPresenter fullscreenStoriesPresenter() {
            return new ru.syredex.android.storiesfullscreen.FullscreenStoriesPresenter(this.W3(), (analytics.AnalyticsTracker) this.y.get(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get());
        }



        /**
         * Returns the memoized Moshi in d. getJsonParser() delegates here, so both return one
         * object.
         */
        @Override
        public com.squareup.moshi.Moshi moshi() {
            return (com.squareup.moshi.Moshi) this.d.get();
        }



        /**
         * Built from the same four inputs as incorrectDataPresenter, including a fresh
         * IncorrectDataRepository.
         */
        @Override
        public NotEnoughDataPresenter notEnoughDataPresenter() {
            return new NotEnoughDataPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (analytics.AnalyticsTracker) this.y.get(), this.O4(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Gets a fresh FineTabsLoader from B3 next to the shared FinePreloader in n0.
         */
        @Override
        public FinesPreloadPresenter finesPreloadPresenter() {
            return new FinesPreloadPresenter((analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), (app.profile4.FinePreloader) this.n0.get(), this.B3(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Takes the dispatcher, the context and the shared downloader in E0.
         */
        @Override
        public GalmelorPhotoPresenter galmelorPhotoPresenter() {
            return new GalmelorPhotoPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.context, (app.storage.UriDownloader) this.E0.get());
        }



        /**
         * Takes the context plus a fresh UinSyncRepository from Y4.
         */
        @Override
        public RenbeLixFindPresenter renbeLixFindPresenter() {
            return new RenbeLixFindPresenter(this.context, this.Y4(), (analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public FinesRegistrationPresenter finesRegistrationPresenter() {
            return new FinesRegistrationPresenter((analytics.AnalyticsTracker) this.y.get(), (app.common.FlavorProvider) this.j.get());
        }



        /**
         * Same object as providerConfig(), read as Application.ActivityLifecycleCallbacks, so
         * registering it and using it as ProviderConfig act on one tracker.
         */
        @Override
        public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks() {
            return (Application.ActivityLifecycleCallbacks) this.activityCallbacksProvider.get();
        }



        /**
         * Needs only a CarModelRepository from e3.
         */
        @Override
        public ChooseModelPresenter chooseModelPresenter() {
            return new ChooseModelPresenter(this.e3());
        }



        /**
         * ProfileSyncRepository with the same inputs as the raw lambda in A, but built outside any
         * field. e5, deepLinkPresenter, userTransferProcessPresenter and webViewFeaturePresenter
         * each get a new one, separate from the processor's.
         */
        public profile.repository.ProfileSyncRepository F5() {
            return new profile.repository.ProfileSyncRepository((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (app.core.UserInfoRepository) this.h.get());
        }



        @Override
        public WebViewBeforeRegistrationPresenter webViewBeforeRegistrationPresenter() {
            return new WebViewBeforeRegistrationPresenter((app.common.FlavorProvider) this.j.get());
        }



        /**
         * Takes Resources, analytics and a new O2.
         */
        @Override
        public AddGalmelorPolicyPresenter addGalmelorPolicyPresenter() {
            return new AddGalmelorPolicyPresenter((Resources) this.resourcesProvider.get(), (analytics.AnalyticsTracker) this.y.get(), this.O2());
        }



        /**
         * Takes a fresh MeldetroPaymentRepository from i3.
         */
        @Override
        public MeldetroCardDetailsPresenter meldetroCardDetailsPresenter() {
            return new MeldetroCardDetailsPresenter((analytics.AnalyticsTracker) this.y.get(), this.i3(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public PartialTaxPayPresenter partialTaxPayPresenter() {
            return new PartialTaxPayPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.context, (analytics.AnalyticsTracker) this.y.get());
        }



        @Override
        public InvalidatePolicyPresenter invalidatePolicyPresenter() {
            return new InvalidatePolicyPresenter((analytics.AnalyticsTracker) this.y.get());
        }



        @Override
        public PaymentHistoryPresenter paymentHistoryPresenter() {
            return new PaymentHistoryPresenter(this.p4());
        }



        @Override
        public TaxesPresenter taxesPresenter() {
            return new TaxesPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Includes a fresh FeatureDataLoader from L4 besides the usual NotificationModel and
         * PushNotifier pair.
         */
        @Override
        public AddingPresenter addingPresenter() {
            return new AddingPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), notificationModel(), (app.core.FeatureFlags) this.x.get(), (analytics.AnalyticsTracker) this.y.get(), this.L4());
        }



        /**
         * Has no dependencies; a new presenter is built on each call.
         */
        @Override
        public GalmelorWidgetSettingsPresenter galmelorWidgetSettingsPresenter() {
            return new GalmelorWidgetSettingsPresenter();
        }



        /**
         * Takes nineteen positional arguments. Eight are built fresh for this presenter (b5,
         * notificationModel(), y4, Z4, Y2, I3, getPaymentInfoUseCase, F3). The rest are the held
         * context and memoized values, including the Google Pay client in W and the holder in v0.
         */
        @Override
        public PrepayPresenter prepayPresenter() {
            return new PrepayPresenter(this.context, this.b5(), notificationModel(), (com.google.android.gms.wallet.PaymentsClient) this.W.get(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (app.core.PreferencesManager) this.e.get(), (app.core.FeatureFlags) this.x.get(), (app.profile4.FinePreloader) this.n0.get(), (analytics.AnalyticsTracker) this.y.get(), (app.common.GooglePayHelper) this.V.get(), this.y4(), this.Z4(), (app.menu.LongValueHolder) this.v0.get(), this.Y2(), this.I3(), this.getPaymentInfoUseCase(), this.F3(), (app.format.AmountFormatter) this.t.get(), (navigation.Navigator) this.l0.get());
        }



        /**
         * New uploader on each call over the shared ApiService.
         */
        @Override
        public app.geo.FileLogUploader fileLogUploader() {
            // A new app.common.PaymentDelegateFactory is created inline, as in Q5. It is not held in a field, so no other
            // caller shares it.
            return new app.geo.FileLogUploader((api2.ApiService) this.l.get(), new app.common.PaymentDelegateFactory());
        }



        @Override
        public PaymentDetailsPresenter paymentDetailsPresenter() {
            return new PaymentDetailsPresenter((app.format.AmountFormatter) this.t.get());
        }



        /**
         * Three fresh AutoPaymentApi use cases, u3, z3 and s3, each reading the same d0 object.
         */
        @Override
        public SettingsAutoPaymentDetailsPresenter settingsAutoPaymentDetailsPresenter() {
            return new SettingsAutoPaymentDetailsPresenter(this.context, this.u3(), this.z3(), this.s3(), (analytics.AnalyticsTracker) this.y.get(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Takes thirteen arguments. B5, G3 and w4 are fresh, while R, v0, A0 and v are shared with
         * other presenters.
         */
        @Override
        public ProfilePresenter profilePresenter() {
            return new ProfilePresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.bonus.WidgetListRepository) this.R.get(), this.context, (app.core.FeatureFlags) this.x.get(), this.B5(), this.G3(), (analytics.AnalyticsTracker) this.y.get(), (app.core.PreferencesManager) this.e.get(), this.w4(), (app.menu.LongValueHolder) this.v0.get(), (app.menu.ProfileIdHolder) this.A0.get(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get());
        }





        /**
         * Same class and inputs as the raw lambda in I0. e5 calls this one, so StartupController
         * and NotificationDataSync hold different FeatureSync objects.
         */
        public app.geo.FeatureSync J5() {
            return new app.geo.FeatureSync((api2.ApiService) this.l.get(), (app.core.PreferencesManager) this.e.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public FuelingErrorPresenter fuelingErrorPresenter() {
            return new FuelingErrorPresenter((analytics.AnalyticsTracker) this.y.get(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Returns the memoized relay in c0, the same object zenneRoPresenter receives.
         */
        @Override
        public app.payment.MapAndPhotosRelay mapAndPhotosRelay() {
            return (app.payment.MapAndPhotosRelay) this.c0.get();
        }



        @Override
        public MeldetroSbpBanksPresenter meldetroSbpBanksPresenter() {
            return new MeldetroSbpBanksPresenter((analytics.AnalyticsTracker) this.y.get(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Takes thirteen arguments. K2 and g5 each build their own ProfileDocumentRepository
         * through c4, so this presenter ends up with two of them.
         */
        @Override
        public AddDlPresenter addDlPresenter() {
            return new AddDlPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.context, (Resources) this.resourcesProvider.get(), (analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this.R.get(), this.K2(), (app.profile.fines.TransferStateHolder) this.r0.get(), this.g5(), this.L4(), (app.format.AmountFormatter) this.t.get(), (navigation.Navigator) this.l0.get());
        }



        /**
         * x0 and y0 are the shared validators, and R2 builds a fresh saver.
         */
        @Override
        public AddSnilsPresenter addSnilsPresenter() {
            return new AddSnilsPresenter((analytics.AnalyticsTracker) this.y.get(), this.R2(), (ru.syredex.android.taxes.add.snils.SnilsValidator) this.x0.get(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (app.common.TermsOfUseChecker) this.o0.get(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.bonus.WidgetListRepository) this.R.get(), (app.factory.FormValidator) this.y0.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes a fresh UserDataSource from K4 plus the shared preferences.
         */
        @Override
        public SettingsUserTransferPresenter settingsUserTransferPresenter() {
            return new SettingsUserTransferPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.context, this.K4(), (app.core.PreferencesManager) this.e.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Same class and inputs as the raw lambda in J0, with b0 read as
         * app.analytics.ConnectionStateReporter. e5 calls it.
         */
        public app.geo.SettingsSync L5() {
            return new app.geo.SettingsSync((api2.ApiService) this.l.get(), (app.core.SettingsRepository) this.Y.get(), (app.core.CrashlyticsLogger) this.g.get(), (app.analytics.ConnectionStateReporter) this.b0.get());
        }



        /**
         * Four fresh helpers (A4, M5, S2, Z2) over the shared Database and FinePreloader.
         */
        @Override
        public ProfileStsPresenter profileStsPresenter() {
            return new ProfileStsPresenter(this.context, this.A4(), this.M5(), this.S2(), (app.bonus.WidgetListRepository) this.R.get(), (analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), this.Z2(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes twenty-one positional arguments, ten of them built fresh. The tracker in
         * activityCallbacksProvider reaches it as app.lifecycle.ProviderConfig.
         */
        @Override
        public MainFragmentPresenter mainFragmentPresenter() {
            return new MainFragmentPresenter(this.context, this.S4(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), (app.common.FlavorProvider) this.j.get(), (app.common.PlayServicesChecker) this.N0.get(), this.x5(), this.z5(), this.u5(), this.y5(), this.C4(), this.N4(), (app.bonus.WidgetListRepository) this.R.get(), this.G3(), this.W3(), (app.lifecycle.ProviderConfig) this.activityCallbacksProvider.get(), (navigation.Navigator) this.l0.get(), (app.format.AmountFormatter) this.t.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public WelcomePresenter welcomePresenter() {
            return new WelcomePresenter(this.context, (analytics.AnalyticsTracker) this.y.get(), (app.core.PreferencesManager) this.e.get(), (app.common.FlavorProvider) this.j.get(), (navigation.Navigator) this.l0.get());
        }



        /**
         * Returns the memoized CertTrustManager in X, the same object the payment presenters
         * receive.
         */
        @Override
        public payment.factory.CertTrustManager certificateProvider() {
            return (payment.factory.CertTrustManager) this.X.get();
        }



        /**
         * Takes l0 as navigation.Navigator, a fresh B4 and the dispatcher.
         */
        @Override
        public SupportPresenter supportPresenter() {
            return new SupportPresenter((navigation.Navigator) this.l0.get(), this.B4(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * K4, m5 and l5 are built fresh, and all three read h.
         */
        @Override
        public SettingsNotificationPresenter settingsNotificationPresenter() {
            return new SettingsNotificationPresenter(this.context, this.K4(), this.m5(), this.l5(), (analytics.AnalyticsTracker) this.y.get(), (app.core.CrashlyticsLogger) this.g.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public ProfileBottomAddingPresenter profileBottomAddingPresenter() {
            return new ProfileBottomAddingPresenter(this.context, (app.core.FeatureFlags) this.x.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes fourteen arguments, five built fresh: U2, h5, M2, T2 and M3. U2 and M3 are two
         * different TransportRepository classes.
         */
        @Override
        public AddStsPresenter addStsPresenter() {
            return new AddStsPresenter((Resources) this.resourcesProvider.get(), this.context, (analytics.AnalyticsTracker) this.y.get(), this.U2(), this.h5(), this.M2(), (app.core.FeatureFlags) this.x.get(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this.R.get(), (app.profile.fines.TransferStateHolder) this.r0.get(), this.T2(), this.M3(), (navigation.Navigator) this.l0.get(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Takes thirteen arguments. a5 and m4 are fresh, and it reads E0 as
         * app.storage.UriDownloader and A0 as app.menu.ProfileIdHolder.
         */
        @Override
        public PaymentWebPresenter paymentWebPresenter() {
            return new PaymentWebPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (Resources) this.resourcesProvider.get(), this.a5(), (analytics.AnalyticsTracker) this.y.get(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this.R.get(), (app.menu.ProfileIdHolder) this.A0.get(), (payment.factory.CertTrustManager) this.X.get(), this.m4(), (app.core.FeatureFlags) this.x.get(), (navigation.Navigator) this.l0.get(), (app.storage.UriDownloader) this.E0.get());
        }



        /**
         * Takes a fresh M2 and the shared FinePreloader.
         */
        @Override
        public AddOnlyGrzPresenter addOnlyGrzPresenter() {
            return new AddOnlyGrzPresenter(this.M2(), (app.profile4.FinePreloader) this.n0.get());
        }



        @Override
        public OrderInfoPaidPresenter orderInfoPaidPresenter() {
            return new OrderInfoPaidPresenter();
        }



        /**
         * Takes a fresh L2 and NotificationModel; O, R and o0 are shared.
         */
        @Override
        public AddInnPresenter addInnPresenter() {
            return new AddInnPresenter(this.context, this.L2(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.bonus.WidgetListRepository) this.R.get(), (analytics.AnalyticsTracker) this.y.get(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (app.common.TermsOfUseChecker) this.o0.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public ShowPolicyPresenter showPolicyPresenter() {
            return new ShowPolicyPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.context, (analytics.AnalyticsTracker) this.y.get(), (app.storage.UriDownloader) this.E0.get());
        }



        /**
         * Takes a fresh K2, which carries its own ProfileDocumentRepository.
         */
        @Override
        public FullscreenAddDlPopupPresenter fullscreenAddDlPopupPresenter() {
            return new FullscreenAddDlPopupPresenter((analytics.AnalyticsTracker) this.y.get(), this.K2(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this.R.get());
        }



        /**
         * Reads the memoized U0 and V0, so every registration presenter shares those two use
         * cases, unlike the per-call helpers.
         */
        @Override
        public NdflkaRegistrationPresenter ndflkaRegistrationPresenter() {
            return new NdflkaRegistrationPresenter((Resources) this.resourcesProvider.get(), (app.provider.ProfileUseCase) this.U0.get(), (app.provider.UpdateProfileUseCase) this.V0.get(), (app.bonus.WidgetListRepository) this.R.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Reads p as app.carbox.MapState and builds fresh D5 and J4. J4's view model shares the O0
         * counter.
         */
        @Override
        public ShowcasePresenter showcasePresenter() {
            return new ShowcasePresenter(this.context, (analytics.AnalyticsTracker) this.y.get(), this.D5(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (app.carbox.MapState) this.p.get(), this.J4(), (app.core.FeatureFlags) this.x.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public MeldetroProfilePresenter meldetroProfilePresenter() {
            return new MeldetroProfilePresenter();
        }



        /**
         * Takes fifteen positional arguments. c0 is the same relay that mapAndPhotosRelay()
         * returns.
         */
        @Override
        public ZenneRoPresenter zenneRoPresenter() {
            // Creates a new app.meldetro.view.TimerUseCase inline and takes both j4 and U3, each built fresh for this
            // presenter.
            return new ZenneRoPresenter(this.context, (ru.syredex.android.common.notification.PushNotifier) this.v.get(), notificationModel(), this.T3(), this.j4(), this.U3(), (app.core.FeatureFlags) this.x.get(), (analytics.AnalyticsTracker) this.y.get(), (app.webscreen.InfoItemFactory) this.z0.get(), (app.core.PreferencesManager) this.e.get(), (app.payment.MapAndPhotosRelay) this.c0.get(), (navigation.Navigator) this.l0.get(), (app.format.AmountFormatter) this.t.get(), new app.meldetro.view.TimerUseCase(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Three fresh helpers, v4, Q2 and K5, and nothing else.
         */
        @Override
        public ProfilePtsPresenter profilePtsPresenter() {
            return new ProfilePtsPresenter(this.v4(), this.Q2(), this.K5());
        }



        /**
         * M0 supplies the config source, the same one d1 reads.
         */
        @Override
        public ScreenConfigPresenter screenConfigPresenter() {
            // s is cast to the nested type navigation.Navigator.CommonNavigator here, as it is in X, t1 and z.
            return new ScreenConfigPresenter((navigation.Navigator.CommonNavigator) this.s.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.config.ScreenConfigSource) this.M0.get());
        }



        /**
         * Passes the Database directly as well as through the fresh y3 and q3.
         */
        @Override
        public ProfileSnilsPresenter profileSnilsPresenter() {
            return new ProfileSnilsPresenter(this.context, (Database) this.databaseProvider.get(), (ru.syredex.android.taxes.add.snils.SnilsValidator) this.x0.get(), (app.factory.FormValidator) this.y0.get(), this.y3(), this.q3(), (analytics.AnalyticsTracker) this.y.get(), (app.core.CrashlyticsLogger) this.g.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public AddressPresenter addressPresenter() {
            return new AddressPresenter(this.E3());
        }



        /**
         * Takes a fresh H3 on the AutoPaymentApi.
         */
        @Override
        public SettingsAutoPaymentPresenter settingsAutoPaymentPresenter() {
            return new SettingsAutoPaymentPresenter(this.context, this.H3(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Returns the memoized Picasso from picassoProvider. imageLoader() returns the same
         * object.
         */
        @Override
        public com.squareup.picasso.Picasso picasso() {
            return (com.squareup.picasso.Picasso) this.picassoProvider.get();
        }

        /**
         * Alias of picasso().
         */
        @Override
        public com.squareup.picasso.Picasso imageLoader() {
            return picasso();
        }

        /**
         * Alias of moshi().
         */
        @Override
        public com.squareup.moshi.Moshi getJsonParser() {
            return moshi();
        }



        /**
         * Null until the first sessionManager() call, then holds the one SessionManager this
         * component hands out.
         */
        private session.SessionManager sessionManager;

        /**
         * Creates the SessionManager on the first call using a plain null check rather than a
         * DoubleCheck provider, then returns the stored instance on every later call.
         */
        @Override
        public session.SessionManager sessionManager() {
            if (this.sessionManager == null) {
                this.sessionManager = new session.SessionManager();
            }
            return this.sessionManager;
        }

        /**
         * New LogExporter on each call over the context, the Database and UserInfoRepository.
         */
        @Override
        public app.geo.LogExporter logExporter() {
            return new app.geo.LogExporter(this.context, (Database) this.databaseProvider.get(), (app.core.UserInfoRepository) this.h.get());
        }



        /**
         * Returns the memoized tracker in y. The first call builds y's whole dependency chain if
         * nothing has done so yet.
         */
        @Override
        public analytics.AnalyticsTracker analyticsTracker() {
            return (analytics.AnalyticsTracker) this.y.get();
        }

        /**
         * Alias for analyticsTracker(); both return y's one object.
         */
        @Override
        public analytics.AnalyticsTracker analyticsManager() {
            return analyticsTracker();
        }



        /**
         * Returns g's memoized logger.
         */
        @Override
        public app.core.CrashlyticsLogger crashlyticsLogger() {
            return (app.core.CrashlyticsLogger) this.g.get();
        }



        @Override
        public ConfirmBigSumPaymentPresenter confirmBigSumPaymentPresenter() {
            return new ConfirmBigSumPaymentPresenter(this.context, (analytics.AnalyticsTracker) this.y.get(), (navigation.Navigator) this.l0.get());
        }



        /**
         * Takes a fresh o5 and N2; N2 brings its own W2.
         */
        @Override
        public AddOrganizationPresenter addOrganizationPresenter() {
            return new AddOrganizationPresenter((Resources) this.resourcesProvider.get(), this.o5(), this.N2(), (app.profile4.FinePreloader) this.n0.get(), (analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * A new app.meldetro.view.TimerUseCase is created inline for each presenter.
         */
        @Override
        public AfterPaymentInfoPresenter afterPaymentInfoPresenter() {
            return new ru.syredex.android.carbox.meldetro.after_payment.info.AfterPaymentInfoPresenter((analytics.AnalyticsTracker) this.y.get(), new app.meldetro.view.TimerUseCase());
        }



        /**
         * Reads f1 as app.navigation.ScreenLauncher. f1's first get() builds e1 and d1's
         * ScreenConfigRepository, which in turn reads M0.
         */
        @Override
        public BaseConfigurablePresenter baseConfigurablePresenter() {
            return new BaseConfigurablePresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.navigation.ScreenLauncher) this.f1.get());
        }



        /**
         * Takes a fresh InnSyncService from c5.
         */
        @Override
        public ProfileInnPresenter profileInnPresenter() {
            return new ProfileInnPresenter(this.c5(), (analytics.AnalyticsTracker) this.y.get(), (app.core.CrashlyticsLogger) this.g.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes a fresh h3, which holds p3 and w4, plus the shared holder in v0.
         */
        @Override
        public ProfileBankCardPresenter profileBankCardPresenter() {
            return new ProfileBankCardPresenter(this.h3(), (app.menu.LongValueHolder) this.v0.get(), (app.core.FeatureFlags) this.x.get());
        }



        /**
         * Reads s as navigation.Navigator.CommonNavigator and builds fresh u4 and n5.
         */
        @Override
        public PromoDataPresenter promoDataPresenter() {
            return new PromoDataPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.core.FeatureFlags) this.x.get(), this.u4(), this.n5(), (navigation.Navigator.CommonNavigator) this.s.get(), (analytics.AnalyticsTracker) this.y.get(), (app.core.CrashlyticsLogger) this.g.get());
        }



        @Override
        public AddManualOrganizationPresenter addManualOrganizationPresenter() {
            return new AddManualOrganizationPresenter(this.N2(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes twelve arguments. a5, K4, l5, H3 and L3 are built fresh, and it shares M's bonus
         * store with R.
         */
        @Override
        public PaymentSuccessPresenter paymentSuccessPresenter() {
            return new PaymentSuccessPresenter((Resources) this.resourcesProvider.get(), this.a5(), (analytics.AnalyticsTracker) this.y.get(), this.K4(), this.l5(), this.H3(), (app.core.FeatureFlags) this.x.get(), (app.core.CrashlyticsLogger) this.g.get(), this.L3(), (app.bonus.WidgetListRepository) this.R.get(), (app.bonus.BonusesBalanceStore) this.M.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes a fresh t3 and the FlagHolder view of R0.
         */
        @Override
        public RestoredNotificationsPresenter restoredNotificationsPresenter() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications.RestoredNotificationsPresenter(this.t3(), (app.feed.FlagHolder) this.R0.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes a fresh a5 and m4; O, n0 and R are shared.
         */
        @Override
        public PaymentGooglePresenter paymentGooglePresenter() {
            return new PaymentGooglePresenter(this.a5(), (analytics.AnalyticsTracker) this.y.get(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this.R.get(), this.m4(), (navigation.Navigator) this.l0.get());
        }



        /**
         * Takes sixteen arguments, with H5, O3, N4, I4 and U4 built fresh; F0, T, M and d are
         * shared.
         */
        @Override
        public TaxesPagerPresenter taxesPagerPresenter() {
            return new TaxesPagerPresenter(this.context, (app.format.AmountFormatter) this.t.get(), (app.core.FeatureFlags) this.x.get(), (app.common.FlavorProvider) this.j.get(), this.H5(), (analytics.AnalyticsTracker) this.y.get(), (app.bonus.WidgetListRepository) this.R.get(), this.O3(), this.N4(), this.I4(), this.U4(), (documents.GetVisibleTaxDocumentUseCase) this.F0.get(), (ru.syredex.android.common.managers.review.PlayReviewManager) this.T.get(), (com.squareup.moshi.Moshi) this.d.get(), (app.bonus.BonusesBalanceStore) this.M.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes a fresh s4, whose PrepayInteractor holds its own y4 and t4.
         */
        @Override
        public PrepayWebPresenter prepayWebPresenter() {
            return new PrepayWebPresenter(this.context, notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (analytics.AnalyticsTracker) this.y.get(), this.s4(), (navigation.Navigator) this.l0.get());
        }



        @Override
        public AboutTaxesPresenter aboutTaxesPresenter() {
            return new AboutTaxesPresenter((analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes a fresh L4 and NotificationModel; e and j supply the preferences and flavor.
         */
        @Override
        public RegistrationPresenter registrationPresenter() {
            return new RegistrationPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.core.FeatureFlags) this.x.get(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (app.core.PreferencesManager) this.e.get(), (app.common.FlavorProvider) this.j.get(), this.L4(), (analytics.AnalyticsTracker) this.y.get(), (navigation.Navigator) this.l0.get());
        }



        /**
         * Takes thirteen arguments. It reads Q0 as app.update2.PrepayLifecycle and u0 as
         * app.playservices.Availability, and builds f3, O5, P5 and V4 fresh.
         */
        @Override
        public MainActivityPresenter mainActivityPresenter() {
            return new MainActivityPresenter(this.context, (analytics.AnalyticsTracker) this.y.get(), (app.update2.PrepayLifecycle) this.Q0.get(), (app.core.FeatureFlags) this.x.get(), (app.common.FlavorProvider) this.j.get(), this.f3(), (app.core.PreferencesManager) this.e.get(), (PaymentTypesModel) this.paymentTypesModelProvider.get(), this.O5(), this.P5(), this.V4(), (app.playservices.Availability) this.u0.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Reads Z0 as gasstation.FiltersManager and p as app.carbox.MapState, the same objects the
         * gas-station map presenters get.
         */
        @Override
        public QuizPresenter quizPresenter() {
            return new QuizPresenter((app.format.AmountFormatter) this.t.get(), (analytics.AnalyticsTracker) this.y.get(), (gasstation.FiltersManager) this.Z0.get(), (app.carbox.MapState) this.p.get());
        }



        /**
         * Returns e's memoized PreferencesManager.
         */
        @Override
        public app.core.PreferencesManager preferences() {
            return (app.core.PreferencesManager) this.e.get();
        }



        /**
         * Takes a fresh G4 and f5.
         */
        @Override
        public SettingsAutoPaymentRegistrationPresenter settingsAutoPaymentRegistrationPresenter() {
            return new SettingsAutoPaymentRegistrationPresenter(this.context, (analytics.AnalyticsTracker) this.y.get(), this.G4(), this.f5());
        }



        /**
         * Reads the UserInfoRepository in h directly rather than through K4.
         */
        @Override
        public HelpPresenter helpPresenter() {
            return new HelpPresenter(this.context, (app.core.UserInfoRepository) this.h.get(), (analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), (app.format.AmountFormatter) this.t.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public AddGrzPresenter addGrzPresenter() {
            return new AddGrzPresenter((Resources) this.resourcesProvider.get(), (app.core.FeatureFlags) this.x.get(), (analytics.AnalyticsTracker) this.y.get(), (app.format.AmountFormatter) this.t.get(), (navigation.Navigator) this.l0.get());
        }



        /**
         * Returns m's memoized registrar. Its first get() builds a new PushTokenProvider inline,
         * held only by this registrar.
         */
        @Override
        public ru.syredex.android.common.notification.PushTokenRegistrar pushTokenRegistrar() {
            return (ru.syredex.android.common.notification.PushTokenRegistrar) this.m.get();
        }



        @Override
        public CommunalPresenter communalPresenter() {
            return new CommunalPresenter((Resources) this.resourcesProvider.get(), (analytics.AnalyticsTracker) this.y.get(), (navigation.Navigator) this.l0.get());
        }



        @Override
        public UserTransferPresenter userTransferPresenter() {
            return new UserTransferPresenter((app.format.AmountFormatter) this.t.get(), (navigation.Navigator) this.l0.get());
        }



        /**
         * Takes a fresh k3, e4 and C5.
         */
        @Override
        public ProfileOrganizationPresenter profileOrganizationPresenter() {
            return new ProfileOrganizationPresenter(this.context, this.k3(), this.e4(), this.C5(), (app.core.FeatureFlags) this.x.get(), (analytics.AnalyticsTracker) this.y.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public FuelingProcessPresenter fuelingProcessPresenter() {
            return new FuelingProcessPresenter((app.format.AmountFormatter) this.t.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Reads W0 as location.DiskStorage, the same storage that X0 wraps.
         */
        @Override
        public GeoLocationPermissionPresenter geoLocationPermissionPresenter() {
            return new GeoLocationPermissionPresenter((location.DiskStorage) this.W0.get());
        }



        /**
         * Takes a fresh s5 with the shared PlayReviewManager in T.
         */
        @Override
        public ReviewBottomDialogPresenter reviewBottomDialogPresenter() {
            return new ReviewBottomDialogPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.s5(), (analytics.AnalyticsTracker) this.y.get(), (Resources) this.resourcesProvider.get(), (ru.syredex.android.common.managers.review.PlayReviewManager) this.T.get(), (app.core.CrashlyticsLogger) this.g.get());
        }



        /**
         * Reads h directly and also gets fresh l5 and m5, which are built on it.
         */
        @Override
        public ContactFormPresenter contactFormPresenter() {
            return new ContactFormPresenter((Resources) this.resourcesProvider.get(), (analytics.AnalyticsTracker) this.y.get(), (app.common.FlavorProvider) this.j.get(), (app.core.UserInfoRepository) this.h.get(), this.l5(), this.m5(), (app.bonus.WidgetListRepository) this.R.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Returns the memoized Database. The first call triggers provideDatabase with d's Moshi
         * and e's preferences.
         */
        @Override
        public Database database() {
            return (Database) this.databaseProvider.get();
        }



        @Override
        public SettingsPresenter settingsPresenter() {
            return new SettingsPresenter((ru.syredex.android.common.notification.PushNotifier) this.v.get(), notificationModel(), (app.common.FlavorProvider) this.j.get(), (app.core.FeatureFlags) this.x.get(), (analytics.AnalyticsTracker) this.y.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Four fresh helpers: Q3, v3, j3 and Z2.
         */
        @Override
        public ProfileDlPresenter profileDlPresenter() {
            return new ProfileDlPresenter(this.Q3(), this.v3(), this.j3(), this.Z2(), (app.core.FeatureFlags) this.x.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public WebviewFilesPresenter webviewFilesPresenter() {
            return new WebviewFilesPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.storage.UriDownloader) this.E0.get());
        }



        /**
         * Receives the ApiService and Database directly rather than through a use case.
         */
        @Override
        public MoveToPaidTaxPresenter moveToPaidTaxPresenter() {
            return new MoveToPaidTaxPresenter((api2.ApiService) this.l.get(), (Database) this.databaseProvider.get(), (analytics.AnalyticsTracker) this.y.get(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.format.AmountFormatter) this.t.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Returns q's value cast to navigation.RouterHolder. r built its Router from this same
         * object.
         */
        @Override
        public navigation.RouterHolder navigatorHolder() {
            return (navigation.RouterHolder) this.q.get();
        }



        @Override
        public MeldetroCheckPaymentPresenter meldetroCheckPaymentPresenter() {
            return new MeldetroCheckPaymentPresenter((app.format.AmountFormatter) this.t.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        @Override
        public NativePaymentInfoPresenter nativePaymentInfoPresenter() {
            return new NativePaymentInfoPresenter();
        }



        /**
         * Takes eleven arguments, with E5, r3, N5, f4, b4 and Z2 built fresh.
         */
        @Override
        public ProfileTransportPresenter profileTransportPresenter() {
            return new ProfileTransportPresenter(this.context, this.E5(), this.r3(), this.N5(), this.f4(), this.b4(), (app.core.FeatureFlags) this.x.get(), (analytics.AnalyticsTracker) this.y.get(), this.Z2(), (app.bonus.WidgetListRepository) this.R.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public DocumentPresenter documentPresenter() {
            return new DocumentPresenter(this.R3(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes a fresh Y4 and X2; o0 is shared.
         */
        @Override
        public SecondRenbeLixPresenter secondRenbeLixPresenter() {
            return new SecondRenbeLixPresenter(this.context, this.Y4(), (app.common.TermsOfUseChecker) this.o0.get(), (analytics.AnalyticsTracker) this.y.get(), this.X2(), (app.format.AmountFormatter) this.t.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public AddPolicyFormCarPresenter addPolicyFormCarPresenter() {
            return new AddPolicyFormCarPresenter();
        }



        /**
         * Reads l0 as app.navigation.ScreenRouters and u0 as app.playservices.Availability.
         */
        @Override
        public RenbeLixQrScanPresenter renbeLixQrScanPresenter() {
            return new RenbeLixQrScanPresenter(this.Y4(), (analytics.AnalyticsTracker) this.y.get(), (app.navigation.ScreenRouters) this.l0.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.core.CrashlyticsLogger) this.g.get(), (app.playservices.Availability) this.u0.get());
        }



        /**
         * Takes a fresh i4, l3 and w3. t0 is passed directly and also inside l3 and w3.
         */
        @Override
        public GalmelorPolicyInfoPresenter galmelorPolicyInfoPresenter() {
            return new GalmelorPolicyInfoPresenter(this.context, (analytics.AnalyticsTracker) this.y.get(), this.i4(), this.l3(), this.w3(), (app.storage.CacheDirectories) this.t0.get());
        }



        /**
         * Takes a fresh J3, with p read as app.carbox.MapState.
         */
        @Override
        public AddBankCardOnboardingPresenter addBankCardOnboardingPresenter() {
            return new AddBankCardOnboardingPresenter(this.J3(), (app.format.AmountFormatter) this.t.get(), (app.carbox.MapState) this.p.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Returns the stored Context, the same object contextProvider yields.
         */
        @Override
        public Context context() {
            return this.context;
        }



        @Override
        public MeldetroCalculationPresenter meldetroCalculationPresenter() {
            // p is cast to app.carbox.CarBoxPreferences here and to app.carbox.MapState in other presenters, so its value must
            // satisfy both types.
            return new MeldetroCalculationPresenter((analytics.AnalyticsTracker) this.y.get(), (app.format.AmountFormatter) this.t.get(), (app.carbox.CarBoxPreferences) this.p.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes a fresh R4 and j5; R0 and n0 are shared.
         */
        @Override
        public GalmelorInfoPresenter galmelorInfoPresenter() {
            return new GalmelorInfoPresenter(this.R4(), this.j5(), (app.feed.FlagHolder) this.R0.get(), (app.profile4.FinePreloader) this.n0.get(), (analytics.AnalyticsTracker) this.y.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes a fresh g4 and W2, with nothing shared.
         */
        @Override
        public AttachStsToOrganizationPresenter attachStsToOrganizationPresenter() {
            return new AttachStsToOrganizationPresenter(this.g4(), this.W2());
        }



        /**
         * Takes a fresh L2 and Z3; L2 carries its own ProfileDocumentRepository.
         */
        @Override
        public ZenroTixPresenter zenroTixPresenter() {
            return new ZenroTixPresenter((app.format.AmountFormatter) this.t.get(), (app.profile4.TaxPreloadRepository) this.O.get(), this.L2(), (app.bonus.WidgetListRepository) this.R.get(), this.Z3(), (analytics.AnalyticsTracker) this.y.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public TransportBottomMenuPresenter transportBottomMenuPresenter() {
            return new TransportBottomMenuPresenter(this.W2());
        }



        /**
         * Takes a fresh a5 and L3 with the shared R and M, like paymentSuccessPresenter.
         */
        @Override
        public QuaveTroPresenter quaveTroPresenter() {
            return new QuaveTroPresenter((Resources) this.resourcesProvider.get(), this.a5(), (analytics.AnalyticsTracker) this.y.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.L3(), (app.bonus.WidgetListRepository) this.R.get(), (app.bonus.BonusesBalanceStore) this.M.get());
        }



        /**
         * Returns R's memoized WidgetListRepository. Its first get() needs K, resourcesProvider
         * and M.
         */
        @Override
        public app.bonus.WidgetListRepository widgetListRepository() {
            return (app.bonus.WidgetListRepository) this.R.get();
        }



        @Override
        public DisableNotificationsPresenter disableNotificationsPresenter() {
            return new DisableNotificationsPresenter(this.t3(), (app.feed.FlagHolder) this.R0.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes a fresh a3 and X3.
         */
        @Override
        public GasStationColumnPresenter gasStationColumnPresenter() {
            return new GasStationColumnPresenter(this.a3(), this.X3(), (app.format.AmountFormatter) this.t.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Returns S's memoized preferences wrapper.
         */
        @Override
        public app.core.CyriDexPreferences cyriDexPreferences() {
            return (app.core.CyriDexPreferences) this.S.get();
        }



        /**
         * Takes a fresh q5; R and l0 are shared.
         */
        @Override
        public CommunalThanksPresenter communalThanksPresenter() {
            return new CommunalThanksPresenter(this.q5(), (app.bonus.WidgetListRepository) this.R.get(), (navigation.Navigator) this.l0.get());
        }



        @Override
        public PrepayContainerPresenter prepayContainerPresenter() {
            // i0 is cast to navigation.Navigator.PrepayNavigator. It is one of the inputs l0 is built from, and here it is
            // read from its own field.
            return new PrepayContainerPresenter((app.core.FeatureFlags) this.x.get(), (navigation.Navigator.PrepayNavigator) this.i0.get());
        }



        @Override
        public MeldetroPaymentWebviewPresenter meldetroPaymentWebviewPresenter() {
            // w is cast to mvp.coroutine.lifecycle.CoroutineDispatcherProvider here rather than mvp.coroutine.lifecycle.CoroutineDispatcherProvider, so the object w yields must implement
            // both types.
            return new MeldetroPaymentWebviewPresenter((analytics.AnalyticsTracker) this.y.get(), (app.format.AmountFormatter) this.t.get(), (app.carbox.MapState) this.p.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes a fresh N3; R and Resources are shared.
         */
        @Override
        public FullscreenStoryPresenter fullscreenStoryPresenter() {
            return new FullscreenStoryPresenter((analytics.AnalyticsTracker) this.y.get(), this.N3(), (app.bonus.WidgetListRepository) this.R.get(), (Resources) this.resourcesProvider.get());
        }



        /**
         * Takes the dispatcher, the logger, l0 as navigation.Navigator and the Moshi in d.
         */
        @Override
        public ActionHandlerPresenter actionHandlerPresenter() {
            return new ActionHandlerPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.core.CrashlyticsLogger) this.g.get(), (navigation.Navigator) this.l0.get(), (com.squareup.moshi.Moshi) this.d.get());
        }



        /**
         * Takes twenty-four positional arguments with twelve helpers built fresh. Among them, S3
         * and h4 each build further helpers: u4 with L4, and I2.
         */
        @Override
        public FeedPresenter feedPresenter() {
            return new FeedPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.context, (app.bonus.WidgetListRepository) this.R.get(), (app.profile4.FinePreloader) this.n0.get(), this.B3(), (Database) this.databaseProvider.get(), (com.squareup.moshi.Moshi) this.d.get(), this.M4(), this.t3(), this.I4(), this.U4(), (analytics.AnalyticsTracker) this.y.get(), (app.feed.FlagHolder) this.R0.get(), (app.core.FeatureFlags) this.x.get(), this.d3(), (ru.syredex.android.common.managers.review.PlayReviewManager) this.T.get(), this.R4(), this.D5(), this.J4(), this.S3(), this.n5(), (app.bonus.BonusesBalanceStore) this.M.get(), (app.format.AmountFormatter) this.t.get(), this.h4());
        }



        @Override
        public MapPresenter mapPresenter() {
            return new MapPresenter((analytics.AnalyticsTracker) this.y.get());
        }



        @Override
        public ChooseCarDialogPresenter chooseCarDialogPresenter() {
            return new ChooseCarDialogPresenter((analytics.AnalyticsTracker) this.y.get(), (Resources) this.resourcesProvider.get());
        }



        /**
         * Returns j's memoized FlavorProvider.
         */
        @Override
        public app.common.FlavorProvider flavorProvider() {
            return (app.common.FlavorProvider) this.j.get();
        }



        /**
         * Takes a fresh h3 and the shared holder in v0, like profileBankCardPresenter.
         */
        @Override
        public SelectPayMethodPresenter selectPayMethodPresenter() {
            return new SelectPayMethodPresenter(this.context, this.h3(), (app.menu.LongValueHolder) this.v0.get(), (app.core.FeatureFlags) this.x.get());
        }



        /**
         * Takes fifteen arguments. G5, H4 and T4 are fresh, while S, G, Y and F0 are shared.
         */
        @Override
        public TaxesListPresenter taxesListPresenter() {
            return new TaxesListPresenter(this.G5(), (analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), (app.core.ContextOffersRepository) this.E.get(), (app.profile4.TaxPreloadRepository) this.O.get(), this.H4(), this.T4(), (documents.GetVisibleTaxDocumentUseCase) this.F0.get(), (app.core.CyriDexPreferences) this.S.get(), (app.core.WidgetsCacheRepository) this.G.get(), (com.squareup.moshi.Moshi) this.d.get(), (navigation.Navigator) this.l0.get(), (app.core.SettingsRepository) this.Y.get(), (app.format.AmountFormatter) this.t.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public AboutTaxStatusPresenter aboutTaxStatusPresenter() {
            return new AboutTaxStatusPresenter(this.context, (analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get());
        }



        /**
         * Takes a fresh m3 and x3; w0 is the shared field validator.
         */
        @Override
        public ProfilePassportPresenter profilePassportPresenter() {
            return new ProfilePassportPresenter(this.m3(), this.x3(), (analytics.AnalyticsTracker) this.y.get(), (Database) this.databaseProvider.get(), (app.form.FieldValidator) this.w0.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Returns a new NotificationModel on every call over the shared ApiService and tracker.
         * Each presenter that calls it holds a separate model, none of which is the model inside
         * the notification processor.
         */
        @Override
        public NotificationModel notificationModel() {
            return new NotificationModel((api2.ApiService) this.l.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes fourteen arguments. e5 is fresh and builds StartupController's own five helpers;
         * K4, u4 and L4 are also fresh.
         */
        @Override
        public SplashPresenter splashPresenter() {
            return new SplashPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.context, this.e5(), this.K4(), (app.core.FeatureFlags) this.x.get(), (app.core.PreferencesManager) this.e.get(), (analytics.AnalyticsTracker) this.y.get(), (app.common.FlavorProvider) this.j.get(), (app.core.CrashlyticsLogger) this.g.get(), this.u4(), this.L4(), (app.format.AmountFormatter) this.t.get(), (app.config.ScreenConfigSource) this.M0.get(), (navigation.Navigator) this.l0.get());
        }



        @Override
        public WebViewAfterRegistrationPresenter webViewAfterRegistrationPresenter() {
            return new WebViewAfterRegistrationPresenter();
        }



        @Override
        public NdflkaLandingPresenter ndflkaLandingPresenter() {
            return new NdflkaLandingPresenter((Resources) this.resourcesProvider.get(), (analytics.AnalyticsTracker) this.y.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public ErrorDialogPresenter errorDialogPresenter() {
            return new ErrorDialogPresenter((analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes a fresh R5 and F5.
         */
        @Override
        public UserTransferProcessPresenter userTransferProcessPresenter() {
            return new UserTransferProcessPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.context, (analytics.AnalyticsTracker) this.y.get(), (app.core.PreferencesManager) this.e.get(), this.R5(), this.F5(), (app.bonus.WidgetListRepository) this.R.get(), (app.profile4.FinePreloader) this.n0.get(), (navigation.Navigator) this.l0.get());
        }



        @Override
        public SimplePopupPresenter simplePopupPresenter() {
            return new SimplePopupPresenter((analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes a fresh survey sender from sendCustomPopupSurveyResultUseCase.
         */
        @Override
        public CustomBottomDialogPresenter customBottomDialogPresenter() {
            return new CustomBottomDialogPresenter(this.context, (analytics.AnalyticsTracker) this.y.get(), this.sendCustomPopupSurveyResultUseCase());
        }



        /**
         * Three fresh Dc helpers: P3, I5 and J2.
         */
        @Override
        public ProfileDcPresenter profileDcPresenter() {
            return new ProfileDcPresenter(this.P3(), this.I5(), this.J2());
        }



        @Override
        public FuelTypesInfoPresenter fuelTypesInfoPresenter() {
            return new FuelTypesInfoPresenter((app.format.AmountFormatter) this.t.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        @Override
        public JalsaLioPresenter jalsaLioPresenter() {
            return new JalsaLioPresenter((app.format.AmountFormatter) this.t.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes a fresh o4 and J3.
         */
        @Override
        public MeldetroCardsPresenter meldetroCardsPresenter() {
            return new MeldetroCardsPresenter(this.o4(), this.J3(), (app.format.AmountFormatter) this.t.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes a fresh Z4; e is shared.
         */
        @Override
        public SelectSbpBankPresenter selectSbpBankPresenter() {
            return new SelectSbpBankPresenter((analytics.AnalyticsTracker) this.y.get(), this.Z4(), (app.core.PreferencesManager) this.e.get());
        }



        /**
         * Takes twelve arguments, drawn mostly from Q4's fields: X0 as geo.GeoLocationProvider,
         * Z0, a1, b1, and Z as app.network.PreferencesSource. A TimerUseCase and a
         * NotificationModel are created for it.
         */
        @Override
        public MeldetroMapPresenter meldetroMapPresenter() {
            return new MeldetroMapPresenter((app.format.AmountFormatter) this.t.get(), (analytics.AnalyticsTracker) this.y.get(), (geo.GeoLocationProvider) this.X0.get(), (gasstation.FiltersManager) this.Z0.get(), (gasstation.GasStationsNearbyUseCase) this.a1.get(), (app.geo.DistanceCalculator) this.b1.get(), (app.network.PreferencesSource) this.Z.get(), (app.carbox.MapState) this.p.get(), new app.meldetro.view.TimerUseCase(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (navigation.Navigator) this.l0.get());
        }



        /**
         * Reads the same Z0 filter repository as quizPresenter and gasStationsFilterPresenter.
         */
        @Override
        public FilterGasStationScreenPresenter filterGasStationScreenPresenter() {
            return new FilterGasStationScreenPresenter((gasstation.FiltersManager) this.Z0.get(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Returns O's memoized repository. The first call builds whichever of its sixteen inputs
         * do not exist yet.
         */
        @Override
        public app.profile4.TaxPreloadRepository taxPreloadRepository() {
            return (app.profile4.TaxPreloadRepository) this.O.get();
        }



        @Override
        public PhotoPagerPresenter photoPagerPresenter() {
            return new PhotoPagerPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (analytics.AnalyticsTracker) this.y.get(), (app.format.AmountFormatter) this.t.get(), (app.storage.UriDownloader) this.E0.get());
        }



        @Override
        public RenbeLixPagerPresenter renbeLixPagerPresenter() {
            return new RenbeLixPagerPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes a fresh p5 and K3.
         */
        @Override
        public MeldetroEmailFormPresenter meldetroEmailFormPresenter() {
            return new MeldetroEmailFormPresenter(this.p5(), this.K3(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes sixteen arguments. B3, a4 and O3 are fresh, H0 is the same BannerWidgetPresenter
         * that finesListPresenter receives, and l0 is read as app.navigation.ScreenRouters.
         */
        @Override
        public FinesPagerPresenter finesPagerPresenter() {
            return new FinesPagerPresenter(this.context, this.B3(), (analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), (app.core.UserInfoRepository) this.h.get(), this.a4(), this.O3(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this.R.get(), (ru.syredex.android.common.managers.review.PlayReviewManager) this.T.get(), (app.common.FlavorProvider) this.j.get(), (app.fines.loading.BannerWidgetPresenter) this.H0.get(), (app.bonus.BonusesBalanceStore) this.M.get(), (app.format.AmountFormatter) this.t.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (app.navigation.ScreenRouters) this.l0.get());
        }



        /**
         * Takes eleven arguments and reads K0 as PushIdsStore. K0's first get() builds
         * NotificationDataSync from fresh I0 and J0 outputs. A fresh F5 is also built here.
         */
        @Override
        public DeepLinkPresenter deepLinkPresenter() {
            return new DeepLinkPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.context, (app.format.AmountFormatter) this.t.get(), (app.core.UserInfoRepository) this.h.get(), (api2.ApiService) this.l.get(), (analytics.AnalyticsTracker) this.y.get(), (app.common.FlavorProvider) this.j.get(), (ru.syredex.android.common.notification.DeepLinkRouter) this.u.get(), this.F5(), (ru.syredex.android.common.notification.PushIdsStore) this.K0.get(), (app.config.ScreenConfigSource) this.M0.get());
        }



        /**
         * Takes sixteen arguments, with E4 and a NotificationModel built fresh. It reads l0 as
         * app.navigation.ScreenRouters.
         */
        @Override
        public TaxDetailsPresenter taxDetailsPresenter() {
            return new TaxDetailsPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (Database) this.databaseProvider.get(), (analytics.AnalyticsTracker) this.y.get(), (api2.ApiService) this.l.get(), (PaymentTypesModel) this.paymentTypesModelProvider.get(), (com.google.android.gms.wallet.PaymentsClient) this.W.get(), (app.core.FeatureFlags) this.x.get(), (app.common.GooglePayHelper) this.V.get(), (app.profile4.TaxPreloadRepository) this.O.get(), this.E4(), (app.core.CyriDexPreferences) this.S.get(), (app.core.WidgetsCacheRepository) this.G.get(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (app.navigation.ScreenRouters) this.l0.get(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Takes a fresh G3 and NotificationModel.
         */
        @Override
        public ProfileCommonDocumentPresenter profileCommonDocumentPresenter() {
            return new ProfileCommonDocumentPresenter(notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (app.bonus.WidgetListRepository) this.R.get(), this.G3(), (analytics.AnalyticsTracker) this.y.get(), (navigation.Navigator) this.l0.get());
        }



        /**
         * Takes a fresh P2 with its own ProfileDocumentRepository; w0 is shared.
         */
        @Override
        public AddPassportPresenter addPassportPresenter() {
            return new AddPassportPresenter(this.context, (app.form.FieldValidator) this.w0.get(), (analytics.AnalyticsTracker) this.y.get(), (app.profile4.TaxPreloadRepository) this.O.get(), (app.bonus.WidgetListRepository) this.R.get(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (app.common.TermsOfUseChecker) this.o0.get(), this.P2(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Takes a fresh D4 and t5; S is shared.
         */
        @Override
        public CyriDexPresenter cyriDexPresenter() {
            return new CyriDexPresenter((app.format.AmountFormatter) this.t.get(), (app.core.CyriDexPreferences) this.S.get(), (analytics.AnalyticsTracker) this.y.get(), this.D4(), this.t5(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Y4 and X2 are fresh; H's clock and s's CommonNavigator are shared with
         * addByUinPresenter.
         */
        @Override
        public RenbeLixPresenter renbeLixPresenter() {
            return new RenbeLixPresenter<>(this.Y4(), (app.common.TermsOfUseChecker) this.o0.get(), (analytics.AnalyticsTracker) this.y.get(), (app.common.ElapsedRealtimeClock) this.H.get(), (app.core.FeatureFlags) this.x.get(), (navigation.Navigator.CommonNavigator) this.s.get(), this.X2(), (app.format.AmountFormatter) this.t.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public AddCarOrPolicyPresenter addCarOrPolicyPresenter() {
            return new ru.syredex.android.galmelor.AddCarOrPolicyPresenter((analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes a fresh F4 and NotificationModel.
         */
        @Override
        public DalviLinPresenter dalviLinPresenter() {
            return new DalviLinPresenter((ru.syredex.android.common.notification.PushNotifier) this.v.get(), notificationModel(), (analytics.AnalyticsTracker) this.y.get(), this.F4());
        }



        @Override
        public GasStationsFilterPresenter gasStationsFilterPresenter() {
            return new GasStationsFilterPresenter((gasstation.FiltersManager) this.Z0.get(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Takes a fresh A3, where the sibling dialogs take t3.
         */
        @Override
        public DisabledNotificationsPresenter disabledNotificationsPresenter() {
            return new DisabledNotificationsPresenter(this.A3(), (app.feed.FlagHolder) this.R0.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes fifteen arguments. B3, A5 and w5 are fresh, and H0 is shared with
         * finesPagerPresenter.
         */
        @Override
        public FinesListPresenter finesListPresenter() {
            return new FinesListPresenter(this.context, (Resources) this.resourcesProvider.get(), this.B3(), (PaymentTypesModel) this.paymentTypesModelProvider.get(), (app.profile4.FinePreloader) this.n0.get(), (app.bonus.WidgetListRepository) this.R.get(), (analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), (app.core.PreferencesManager) this.e.get(), this.A5(), this.w5(), (app.fines.loading.BannerWidgetPresenter) this.H0.get(), (navigation.Navigator) this.l0.get(), (app.format.AmountFormatter) this.t.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public CalendarPresenter calendarPresenter() {
            return new CalendarPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public FuelingCancelPresenter fuelingCancelPresenter() {
            return new FuelingCancelPresenter((analytics.AnalyticsTracker) this.y.get(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Returns l0's memoized RouterNavigators as navigation.Navigator. Its first get() builds r
         * and the seven navigators.
         */
        @Override
        public navigation.Navigator navigator() {
            return (navigation.Navigator) this.l0.get();
        }



        @Override
        public NdflkaSignInPresenter ndflkaSignInPresenter() {
            return new NdflkaSignInPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes a fresh j5, with R0 as FlagHolder.
         */
        @Override
        public RestoredCarPresenter restoredCarPresenter() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.restoredcar.RestoredCarPresenter(this.j5(), (app.feed.FlagHolder) this.R0.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes a fresh o4, g3 and y4, with c1 read as app.apps.PackagesProvider.
         */
        @Override
        public MeldetroPaymentTypePresenter meldetroPaymentTypePresenter() {
            return new MeldetroPaymentTypePresenter((app.format.AmountFormatter) this.t.get(), this.o4(), this.g3(), this.y4(), (app.apps.PackagesProvider) this.c1.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * Takes nine arguments; the NotificationModel is fresh and the rest are shared.
         */
        @Override
        public AddTaxDocsPresenter addTaxDocsPresenter() {
            return new AddTaxDocsPresenter(this.context, (analytics.AnalyticsTracker) this.y.get(), (app.common.TermsOfUseChecker) this.o0.get(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (app.core.PreferencesManager) this.e.get(), (app.core.FeatureFlags) this.x.get(), (app.common.FlavorProvider) this.j.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public BeforePaymentInfoPresenter beforePaymentInfoPresenter() {
            return new BeforePaymentInfoPresenter((analytics.AnalyticsTracker) this.y.get());
        }



        @Override
        public TaxesWelcomeTabPresenter taxesWelcomeTabPresenter() {
            // e0 is cast to the nested type navigation.Navigator.TaxesNavigator; it is also one of the inputs to l0.
            return new TaxesWelcomeTabPresenter((analytics.AnalyticsTracker) this.y.get(), (navigation.Navigator.TaxesNavigator) this.e0.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * Same construction as notEnoughDataPresenter, with its own O4.
         */
        @Override
        public IncorrectDataPresenter incorrectDataPresenter() {
            return new IncorrectDataPresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), (analytics.AnalyticsTracker) this.y.get(), this.O4(), (app.format.AmountFormatter) this.t.get());
        }



        @Override
        public TrustedWebViewPresenter trustedWebViewPresenter() {
            return new TrustedWebViewPresenter(notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), (analytics.AnalyticsTracker) this.y.get());
        }



        /**
         * M's bonus store is the one the other payment presenters also hold.
         */
        @Override
        public PaymentErrorPresenter paymentErrorPresenter() {
            return new PaymentErrorPresenter((analytics.AnalyticsTracker) this.y.get(), (app.core.FeatureFlags) this.x.get(), (app.bonus.BonusesBalanceStore) this.M.get(), (app.format.AmountFormatter) this.t.get(), (navigation.Navigator) this.l0.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        @Override
        public FullscreenWebViewPresenter fullscreenWebViewPresenter() {
            return new FullscreenWebViewPresenter((analytics.AnalyticsTracker) this.y.get(), notificationModel(), (ru.syredex.android.common.notification.PushNotifier) this.v.get());
        }



        /**
         * Takes fourteen arguments. X4, I2, F5, x4 and a NotificationModel are fresh, with x4
         * adding its own PushTokenProvider and SbpBanksRepository. T0 is read as
         * app.calendar.CalendarRepository.
         */
        @Override
        public WebViewFeaturePresenter webViewFeaturePresenter() {
            return new WebViewFeaturePresenter((mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.X4(), this.I2(), (analytics.AnalyticsTracker) this.y.get(), (app.profile4.FinePreloader) this.n0.get(), (app.profile4.TaxPreloadRepository) this.O.get(), this.F5(), this.x4(), (ru.syredex.android.common.notification.PushNotifier) this.v.get(), notificationModel(), (app.calendar.CalendarRepository) this.T0.get(), (com.squareup.moshi.Moshi) this.d.get(), (navigation.Navigator) this.l0.get(), (app.core.CrashlyticsLogger) this.g.get());
        }



        /**
         * Takes seven arguments. Apart from this.context and analytics, all are built fresh: n3,
         * Q5, q4, a4 and o3.
         */
        @Override
        public PolicyEditingPresenter policyEditingPresenter() {
            return new PolicyEditingPresenter(this.context, this.n3(), this.Q5(), this.q4(), (analytics.AnalyticsTracker) this.y.get(), this.a4(), this.o3());
        }



        /**
         * Takes a fresh M2 and i5; r0 is shared.
         */
        @Override
        public AddStsRemindBottomPresenter addStsRemindBottomPresenter() {
            return new AddStsRemindBottomPresenter(this.context, (app.profile.fines.TransferStateHolder) this.r0.get(), (analytics.AnalyticsTracker) this.y.get(), (app.core.PreferencesManager) this.e.get(), this.M2(), this.i5());
        }



        /**
         * Takes the same inputs as renbeLixPresenter but in a different order, so argument
         * positions must follow each constructor separately.
         */
        @Override
        public AddByUinPresenter addByUinPresenter() {
            return new AddByUinPresenter(this.Y4(), (app.common.TermsOfUseChecker) this.o0.get(), (analytics.AnalyticsTracker) this.y.get(), (app.common.ElapsedRealtimeClock) this.H.get(), (app.core.FeatureFlags) this.x.get(), (navigation.Navigator.CommonNavigator) this.s.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get(), this.X2(), (app.format.AmountFormatter) this.t.get());
        }



        /**
         * Takes a fresh W4, which holds its own U3.
         */
        @Override
        public MoveToPaidPresenter moveToPaidPresenter() {
            return new MoveToPaidPresenter((analytics.AnalyticsTracker) this.y.get(), this.W4());
        }



        /**
         * Takes a fresh Y3; X0 and b1 are shared with meldetroMapPresenter.
         */
        @Override
        public FuelTypePresenter fuelTypePresenter() {
            return new FuelTypePresenter((analytics.AnalyticsTracker) this.y.get(), (app.format.AmountFormatter) this.t.get(), this.Y3(), (geo.GeoLocationProvider) this.X0.get(), (app.geo.DistanceCalculator) this.b1.get());
        }



        /**
         * Takes a fresh l5.
         */
        @Override
        public CollectEmailPresenter collectEmailPresenter() {
            return new CollectEmailPresenter((Resources) this.resourcesProvider.get(), this.l5(), (analytics.AnalyticsTracker) this.y.get(), (mvp.coroutine.lifecycle.CoroutineDispatcherProvider2) this.w.get());
        }



        /**
         * A new NotificationHelper on each call over this.context and the PushNotifier. It is a
         * different class from the app.notifications helper held in C0.
         */
        @Override
        public ru.syredex.android.common.notification.NotificationHelper notificationHelper() {
            return new ru.syredex.android.common.notification.NotificationHelper(this.context, (ru.syredex.android.common.notification.PushNotifier) this.v.get());
        }



        /**
         * Collects the context and creates one ComponentImpl per build() call. Each component gets its
         * own app.di.AppModule and its own provider fields, so values held in one component are never shared
         * with another one built later.
         */
        private static final class Builder implements AppComponent.Factory {
            /**
             * Holds the last value passed to context().
             */
            private Context context;

            /**
             * this.context is set only in context(), so it must be called first. Otherwise build() hands a null
             * field to Preconditions.checkBuilderRequirement and then to the new component.
             */
            @Override
            public AppComponent build() {
                // Throws before any component exists when context() was never called, so a missing
                // context fails at build time rather than at the first provider call.
                dagger.internal.Preconditions.checkBuilderRequirement(this.context, Context.class);
                // A new AppModule per component, so no module state crosses from one component to
                // another.
                return new ComponentImpl(new app.di.AppModule(), this.context);
            }



            /**
             * Returns this so the call can chain into build(). A second call replaces the stored
             * context.
             */
            @Override
            public Builder context(Context contextParam) {
                // checkNotNull rejects a null Context here, before it is stored.
                this.context = dagger.internal.Preconditions.checkNotNull(contextParam);
                return this;
            }
        }
    }
}
