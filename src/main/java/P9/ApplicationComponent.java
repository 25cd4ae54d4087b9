package P9;

import Fa.N_2;
import Fa.O_2;
import Fa.P_2;
import Fa.Q_2;
import Fa.t_2;
import Fa.u_2;
import Fa.w_2;
import Fa.x_2;

import Gb.d0_2;
import Gb.e0_2;
import Gb.f0_2;

import Y9.s_2;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import app.navigation.v_2;
import app.navigation.z_2;

import app.profile.fines.C_2;
import app.profile.fines.S_2;
import app.profile.fines.Z_2;

import app.menu.E_2;

import app.notifications.F_2;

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
import ru.syredex.android.main.usecases.SendCustomPopupSurveyResultUseCase;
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

import app.fines.tabs.y_2;

public abstract class ApplicationComponent {
    /**
     * Each call returns a new builder, so separate callers never share builder state.
     */
    public static a_2.a_3 a() {
        return new ComponentImpl.Builder();
    }

    /**
     * Implements a_2 by keeping one provider field per shared binding and building everything else
     * on demand. Accessors that only call get() on a field expose a value held by the component.
     * Accessors that use new return a fresh object on every call.
     */
    private static final class ComponentImpl implements a_2 {
        private final Context context;

        private final ComponentImpl componentImpl = this;

        /**
         * Every provider field is declared as o6.e_2, and its value is cast at each get(). A cast
         * that does not match what the factory produces throws ClassCastException only when that
         * accessor runs, not when the component is built.
         */
        private o6.e_2 contextProvider;

        /**
         * Several short field names, such as d, e, l, m, r, w and y, match accessor method names
         * in this class. A Java field and a method with the same name are separate members, so an
         * accessor named after a field need not return that field.
         */
        private o6.e_2 d;

        private o6.e_2 e;

        private o6.e_2 databaseProvider;

        private o6.e_2 g;

        private o6.e_2 h;

        private o6.e_2 i;

        private o6.e_2 j;

        private o6.e_2 k;

        private o6.e_2 l;

        private o6.e_2 m;

        private o6.e_2 picassoProvider;

        private o6.e_2 activityCallbacksProvider;

        private o6.e_2 p;

        private o6.e_2 q;

        private o6.e_2 r;

        private o6.e_2 s;

        private o6.e_2 t;

        private o6.e_2 u;

        private o6.e_2 v;

        private o6.e_2 w;

        private o6.e_2 x;

        private o6.e_2 y;

        private o6.e_2 z;

        private o6.e_2 A;

        private o6.e_2 B;

        private o6.e_2 C;

        private o6.e_2 paymentTypesModelProvider;

        private o6.e_2 E;

        private o6.e_2 F;

        private o6.e_2 G;

        private o6.e_2 H;

        private o6.e_2 I;

        private o6.e_2 J;

        private o6.e_2 K;

        private o6.e_2 L;

        private o6.e_2 M;

        private o6.e_2 N;

        private o6.e_2 O;

        private o6.e_2 notificationProcessorProvider;

        private o6.e_2 resourcesProvider;

        private o6.e_2 R;

        private o6.e_2 S;

        private o6.e_2 T;

        private o6.e_2 U;

        private o6.e_2 V;

        private o6.e_2 W;

        private o6.e_2 X;

        private o6.e_2 Y;

        private o6.e_2 Z;

        private o6.e_2 a0;

        private o6.e_2 b0;

        private o6.e_2 c0;

        private o6.e_2 d0;

        private o6.e_2 e0;

        private o6.e_2 f0;

        private o6.e_2 g0;

        private o6.e_2 h0;

        private o6.e_2 i0;

        private o6.e_2 j0;

        private o6.e_2 k0;

        private o6.e_2 l0;

        private o6.e_2 m0;

        private o6.e_2 n0;

        private o6.e_2 o0;

        private o6.e_2 p0;

        private o6.e_2 q0;

        private o6.e_2 r0;

        private o6.e_2 s0;

        private o6.e_2 t0;

        private o6.e_2 u0;

        private o6.e_2 v0;

        private o6.e_2 w0;

        private o6.e_2 x0;

        private o6.e_2 y0;

        private o6.e_2 z0;

        private o6.e_2 A0;

        private o6.e_2 B0;

        private o6.e_2 C0;

        private o6.e_2 D0;

        private o6.e_2 E0;

        private o6.e_2 F0;

        private o6.e_2 G0;

        private o6.e_2 H0;

        private o6.e_2 I0;

        private o6.e_2 J0;

        private o6.e_2 K0;

        private o6.e_2 L0;

        private o6.e_2 M0;

        private o6.e_2 N0;

        private o6.e_2 O0;

        private o6.e_2 P0;

        private o6.e_2 Q0;

        private o6.e_2 R0;

        private o6.e_2 S0;

        private o6.e_2 T0;

        private o6.e_2 U0;

        private o6.e_2 V0;

        private o6.e_2 W0;

        private o6.e_2 X0;

        private o6.e_2 Y0;

        private o6.e_2 Z0;

        private o6.e_2 a1;

        private o6.e_2 b1;

        private o6.e_2 c1;

        private o6.e_2 d1;

        private o6.e_2 e1;

        private o6.e_2 f1;

        /**
         * Stores the context, then fills the provider fields in two passes. P4 must run before Q4,
         * because Q4 reads l, p, w, d, g, Z, M0 and contextProvider, all of which P4 assigns.
         * Swapping the calls would hand null fields to every factory in Q4.
         */
        private ComponentImpl(P9.b_2 providerMain, Context contextParam) {

            this.context = contextParam;
            P4(providerMain, contextParam);
            Q4(providerMain, contextParam);

        }



        /**
         * Each private helper from here on creates a new object on every call. Only values fetched
         * through a field's get() can be shared between calls, so two presenters that call the
         * same helper never hold the same helper instance.
         */
        private ib.f_2 A3() {
            return new ib.f_2((ga.b_2) this.l.get());
        }



        private Kd.m_2 A4() {
            return new Kd.m_2((Database) this.databaseProvider.get());
        }



        private Kb.n_2 A5() {
            return new Kb.n_2((Database) this.databaseProvider.get());
        }



        private ib.n_2 B4() {
            return new ib.n_2((Oa.a_2) this.M0.get(), this.I2());
        }



        private od.g_2 B5() {
            return new od.g_2((Database) this.databaseProvider.get(), (Cc.a_2) this.q0.get(), (m9.f_2) this.w.get());
        }



        private xc.b_2 C3() {
            return new xc.b_2((ga.b_2) this.l.get(), (j9.e_2) this.B.get());
        }



        private dc.d_2 C4() {
            return new dc.d_2((Database) this.databaseProvider.get());
        }



        private Ld.i_2 C5() {
            return new Ld.i_2((Database) this.databaseProvider.get());
        }



        private ru.syredex.android.prepay.usecase.a_2 D3() {
            return new ru.syredex.android.prepay.usecase.a_2((ga.b_2) this.l.get());
        }



        private bf.a_2 D4() {
            return new bf.a_2((ga.b_2) this.l.get());
        }



        private Md.e_2 D5() {
            return new Md.e_2((Database) this.databaseProvider.get());
        }



        private Hd.b_2 E3() {
            return new Hd.b_2((ga.b_2) this.l.get());
        }



        private Ue.a_2 E4() {
            return new Ue.a_2((Database) this.databaseProvider.get(), (Y9.c_2) this.g.get(), (t_2) this.j.get());
        }



        private Ld.l_2 E5() {
            return new Ld.l_2(this.context, (Database) this.databaseProvider.get(), (Cc.a_2) this.q0.get());
        }



        private ru.syredex.android.prepay.usecase.b_2 F3() {
            return new ru.syredex.android.prepay.usecase.b_2((ga.b_2) this.l.get());
        }



        private gd.e_2 F4() {
            return new gd.e_2((Database) this.databaseProvider.get());
        }



        private Dc.b_2 G3() {
            return new Dc.b_2((Cc.a_2) this.q0.get());
        }



        private xd.d_2 G4() {
            return new xd.d_2((Database) this.databaseProvider.get(), (m9.f_2) this.w.get());
        }



        private Ye.e_2 G5() {
            return new Ye.e_2((Database) this.databaseProvider.get(), (Y9.k_2) this.e.get(), (m9.f_2) this.w.get());
        }



        private p8.e_2 H3() {
            return new p8.e_2((ga.a_2) this.d0.get(), (Z9.b_2) this.y.get());
        }



        private dc.e_2 H4() {
            return new dc.e_2((Database) this.databaseProvider.get());
        }



        private mf.q_2 H5() {
            return new mf.q_2((Database) this.databaseProvider.get(), (ja.e_2) this.O.get());
        }



        private Pb.a_2 I2() {
            return new Pb.a_2((Y9.r_2) this.h.get());
        }



        private ib.i_2 I3() {
            return new ib.i_2((ga.b_2) this.l.get());
        }



        private dc.f_2 I4() {
            return new dc.f_2((Database) this.databaseProvider.get());
        }



        private sd.f_2 I5() {
            return new sd.f_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private sd.b_2 J2() {
            return new sd.b_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private Z8.h_2 J3() {
            return new Z8.h_2((ga.b_2) this.l.get());
        }



        private we.a_2 J4() {
            return new we.a_2((ga.b_2) this.l.get(), (cc.a_2) this.O0.get());
        }



        private ld.d_2 K2() {
            return new ld.d_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), this.c4(), (m9.f_2) this.w.get());
        }



        private y8.h_2 K3() {
            return new y8.h_2((ga.b_2) this.l.get());
        }



        private xd.e_2 K4() {
            return new xd.e_2((Y9.r_2) this.h.get());
        }



        private Dd.f_2 K5() {
            return new Dd.f_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private ru.syredex.android.taxes.add.inn.a_2 L2() {
            return new ru.syredex.android.taxes.add.inn.a_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), this.c4());
        }



        private uc.b_2 L3() {
            return new uc.b_2((ga.b_2) this.l.get());
        }



        private Od.a_2 L4() {
            return new Od.a_2((ga.b_2) this.l.get());
        }



        private fe.j_2 M2() {
            return new fe.j_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private fe.p_2 M3() {
            return new fe.p_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (m9.f_2) this.w.get());
        }



        private ib.q_2 M4() {
            return new ib.q_2((ga.b_2) this.l.get(), (D4.t_2) this.d.get(), (Database) this.databaseProvider.get());
        }



        private Kd.r_2 M5() {
            return new Kd.r_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (ja.a_2) this.n0.get());
        }



        private be.e_2 N2() {
            return new be.e_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), this.W2(), (m9.f_2) this.w.get());
        }



        private ue.k_2 N3() {
            return new ue.k_2((ga.b_2) this.l.get());
        }



        private nf.c_2 N4() {
            return new nf.c_2((ga.b_2) this.l.get());
        }



        private Ld.q_2 N5() {
            return new Ld.q_2((V9.b_2) this.t0.get(), (ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (ja.a_2) this.n0
                    .get());
        }



        private ru.syredex.android.galmelor.policy.add.a_2 O2() {
            return new ru.syredex.android.galmelor.policy.add.a_2((ga.b_2) this.l.get());
        }



        private dc.a_2 O3() {
            return new dc.a_2((ga.b_2) this.l.get(), (Y9.k_2) this.e.get(), (D4.t_2) this.d.get(), (m9.f_2) this
                    .w.get());
        }



        private wa.j_2 O4() {
            return new wa.j_2((ga.b_2) this.l.get());
        }



        private dc.p_2 O5() {
            return new dc.p_2((ga.b_2) this.l.get(), (Y9.r_2) this.h.get());
        }



        private De.a_2 P2() {
            return new De.a_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), this.c4());
        }



        private sd.d_2 P3() {
            return new sd.d_2((Database) this.databaseProvider.get());
        }



        /**
         * Assigns the provider fields in dependency order. Each factory call reads only fields set
         * on an earlier line, so moving an assignment above one of its inputs passes null for that
         * input. Fields assigned without o6.a_2.a, other than contextProvider, are only passed on
         * to other factories here, and nothing in this class calls get() on them.
         */
        private void P4(P9.b_2 providerMain, Context contextParam) {
            // Factories that need the context get this field. Helpers and presenters that take a
            // Context directly use the context field instead. Both wrap the same contextParam.
            this.contextProvider = o6.c_2.a(contextParam);
            this.d = o6.a_2.a(k_2.a(providerMain));
            this.e = o6.a_2.a(Y9.l_2.a(this.contextProvider));
            // Needs contextProvider, d and e, so it cannot move above them. h, k and many later
            // bindings take databaseProvider in turn.
            this.databaseProvider = o6.a_2.a(g_2.a(providerMain, this.contextProvider, this.d, this.e));
            this.g = o6.a_2.a(Y9.d_2.a());
            // Takes databaseProvider and g. i, and through i also k and l, depend on it.
            this.h = o6.a_2.a(s_2.a(this.databaseProvider, this.g));
            this.i = o6.a_2.a(i_2.a(providerMain, this.contextProvider, this.h));
            this.j = o6.a_2.a(u_2.a());
            // Needs i, databaseProvider, d and j, so j must stay above it. The chain h, then i,
            // then k, then l fixes the order of the next lines.
            this.k = o6.a_2.a(h_2.a(providerMain, this.i, this.databaseProvider, this.d, this.j));
            // l is the most widely read binding. Nearly every helper and presenter below casts its
            // get() result to ga.b_2, so it must be assigned before m and before every later
            // factory that takes it.
            this.l = o6.a_2.a(d_2.a(providerMain, this.k, this.d));
            // ma.e_2.a() is called inline as an argument, so its result is reachable only through
            // m. The b1() accessor returns m's value, not the field b1.
            this.m = o6.a_2.a(F_2.a(this.contextProvider, this.l, this.h, ma.e_2.a(), this.e));
            this.picassoProvider = o6.a_2.a(m_2.a(providerMain, this.contextProvider, this.k, this.g));
            this.activityCallbacksProvider = o6.a_2.a(Ub.d_2.a());
            this.p = o6.a_2.a(c9.c_2.a(this.contextProvider, this.d));
            // q feeds r, and r is the single source for s, e0, f0 through k0, and l0. e2() also
            // returns q itself, cast to w1.d_2.
            this.q = o6.a_2.a(e_2.a(providerMain));
            this.r = o6.a_2.a(f_2.a(providerMain, this.q));
            this.s = o6.a_2.a(da.c_2.a(this.r));
            this.t = o6.a_2.a(qa.c_2.a(this.contextProvider));
            // Needs j, activityCallbacksProvider, p, s and t, so all five must be assigned above
            // it. v and notificationProcessorProvider both take u afterwards.
            this.u = o6.a_2.a(la.b_2.a(this.contextProvider, this.j, this.activityCallbacksProvider, this.p, this.s, this.t));
            this.v = o6.a_2.a(la.t_2.a(this.contextProvider, this.picassoProvider, this.u));
            // w has no inputs but is read almost everywhere below. Its value is cast to m9.f_2 in
            // most places and to m9.b_2 in k1, so whatever it yields must be assignable to both
            // types.
            this.w = o6.a_2.a(m9.c_2.a());
            this.x = o6.a_2.a(Y9.f_2.a(this.w, this.e));
            // Built from l, d, e and x, which must all precede it. Almost every presenter casts
            // its value to Z9.b_2.
            this.y = o6.a_2.a(Z9.c_2.a(this.contextProvider, this.l, this.d, this.e, this.x));
            this.z = la.j_2.a(this.l, this.y);
            this.A = Md.i_2.a(this.l, this.databaseProvider, this.h);
            this.B = o6.a_2.a(j_2.a(providerMain));
            this.C = ja.d_2.a(this.l);
            this.paymentTypesModelProvider = o6.a_2.a(mc.h_2.a(this.l, this.e, this.d, this.w));
            this.E = o6.a_2.a(Y9.h_2.a(this.e, this.l, this.d, this.w));
            this.F = ib.s_2.a(this.l);
            this.G = o6.a_2.a(Y9.u_2.a(this.F, this.databaseProvider, this.d, this.w));
            this.H = o6.a_2.a(O_2.a());
            this.I = o6.a_2.a(Z9.i_2.a());
            this.J = Md.g_2.a(this.l, this.databaseProvider, this.I);
            this.K = dc.c_2.a(this.l, this.databaseProvider, this.d, this.w);
            this.L = ib.m_2.a(this.l);
            this.M = o6.a_2.a(hb.b_2.a(this.L));
            this.N = Ye.f_2.a(this.databaseProvider, this.e, this.w);
            // Takes sixteen inputs, all assigned above, so it cannot move higher. The arguments
            // are positional, and most of the fields share the declared type o6.e_2, so their
            // order must stay matched to the factory's parameters. N is cast to Ye.f_2 here
            // because the field itself is declared as o6.e_2.
            this.O = o6.a_2.a(ja.f_2.a(this.contextProvider, this.C, this.paymentTypesModelProvider, this.databaseProvider, this.l, this.e, this.E, this.G, this.H, this.J,
                    this.K, this.g, this.M, (Ye.f_2) this.N, this.y, this.w));
            // Needs v, z, A, B, e, u and O, which is why it comes after O. The B0() accessor
            // returns this value cast to NotificationProcessor; the field B0 is a different
            // binding.
            this.notificationProcessorProvider = o6.a_2.a(la.r_2.a(this.contextProvider, this.v, this.z, this.databaseProvider, this.A, this.B, this.e, this.u,
                    this.O));
            this.resourcesProvider = o6.a_2.a(n_2.a(providerMain, this.contextProvider));
            // Needs K and resourcesProvider, so it must follow both. Its hb.c_2 value reaches many
            // presenters and is also returned by j().
            this.R = o6.a_2.a(hb.d_2.a(this.l, this.d, this.y, this.K, this.resourcesProvider, this.M, this.databaseProvider, this.g, this.w));
            this.S = o6.a_2.a(Y9.q_2.a(this.e));
            this.T = o6.a_2.a(aa.a_2.a(this.contextProvider, this.databaseProvider, this.x, this.e, this.w));
            this.U = o6.a_2.a(Fa.b_2.a());
            this.V = o6.a_2.a(x_2.a(this.w));
            this.W = o6.a_2.a(l_2.a(providerMain, this.contextProvider, this.V));
            this.X = o6.a_2.a(mc.j_2.a(this.resourcesProvider));
            this.Y = o6.a_2.a(Y9.o.a(this.e, this.d, this.w));
            this.Z = o6.a_2.a(ka.e_2.a(this.contextProvider));
            // a0 is kept only to be wrapped into b0, and J0 and L5 read b0. The same
            // raw-then-wrapped pairing holds for p0 and q0, s0 and t0, B0 and C0, D0 and E0, L0
            // and M0, P0 and Q0, S0 and T0, and d1 and e1. In each pair only the second field is
            // read through get().
            this.a0 = ha.c_2.a(this.g, this.Z);
            this.b0 = o6.a_2.a(this.a0);
            this.c0 = o6.a_2.a(f0_2.a());
            this.d0 = o6.a_2.a(c_2.a(providerMain, this.k, this.d));
            this.e0 = o6.a_2.a(v_2.a(this.r));
            this.f0 = o6.a_2.a(da.i_2.a(this.r));
            this.g0 = o6.a_2.a(da.e_2.a(this.r));
            this.h0 = o6.a_2.a(da.g_2.a(this.r));
            this.i0 = o6.a_2.a(da.n_2.a(this.r));
            this.j0 = o6.a_2.a(da.t_2.a(this.r));
            this.k0 = o6.a_2.a(da.p_2.a(this.r));
            // Takes r plus the seven bindings built from it on the lines above, so it must stay
            // after all of them. v1() and many presenters cast l0 to da.j_2. s, i0 and e0 are read
            // separately and cast to the nested types da.j_2.a_2, da.j_2.e_2 and da.j_2.h_2.
            this.l0 = o6.a_2.a(da.l_2.a(this.r, this.e0, this.s, this.f0, this.g0, this.h0, this.i0, this.j0,
                    this.k0));
            this.m0 = Nb.b_2.a(this.databaseProvider);
            // The field n0 and the method n0() are unrelated members. The field yields a ja.a_2,
            // while n0() builds a fresh NotificationModel on each call. m0 is cast to Nb.b_2 when
            // passed in, for the same reason N is cast above.
            this.n0 = o6.a_2.a(ja.b_2.a(this.contextProvider, this.C, this.paymentTypesModelProvider, this.y, this.databaseProvider, this.l, this.B, this.e, (Nb.b_2) this.m0, this.E
                    , this.x, this.g, this.M, this.w));
            this.o0 = o6.a_2.a(Q_2.a(this.e, this.x, this.j));
            this.p0 = Cc.f_2.a(this.l);
            this.q0 = o6.a_2.a(this.p0);
            this.r0 = o6.a_2.a(fe.b_2.a());
            this.s0 = V9.d_2.a(this.contextProvider);
            this.t0 = o6.a_2.a(this.s0);
            this.u0 = o6.a_2.a(Ga.c_2.a(this.contextProvider));
            this.v0 = o6.a_2.a(hd.b_2.a());
            this.w0 = o6.a_2.a(Ce.j_2.a(this.contextProvider, this.y));
            this.x0 = o6.a_2.a(Ge.i_2.a(this.contextProvider, this.y));
            this.y0 = o6.a_2.a(Sc.b_2.a(this.contextProvider, this.y));
            this.z0 = o6.a_2.a(vb.d_2.a(this.contextProvider));
            this.A0 = o6.a_2.a(hd.F_2.a());
            this.B0 = la.i_2.a(this.contextProvider);
            this.C0 = o6.a_2.a(this.B0);
            this.D0 = V9.f_2.a(this.w, this.contextProvider, this.g, this.C0);
            this.E0 = o6.a_2.a(this.D0);
            this.F0 = o6.a_2.a(nf.b_2.a());
            this.G0 = ib.j_2.a(this.l);
            this.H0 = o6.a_2.a(Kb.b_2.a(this.G0, this.x, this.y, this.resourcesProvider));
            this.I0 = Ea.q_2.a(this.l, this.e, this.w);
            this.J0 = Ea.s_2.a(this.l, this.Y, this.g, this.b0);
            // Needs the raw factories I0 and J0 together with l, B, databaseProvider and O. J0 is
            // cast to Ea.s_2 when passed in.
            this.K0 = o6.a_2.a(la.a_2.a(this.I0, (Ea.s_2) this.J0, this.l, this.B, this.databaseProvider, this.O));
            // M0, built from this, must exist before Q4 runs, because d1 there takes M0.
            this.L0 = Oa.c_2.a(this.w, this.l, this.g, this.Z, this.d, this.databaseProvider, this.t);
            this.M0 = o6.a_2.a(this.L0);
            this.N0 = o6.a_2.a(Fa.e_2.a());
            this.O0 = o6.a_2.a(cc.c_2.a());
            this.P0 = Ia.f_2.a(this.contextProvider, this.e, this.x);
            this.Q0 = o6.a_2.a(this.P0);
            this.R0 = o6.a_2.a(o.a(providerMain));
            this.S0 = q8.c_2.a(this.w, this.contextProvider);
            this.T0 = o6.a_2.a(this.S0);
            this.U0 = o6.a_2.a(lf.b_2.a(this.l));
            this.V0 = o6.a_2.a(lf.d_2.a(this.l));
            this.W0 = o6.a_2.a(W9.c_2.a(this.contextProvider));
            this.X0 = o6.a_2.a(W9.l_2.a(this.contextProvider, this.W0));
        }



        private dc.q_2 P5() {
            return new dc.q_2((ga.b_2) this.l.get(), (Y9.r_2) this.h.get());
        }



        private Dd.b_2 Q2() {
            return new Dd.b_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private Uc.l_2 Q3() {
            return new Uc.l_2((Database) this.databaseProvider.get());
        }



        /**
         * Second half of the wiring. It reads fields that only P4 sets, so it may only be called
         * after P4.
         */
        private void Q4(P9.b_2 providerMain, Context contextParam) {
            // Y0 stays a raw factory and is passed to both Z0 and a1. Z0 gets it cast to d9.h_2,
            // while a1 gets it uncast.
            this.Y0 = d9.h_2.a(this.l);
            this.Z0 = o6.a_2.a(d9.d_2.a(this.p, (d9.h_2) this.Y0));
            this.a1 = o6.a_2.a(d9.n_2.a(this.l, this.Y0));
            this.b1 = o6.a_2.a(Ea.e_2.a());
            this.c1 = o6.a_2.a(l9.c_2.a(this.contextProvider));
            this.d1 = Oa.j_2.a(this.w, this.l, this.d, this.g, this.Z, this.M0);
            this.e1 = o6.a_2.a(this.d1);
            // Built from e1, which wraps d1, so the order d1, e1, f1 is required. W() reads f1
            // cast to da.x_2.
            this.f1 = o6.a_2.a(z_2.a(this.e1));
        }



        private Bd.j_2 Q5() {
            return new Bd.j_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), new Fa.s_2(), (m9.f_2) this.w.get());
        }



        private He.a_2 R2() {
            return new He.a_2((m9.f_2) this.w.get(), (ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), this.c4());
        }



        private ru.syredex.android.document.b_2 R3() {
            return new ru.syredex.android.document.b_2((ga.b_2) this.l.get());
        }



        private ib.t_2 R4() {
            return new ib.t_2((ga.b_2) this.l.get());
        }



        private Z_2 R5() {
            return new Z_2((ga.b_2) this.l.get());
        }



        private Kd.d_2 S2() {
            return new Kd.d_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (ja.a_2) this.n0.get());
        }



        private ru.syredex.android.feed.a_2 S3() {
            return new ru.syredex.android.feed.a_2((m9.f_2) this.w.get(), this.u4(), (Z9.b_2) this.y.get(), (Y9
                    .c_2) this.g.get());
        }



        private Sb.o S4() {
            return new Sb.o((Y9.k_2) this.e.get());
        }



        private gd.c_2 T2() {
            return new gd.c_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (ja.a_2) this.n0.get(), (hb.c_2) this
                    .R.get(), (m9.f_2) this.w.get());
        }



        private Gb.g_2 T3() {
            return new Gb.g_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (m9.f_2) this.w.get());
        }



        private dc.g_2 T4() {
            return new dc.g_2((Database) this.databaseProvider.get());
        }



        private ld.h_2 U2() {
            return new ld.h_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private Gb.O_2 U3() {
            return new Gb.O_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (Y9.r_2) this.h.get(), (j9
                    .e_2) this.B.get(), (m9.f_2) this.w.get());
        }



        private dc.h_2 U4() {
            return new dc.h_2((Database) this.databaseProvider.get());
        }



        private Y9.a_2 V2() {
            return new Y9.a_2(this.context);
        }



        private ru.syredex.android.prepay.usecase.c_2 V3() {
            return new ru.syredex.android.prepay.usecase.c_2((ga.b_2) this.l.get());
        }



        private dc.i_2 V4() {
            return new dc.i_2((m9.f_2) this.w.get(), (Y9.c_2) this.g.get(), (Y9.k_2) this.e.get(), (V9.b_2) this
                    .t0.get());
        }



        private Kd.i_2 W2() {
            return new Kd.i_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private ve.a_2 W3() {
            return new ve.a_2((ga.b_2) this.l.get());
        }



        /**
         * Builds its own U3 rather than reusing one held elsewhere. R1 calls U3 separately as
         * well, so that presenter holds two distinct Gb.O_2 objects.
         */
        private ru.syredex.android.fines.move.a_2 W4() {
            return new ru.syredex.android.fines.move.a_2((ga.b_2) this.l.get(), this.U3());
        }



        private Y9.b_2 X2() {
            return new Y9.b_2(this.context);
        }



        private s8.m_2 X3() {
            return new s8.m_2((ga.b_2) this.l.get());
        }



        private fc.m_2 X4() {
            return new fc.m_2(this.context);
        }



        private xc.a_2 Y2() {
            return new xc.a_2((ga.b_2) this.l.get(), (j9.e_2) this.B.get());
        }



        private s8.o Y3() {
            return new s8.o((ga.b_2) this.l.get(), (d9.a_2) this.Z0.get());
        }



        private pf.i_2 Y4() {
            return new pf.i_2(this.context, (ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (ja.e_2) this.O.get(), (ja
                    .a_2) this.n0.get(), (hb.c_2) this.R.get(), (m9.f_2) this.w.get());
        }



        private Ld.a_2 Z2() {
            return new Ld.a_2((Database) this.databaseProvider.get());
        }



        private Fe.a_2 Z3() {
            return new Fe.a_2((ga.b_2) this.l.get());
        }



        private xc.f_2 Z4() {
            return new xc.f_2((ga.b_2) this.l.get());
        }



        private ru.syredex.android.carbox.meldetro.before_payment.column.a_2 a3() {
            return new ru.syredex.android.carbox.meldetro.before_payment.column.a_2((ga.b_2) this.l.get());
        }



        private xd.b_2 a4() {
            return new xd.b_2((ga.b_2) this.l.get());
        }



        /**
         * Builds a fresh b5() and a fresh GetPaymentInfoUseCase on each call. Presenters that take
         * a5() therefore never share these objects with one another.
         */
        private yc.n_2 a5() {
            return new yc.n_2(this.context, this.b5(), (ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (D4
                    .t_2) this.d.get(), this.getPaymentInfoUseCase());
        }



        private se.a_2 b3() {
            return new se.a_2(this.context, (Fa.a_2) this.U.get(), (Database) this.databaseProvider.get(), (m9.f_2) this.w.get());
        }



        private Pb.d_2 b4() {
            return new Pb.d_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private ru.syredex.android.prepay.e_2 b5() {
            return new ru.syredex.android.prepay.e_2(this.context, (ga.b_2) this.l.get(), (ga.a_2) this.d0.get(), (Y9
                    .k_2) this.e.get(), (Y9.n_2) this.Y.get(), (Y9.e_2) this.x.get(), (Database) this.databaseProvider.get(), (m9
                    .f_2) this.w.get(), (ja.e_2) this.O.get());
        }



        private w8.b_2 c3() {
            return new w8.b_2((ga.b_2) this.l.get());
        }



        /**
         * K2, L2, P2, R2 and g5 each call this, so each of them gets its own Md.a_2.
         */
        private Md.a_2 c4() {
            return new Md.a_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private Wc.j_2 c5() {
            return new Wc.j_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (ja.e_2) this.O.get(), (hb
                    .c_2) this.R.get(), (ja.a_2) this.n0.get(), (m9.f_2) this.w.get());
        }



        private ib.c_2 d3() {
            return new ib.c_2((Database) this.databaseProvider.get(), this.r4());
        }



        private ad.e_2 d4() {
            return new ad.e_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private Nd.i_2 d5() {
            return new Nd.i_2((ga.b_2) this.l.get());
        }



        private Id.g_2 e3() {
            return new Id.g_2((ga.b_2) this.l.get());
        }



        private ad.j_2 e4() {
            return new ad.j_2((Database) this.databaseProvider.get());
        }



        /**
         * The largest helper graph. Besides shared field values, it builds V2, J5, L5, b3 and F5
         * afresh, so each SplashPresenter from n1 gets its own copies.
         */
        private se.b_2 e5() {
            return new se.b_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), this.V2(), (Y9.r_2) this.h
                    .get(), (Y9.k_2) this.e.get(), (P_2) this.o0.get(), (t_2) this.j.get(), this.J5(), this
                    .L5(), this.b3(), this.F5(), (ia.a_2) this.i.get(), (Z9.b_2) this.y.get(), (m9
                    .f_2) this.w.get(), (Y9.c_2) this.g.get());
        }



        private Ea.a_2 f3() {
            return new Ea.a_2((Database) this.databaseProvider.get());
        }



        private Ld.g_2 f4() {
            return new Ld.g_2((Database) this.databaseProvider.get());
        }



        private p8.f_2 f5() {
            return new p8.f_2((ga.a_2) this.d0.get(), (Z9.b_2) this.y.get());
        }



        private w8.c_2 g3() {
            return new w8.c_2((ga.b_2) this.l.get());
        }



        private ad.l_2 g4() {
            return new ad.l_2((Database) this.databaseProvider.get());
        }



        private C_2 g5() {
            return new C_2((ga.b_2) this.l.get(), (Resources) this.resourcesProvider.get(), (Database) this.databaseProvider.get(), this.c4
                    (), (m9.f_2) this.w.get());
        }



        private Nc.a_2 h3() {
            // Both parts are built fresh and both read d0 rather than l. W1 and m0 each call this,
            // so they get separate instances.
            return new Nc.a_2(this.p3(), this.w4());
        }



        private lc.a_2 h4() {
            // I2() is built fresh here, as it also is in B4 and y0.
            return new lc.a_2((Oa.a_2) this.M0.get(), this.I2());
        }



        private S_2 h5() {
            return new S_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (Resources) this.resourcesProvider.get());
        }



        private b9.j_2 i3() {
            return new b9.j_2((ga.b_2) this.l.get());
        }



        private hc.a_2 i4() {
            return new hc.a_2((Database) this.databaseProvider.get());
        }



        private Ud.a_2 i5() {
            return new Ud.a_2((ga.b_2) this.l.get());
        }



        private Uc.d_2 j3() {
            return new Uc.d_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (hb.c_2) this.R
                    .get());
        }



        /**
         * Mixes shared values from W, paymentTypesModelProvider, V and B with a
         * GetPaymentInfoUseCase built just for this call.
         */
        private d0_2 j4() {
            return new d0_2((G2.c_2) this.W.get(), (PaymentTypesModel) this.paymentTypesModelProvider.get(), (w_2) this.V.get(), (j9
                    .e_2) this.B.get(), this.getPaymentInfoUseCase());
        }



        private ib.u_2 j5() {
            return new ib.u_2((ga.b_2) this.l.get());
        }



        private ad.b_2 k3() {
            return new ad.b_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private ru.syredex.android.prepay.usecase.d_2 k4() {
            return new ru.syredex.android.prepay.usecase.d_2((ga.b_2) this.l.get());
        }



        private ib.v_2 k5() {
            return new ib.v_2((ga.b_2) this.l.get());
        }



        private ru.syredex.android.galmelor.policy.info.a_2 l3() {
            return new ru.syredex.android.galmelor.policy.info.a_2((V9.b_2) this.t0.get(), (Cc.a_2) this.q0.get(), (Database) this.databaseProvider.get());
        }



        /**
         * Builds V3, F3, n4, D3 and k4 afresh on each call, so a5, j4 and I0 each get their own
         * GetPaymentInfoUseCase. The arguments are positional in this order: V3, F3, n4, D3, the
         * payment types model, then k4.
         */
        private GetPaymentInfoUseCase getPaymentInfoUseCase() {
            return new GetPaymentInfoUseCase(this.V3(), this.F3(), this.n4(), this.D3(), (PaymentTypesModel) this
                    .paymentTypesModelProvider.get(), this.k4());
        }



        private oe.a_2 l5() {
            return new oe.a_2((ga.b_2) this.l.get(), (Y9.r_2) this.h.get());
        }



        private cd.a_2 m3() {
            return new cd.a_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (ja.e_2) this.O.get());
        }



        private xc.e_2 m4() {
            return new xc.e_2((ga.b_2) this.l.get(), this.C3());
        }



        private oe.b_2 m5() {
            return new oe.b_2((ga.b_2) this.l.get(), (Y9.r_2) this.h.get());
        }



        private Bd.b_2 n3() {
            return new Bd.b_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (m9.f_2) this.w.get());
        }



        private ru.syredex.android.prepay.usecase.j_2 n4() {
            return new ru.syredex.android.prepay.usecase.j_2((ga.b_2) this.l.get());
        }



        private Sa.q_2 n5() {
            return new Sa.q_2((ga.b_2) this.l.get(), (Y9.c_2) this.g.get());
        }



        private Bd.c_2 o3() {
            return new Bd.c_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get());
        }



        private V8.j_2 o4() {
            return new V8.j_2((ga.b_2) this.l.get());
        }



        private be.g_2 o5() {
            return new be.g_2((ga.b_2) this.l.get());
        }



        private Nc.b_2 p3() {
            return new Nc.b_2((ga.a_2) this.d0.get());
        }



        private R8.b_2 p4() {
            return new R8.b_2((ga.b_2) this.l.get());
        }



        private y8.i_2 p5() {
            return new y8.i_2((ga.b_2) this.l.get());
        }



        private ed.a_2 q3() {
            return new ed.a_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (ja.e_2) this.O.get());
        }



        private Bd.e_2 q4() {
            return new Bd.e_2((Database) this.databaseProvider.get());
        }



        private Na.b_2 q5() {
            return new Na.b_2((ga.b_2) this.l.get());
        }



        private Ld.f_2 r3() {
            return new Ld.f_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (hb.c_2) this.R
                    .get(), (V9.b_2) this.t0.get());
        }



        private dc.b_2 r4() {
            return new dc.b_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (D4.t_2) this.d.get(), (m9.f_2) this
                    .w.get());
        }



        private SendCustomPopupSurveyResultUseCase sendCustomPopupSurveyResultUseCase() {
            return new SendCustomPopupSurveyResultUseCase((ga.b_2) this.l.get());
        }



        private p8.a_2 s3() {
            return new p8.a_2((ga.a_2) this.d0.get(), (Z9.b_2) this.y.get());
        }



        private Oc.n_2 s4() {
            return new Oc.n_2((Database) this.databaseProvider.get(), this.y4(), this.t4());
        }



        private dc.j_2 s5() {
            return new dc.j_2((ga.b_2) this.l.get());
        }



        private ib.e_2 t3() {
            return new ib.e_2((ga.b_2) this.l.get());
        }



        private Oc.q_2 t4() {
            return new Oc.q_2((ga.b_2) this.l.get());
        }



        private Xe.a_2 t5() {
            return new Xe.a_2((ga.b_2) this.l.get());
        }



        private p8.b_2 u3() {
            return new p8.b_2((ga.a_2) this.d0.get(), (Z9.b_2) this.y.get());
        }



        private re.a_2 u4() {
            return new re.a_2((ga.b_2) this.l.get(), this.L4(), (Y9.c_2) this.g.get());
        }



        private dc.k_2 u5() {
            return new dc.k_2((Database) this.databaseProvider.get(), (cc.a_2) this.O0.get());
        }



        private Uc.j_2 v3() {
            return new Uc.j_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (hb.c_2) this.R
                    .get(), (ja.a_2) this.n0.get(), (m9.f_2) this.w.get());
        }



        private Dd.d_2 v4() {
            return new Dd.d_2((Database) this.databaseProvider.get());
        }



        private Kb.h_2 v5() {
            return new Kb.h_2((Database) this.databaseProvider.get(), (Y9.e_2) this.x.get());
        }



        private ru.syredex.android.galmelor.policy.info.b_2 w3() {
            return new ru.syredex.android.galmelor.policy.info.b_2((V9.b_2) this.t0.get(), (Database) this.databaseProvider.get(), (ga.b_2) this.l.get());
        }



        private Nc.e_2 w4() {
            return new Nc.e_2((ga.a_2) this.d0.get());
        }



        private Kb.j_2 w5() {
            return new Kb.j_2(this.v5(), (Y9.g_2) this.E.get());
        }



        private cd.b_2 x3() {
            return new cd.b_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (ja.e_2) this.O.get(), (hb
                    .c_2) this.R.get());
        }



        /**
         * A new ma.d_2 is created inline on every call and is not shared.
         */
        private yf.a_2 x4() {
            return new yf.a_2(this.context, (D4.t_2) this.d.get(), new ma.d_2(), (m9.f_2) this.w.get(), this.z4());
        }



        private dc.l_2 x5() {
            return new dc.l_2((Database) this.databaseProvider.get(), (Y9.e_2) this.x.get());
        }



        private ed.b_2 y3() {
            return new ed.b_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (ja.e_2) this.O.get(), (hb
                    .c_2) this.R.get(), (m9.f_2) this.w.get());
        }



        private Nc.g_2 y4() {
            return new Nc.g_2((ga.b_2) this.l.get());
        }



        private dc.n_2 y5() {
            return new dc.n_2((Database) this.databaseProvider.get(), (Fa.a_2) this.U.get());
        }



        private p8.c_2 z3() {
            return new p8.c_2((ga.a_2) this.d0.get(), (Z9.b_2) this.y.get());
        }



        private Oc.r_2 z4() {
            return new Oc.r_2(this.context, (ga.b_2) this.l.get());
        }



        private dc.o z5() {
            return new dc.o((Database) this.databaseProvider.get());
        }



        @Override
        public RenbeLixContainerPresenter A0() {
            // X2() is built fresh here, as in g, t1 and z, so these presenters never share a
            // Y9.b_2.
            return new RenbeLixContainerPresenter((Z9.b_2) this.y.get(), (ru.syredex.android.common.notification.d_2) this.v.get(), n0(), (Y9.e_2) this.x.get(), this.X2());
        }



        /**
         * Returns the activityCallbacksProvider value, not the field A. F1 returns the same value
         * as Application.ActivityLifecycleCallbacks, so that one object must be of both types.
         */
        @Override
        public Ub.b_2 A() {
            return (Ub.b_2) this.activityCallbacksProvider.get();
        }



        @Override
        public UserNotificationsPresenter A1() {
            return new ru.syredex.android.feed.notifications.user.UserNotificationsPresenter((Z9.b_2) this.y.get(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get());
        }



        @Override
        public NativePaymentPresenter A2() {
            return new NativePaymentPresenter((qa.a_2) this.t.get(), this.a5(), (Database) this.databaseProvider.get(), (ja.a_2) this.n0.get(), (hb.c_2) this.R.get(), (Z9.b_2) this.y.get(), (mc.i_2) this.X.get(), this.m4(), this.Y2());
        }



        @Override
        public PartialTaxPayInfoPresenter B() {
            return new ru.syredex.android.taxes.details.partialtaxpayinfo.PartialTaxPayInfoPresenter((m9.f_2) this.w.get());
        }



        /**
         * Returns the notificationProcessorProvider value; the field B0 is unrelated.
         */
        @Override
        public NotificationProcessor B0() {
            return (NotificationProcessor) this.notificationProcessorProvider.get();
        }



        @Override
        public PayPolicyPresenter B1() {
            return new ru.syredex.android.policy.status.PayPolicyPresenter((Z9.b_2) this.y.get());
        }



        @Override
        public ProfileMenuPresenter B2() {
            return new ProfileMenuPresenter((m9.f_2) this.w.get(), this.context, (Z9.b_2) this.y.get(), (Y9.k_2) this.e.get(), (Y9.e_2) this.x.get(), this.K4(), this.D5());
        }



        /**
         * Builds a fresh y_2 on each call. E1, l0, s and u2 all call it, so their presenters never
         * share one.
         */
        public y_2 B3() {
            return new y_2(this.context, (Database) this.databaseProvider.get(), (ga.b_2) this.l.get(), (j9.e_2) this.B.get(), (Y9.e_2) this.x.get(), (m9.f_2) this.w.get());
        }



        @Override
        public InfoPresenter C() {
            return new ru.syredex.android.fines.details.info.InfoPresenter((Z9.b_2) this.y.get(), (Resources) this.resourcesProvider.get());
        }



        @Override
        public MeldetroFlowPresenter C0() {
            return new MeldetroFlowPresenter((Z9.b_2) this.y.get(), (qa.a_2) this.t.get(), this.c3(), (Y9.c_2) this.g.get());
        }



        @Override
        public ReceiptPresenter C1() {
            return new ReceiptPresenter((m9.f_2) this.w.get(), this.d5(), (Y9.e_2) this.x.get(), (Z9.b_2) this.y.get(), (V9.a_2) this.E0.get());
        }



        @Override
        public PaymentSbpPresenter C2() {
            return new PaymentSbpPresenter((Z9.b_2) this.y.get(), (ja.e_2) this.O.get(), (ja.a_2) this.n0.get(), (hb.c_2) this.R.get(), this.m4(), (da.j_2) this.l0.get());
        }



        @Override
        public PartialFineInfoPresenter D() {
            return new PartialFineInfoPresenter(this.j4(), (qa.a_2) this.t.get(), (da.j_2) this.l0.get());
        }



        @Override
        public GetOrganizationByCarPresenter D0() {
            return new GetOrganizationByCarPresenter(this.N2(), this.d4(), (Z9.b_2) this.y.get(), (da.j_2) this.l0.get(), (qa.a_2) this.t.get());
        }



        @Override
        public MiviVexPresenter D1() {
            return new MiviVexPresenter(this.k5(), (Sa.r_2) this.R0.get(), (ja.a_2) this.n0.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public FullscreenStoriesPresenter D2() {
            return new ru.syredex.android.storiesfullscreen.FullscreenStoriesPresenter(this.W3(), (Z9.b_2) this.y.get(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get());
        }



        /**
         * Returns the value of field d, not field E.
         */
        @Override
        public D4.t_2 E() {
            return (D4.t_2) this.d.get();
        }



        @Override
        public NotEnoughDataPresenter E0() {
            return new NotEnoughDataPresenter((m9.f_2) this.w.get(), (Z9.b_2) this.y.get(), this.O4(), (qa.a_2) this.t.get());
        }



        @Override
        public FinesPreloadPresenter E1() {
            return new FinesPreloadPresenter((Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), (ja.a_2) this.n0.get(), this.B3(), (qa.a_2) this.t.get());
        }



        @Override
        public GalmelorPhotoPresenter E2() {
            return new GalmelorPhotoPresenter((m9.f_2) this.w.get(), this.context, (V9.a_2) this.E0.get());
        }



        @Override
        public RenbeLixFindPresenter F() {
            return new RenbeLixFindPresenter(this.context, this.Y4(), (Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), (m9.f_2) this.w.get());
        }



        @Override
        public FinesRegistrationPresenter F0() {
            return new FinesRegistrationPresenter((Z9.b_2) this.y.get(), (t_2) this.j.get());
        }



        /**
         * Same value as A(), viewed as the platform callback type.
         */
        @Override
        public Application.ActivityLifecycleCallbacks F1() {
            return (Application.ActivityLifecycleCallbacks) this.activityCallbacksProvider.get();
        }



        @Override
        public ChooseModelPresenter F2() {
            return new ChooseModelPresenter(this.e3());
        }



        public Md.h_2 F5() {
            return new Md.h_2((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (Y9.r_2) this.h.get());
        }



        @Override
        public WebViewBeforeRegistrationPresenter G() {
            return new WebViewBeforeRegistrationPresenter((t_2) this.j.get());
        }



        @Override
        public AddGalmelorPolicyPresenter G0() {
            return new AddGalmelorPolicyPresenter((Resources) this.resourcesProvider.get(), (Z9.b_2) this.y.get(), this.O2());
        }



        @Override
        public MeldetroCardDetailsPresenter G1() {
            return new MeldetroCardDetailsPresenter((Z9.b_2) this.y.get(), this.i3(), (m9.f_2) this.w.get());
        }



        @Override
        public PartialTaxPayPresenter G2() {
            return new PartialTaxPayPresenter((m9.f_2) this.w.get(), this.context, (Z9.b_2) this.y.get());
        }



        @Override
        public InvalidatePolicyPresenter H() {
            return new InvalidatePolicyPresenter((Z9.b_2) this.y.get());
        }



        @Override
        public PaymentHistoryPresenter H0() {
            return new PaymentHistoryPresenter(this.p4());
        }



        @Override
        public TaxesPresenter H1() {
            return new TaxesPresenter((m9.f_2) this.w.get());
        }



        @Override
        public AddingPresenter H2() {
            return new AddingPresenter((m9.f_2) this.w.get(), (ru.syredex.android.common.notification.d_2) this.v.get(), n0(), (Y9.e_2) this.x.get(), (Z9.b_2) this.y.get(), this.L4());
        }



        @Override
        public GalmelorWidgetSettingsPresenter I() {
            return new GalmelorWidgetSettingsPresenter();
        }



        @Override
        public PrepayPresenter I0() {
            // F3() is passed here and also inside getPaymentInfoUseCase(), so this presenter and
            // its use case hold two separate F3 instances. b5() is likewise built fresh for this
            // presenter alone.
            return new PrepayPresenter(this.context, this.b5(), n0(), (G2.c_2) this.W.get(), (ru.syredex.android.common.notification.d_2) this.v.get(), (Y9.k_2) this.e.get(), (Y9.e_2) this.x.get(), (ja.a_2) this.n0.get(), (Z9.b_2) this.y.get(), (w_2) this.V.get(), this.y4(), this.Z4(), (hd.a_2) this.v0.get(), this.Y2(), this.I3(), this.getPaymentInfoUseCase(), this.F3(), (qa.a_2) this.t.get(), (da.j_2) this.l0.get());
        }



        @Override
        public Ea.o I1() {
            // A new Fa.s_2 is created inline, as in Q5. It is not held in a field, so no other
            // caller shares it.
            return new Ea.o((ga.b_2) this.l.get(), new Fa.s_2());
        }



        @Override
        public PaymentDetailsPresenter J() {
            return new PaymentDetailsPresenter((qa.a_2) this.t.get());
        }



        @Override
        public SettingsAutoPaymentDetailsPresenter J0() {
            return new SettingsAutoPaymentDetailsPresenter(this.context, this.u3(), this.z3(), this.s3(), (Z9.b_2) this.y.get(), (qa.a_2) this.t.get());
        }



        @Override
        public ProfilePresenter J1() {
            return new ProfilePresenter((m9.f_2) this.w.get(), (hb.c_2) this.R.get(), this.context, (Y9.e_2) this.x.get(), this.B5(), this.G3(), (Z9.b_2) this.y.get(), (Y9.k_2) this.e.get(), this.w4(), (hd.a_2) this.v0.get(), (E_2) this.A0.get(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get());
        }





        public Ea.p_2 J5() {
            return new Ea.p_2((ga.b_2) this.l.get(), (Y9.k_2) this.e.get(), (m9.f_2) this.w.get());
        }



        @Override
        public FuelingErrorPresenter K() {
            return new FuelingErrorPresenter((Z9.b_2) this.y.get(), (qa.a_2) this.t.get());
        }



        /**
         * Returns the value of field c0, not field K0.
         */
        @Override
        public e0_2 K0() {
            return (e0_2) this.c0.get();
        }



        @Override
        public MeldetroSbpBanksPresenter K1() {
            return new MeldetroSbpBanksPresenter((Z9.b_2) this.y.get(), (qa.a_2) this.t.get());
        }



        @Override
        public AddDlPresenter L() {
            return new AddDlPresenter((m9.f_2) this.w.get(), this.context, (Resources) this.resourcesProvider.get(), (Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), (ja.a_2) this.n0.get(), (hb.c_2) this.R.get(), this.K2(), (fe.a_2) this.r0.get(), this.g5(), this.L4(), (qa.a_2) this.t.get(), (da.j_2) this.l0.get());
        }



        @Override
        public AddSnilsPresenter L0() {
            return new AddSnilsPresenter((Z9.b_2) this.y.get(), this.R2(), (ru.syredex.android.taxes.add.snils.a_2) this.x0.get(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (P_2) this.o0.get(), (ja.e_2) this.O.get(), (hb.c_2) this.R.get(), (Sc.a_2) this.y0.get(), (m9.f_2) this.w.get());
        }



        @Override
        public SettingsUserTransferPresenter L1() {
            return new SettingsUserTransferPresenter((m9.f_2) this.w.get(), this.context, this.K4(), (Y9.k_2) this.e.get(), (Z9.b_2) this.y.get());
        }



        public Ea.r_2 L5() {
            return new Ea.r_2((ga.b_2) this.l.get(), (Y9.n_2) this.Y.get(), (Y9.c_2) this.g.get(), (ha.a_2) this.b0.get());
        }



        @Override
        public ProfileStsPresenter M() {
            return new ProfileStsPresenter(this.context, this.A4(), this.M5(), this.S2(), (hb.c_2) this.R.get(), (Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), this.Z2(), (m9.f_2) this.w.get());
        }



        @Override
        public MainFragmentPresenter M0() {
            return new MainFragmentPresenter(this.context, this.S4(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), (t_2) this.j.get(), (Fa.d_2) this.N0.get(), this.x5(), this.z5(), this.u5(), this.y5(), this.C4(), this.N4(), (hb.c_2) this.R.get(), this.G3(), this.W3(), (Ub.b_2) this.activityCallbacksProvider.get(), (da.j_2) this.l0.get(), (qa.a_2) this.t.get(), (m9.f_2) this.w.get());
        }



        @Override
        public WelcomePresenter M1() {
            return new WelcomePresenter(this.context, (Z9.b_2) this.y.get(), (Y9.k_2) this.e.get(), (t_2) this.j.get(), (da.j_2) this.l0.get());
        }



        /**
         * Returns the value of field X, not field N.
         */
        @Override
        public mc.i_2 N() {
            return (mc.i_2) this.X.get();
        }



        @Override
        public SupportPresenter N0() {
            return new SupportPresenter((da.j_2) this.l0.get(), this.B4(), (m9.f_2) this.w.get());
        }



        @Override
        public SettingsNotificationPresenter N1() {
            return new SettingsNotificationPresenter(this.context, this.K4(), this.m5(), this.l5(), (Z9.b_2) this.y.get(), (Y9.c_2) this.g.get(), (m9.f_2) this.w.get());
        }



        @Override
        public ProfileBottomAddingPresenter O() {
            return new ProfileBottomAddingPresenter(this.context, (Y9.e_2) this.x.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public AddStsPresenter O0() {
            return new AddStsPresenter((Resources) this.resourcesProvider.get(), this.context, (Z9.b_2) this.y.get(), this.U2(), this.h5(), this.M2(), (Y9.e_2) this.x.get(), (ja.a_2) this.n0.get(), (hb.c_2) this.R.get(), (fe.a_2) this.r0.get(), this.T2(), this.M3(), (da.j_2) this.l0.get(), (qa.a_2) this.t.get());
        }



        @Override
        public PaymentWebPresenter O1() {
            return new PaymentWebPresenter((m9.f_2) this.w.get(), (Resources) this.resourcesProvider.get(), this.a5(), (Z9.b_2) this.y.get(), (ja.e_2) this.O.get(), (ja.a_2) this.n0.get(), (hb.c_2) this.R.get(), (E_2) this.A0.get(), (mc.i_2) this.X.get(), this.m4(), (Y9.e_2) this.x.get(), (da.j_2) this.l0.get(), (V9.a_2) this.E0.get());
        }



        @Override
        public AddOnlyGrzPresenter P() {
            return new AddOnlyGrzPresenter(this.M2(), (ja.a_2) this.n0.get());
        }



        @Override
        public OrderInfoPaidPresenter P0() {
            return new OrderInfoPaidPresenter();
        }



        @Override
        public AddInnPresenter P1() {
            return new AddInnPresenter(this.context, this.L2(), (ja.e_2) this.O.get(), (hb.c_2) this.R.get(), (Z9.b_2) this.y.get(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (P_2) this.o0.get(), (m9.f_2) this.w.get());
        }



        @Override
        public ShowPolicyPresenter Q() {
            return new ShowPolicyPresenter((m9.f_2) this.w.get(), this.context, (Z9.b_2) this.y.get(), (V9.a_2) this.E0.get());
        }



        @Override
        public FullscreenAddDlPopupPresenter Q0() {
            return new FullscreenAddDlPopupPresenter((Z9.b_2) this.y.get(), this.K2(), (ja.a_2) this.n0.get(), (hb.c_2) this.R.get());
        }



        @Override
        public NdflkaRegistrationPresenter Q1() {
            return new NdflkaRegistrationPresenter((Resources) this.resourcesProvider.get(), (lf.a_2) this.U0.get(), (lf.c_2) this.V0.get(), (hb.c_2) this.R.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public ShowcasePresenter R() {
            return new ShowcasePresenter(this.context, (Z9.b_2) this.y.get(), this.D5(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (c9.a_2) this.p.get(), this.J4(), (Y9.e_2) this.x.get(), (m9.f_2) this.w.get());
        }



        @Override
        public MeldetroProfilePresenter R0() {
            return new MeldetroProfilePresenter();
        }



        @Override
        public ZenneRoPresenter R1() {
            // Creates a new s8.q_2 inline and takes both j4 and U3, each built fresh for this
            // presenter.
            return new ZenneRoPresenter(this.context, (ru.syredex.android.common.notification.d_2) this.v.get(), n0(), this.T3(), this.j4(), this.U3(), (Y9.e_2) this.x.get(), (Z9.b_2) this.y.get(), (vb.c_2) this.z0.get(), (Y9.k_2) this.e.get(), (e0_2) this.c0.get(), (da.j_2) this.l0.get(), (qa.a_2) this.t.get(), new s8.q_2(), (m9.f_2) this.w.get());
        }



        @Override
        public ProfilePtsPresenter S() {
            return new ProfilePtsPresenter(this.v4(), this.Q2(), this.K5());
        }



        @Override
        public ScreenConfigPresenter S0() {
            // s is cast to the nested type da.j_2.a_2 here, as it is in X, t1 and z.
            return new ScreenConfigPresenter((da.j_2.a_2) this.s.get(), (m9.f_2) this.w.get(), (Oa.a_2) this.M0.get());
        }



        @Override
        public ProfileSnilsPresenter S1() {
            return new ProfileSnilsPresenter(this.context, (Database) this.databaseProvider.get(), (ru.syredex.android.taxes.add.snils.a_2) this.x0.get(), (Sc.a_2) this.y0.get(), this.y3(), this.q3(), (Z9.b_2) this.y.get(), (Y9.c_2) this.g.get(), (m9.f_2) this.w.get());
        }



        @Override
        public AddressPresenter T() {
            return new AddressPresenter(this.E3());
        }



        @Override
        public SettingsAutoPaymentPresenter T0() {
            return new SettingsAutoPaymentPresenter(this.context, this.H3(), (Z9.b_2) this.y.get());
        }



        @Override
        public com.squareup.picasso.u_2 T1() {
            return (com.squareup.picasso.u_2) this.picassoProvider.get();
        }



        @Override
        public Ea.k_2 U() {
            return new Ea.k_2(this.context, (Database) this.databaseProvider.get(), (Y9.r_2) this.h.get());
        }



        @Override
        public Z9.b_2 U0() {
            return (Z9.b_2) this.y.get();
        }



        @Override
        public Y9.c_2 U1() {
            return (Y9.c_2) this.g.get();
        }



        @Override
        public ConfirmBigSumPaymentPresenter V() {
            return new ConfirmBigSumPaymentPresenter(this.context, (Z9.b_2) this.y.get(), (da.j_2) this.l0.get());
        }



        @Override
        public AddOrganizationPresenter V0() {
            return new AddOrganizationPresenter((Resources) this.resourcesProvider.get(), this.o5(), this.N2(), (ja.a_2) this.n0.get(), (Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), (m9.f_2) this.w.get());
        }



        @Override
        public AfterPaymentInfoPresenter V1() {
            return new ru.syredex.android.carbox.meldetro.after_payment.info.AfterPaymentInfoPresenter((Z9.b_2) this.y.get(), new s8.q_2());
        }



        @Override
        public BaseConfigurablePresenter W() {
            // f1 is the last binding Q4 builds, so this presenter depends on Q4 having run.
            return new BaseConfigurablePresenter((m9.f_2) this.w.get(), (da.x_2) this.f1.get());
        }



        @Override
        public ProfileInnPresenter W0() {
            return new ProfileInnPresenter(this.c5(), (Z9.b_2) this.y.get(), (Y9.c_2) this.g.get(), (m9.f_2) this.w.get());
        }



        @Override
        public ProfileBankCardPresenter W1() {
            return new ProfileBankCardPresenter(this.h3(), (hd.a_2) this.v0.get(), (Y9.e_2) this.x.get());
        }



        @Override
        public PromoDataPresenter X() {
            return new PromoDataPresenter((m9.f_2) this.w.get(), (Y9.e_2) this.x.get(), this.u4(), this.n5(), (da.j_2.a_2) this.s.get(), (Z9.b_2) this.y.get(), (Y9.c_2) this.g.get());
        }



        @Override
        public AddManualOrganizationPresenter X0() {
            return new AddManualOrganizationPresenter(this.N2(), (Z9.b_2) this.y.get());
        }



        @Override
        public PaymentSuccessPresenter X1() {
            return new PaymentSuccessPresenter((Resources) this.resourcesProvider.get(), this.a5(), (Z9.b_2) this.y.get(), this.K4(), this.l5(), this.H3(), (Y9.e_2) this.x.get(), (Y9.c_2) this.g.get(), this.L3(), (hb.c_2) this.R.get(), (hb.a_2) this.M.get(), (m9.f_2) this.w.get());
        }



        @Override
        public RestoredNotificationsPresenter Y() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications.RestoredNotificationsPresenter(this.t3(), (Sa.r_2) this.R0.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public PaymentGooglePresenter Y0() {
            return new PaymentGooglePresenter(this.a5(), (Z9.b_2) this.y.get(), (ja.e_2) this.O.get(), (ja.a_2) this.n0.get(), (hb.c_2) this.R.get(), this.m4(), (da.j_2) this.l0.get());
        }



        @Override
        public TaxesPagerPresenter Y1() {
            return new TaxesPagerPresenter(this.context, (qa.a_2) this.t.get(), (Y9.e_2) this.x.get(), (t_2) this.j.get(), this.H5(), (Z9.b_2) this.y.get(), (hb.c_2) this.R.get(), this.O3(), this.N4(), this.I4(), this.U4(), (nf.a_2) this.F0.get(), (ru.syredex.android.common.managers.review.b_2) this.T.get(), (D4.t_2) this.d.get(), (hb.a_2) this.M.get(), (m9.f_2) this.w.get());
        }



        @Override
        public PrepayWebPresenter Z() {
            return new PrepayWebPresenter(this.context, n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (Z9.b_2) this.y.get(), this.s4(), (da.j_2) this.l0.get());
        }



        @Override
        public AboutTaxesPresenter Z0() {
            return new AboutTaxesPresenter((Z9.b_2) this.y.get());
        }



        @Override
        public RegistrationPresenter Z1() {
            return new RegistrationPresenter((m9.f_2) this.w.get(), (Y9.e_2) this.x.get(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (Y9.k_2) this.e.get(), (t_2) this.j.get(), this.L4(), (Z9.b_2) this.y.get(), (da.j_2) this.l0.get());
        }



        @Override
        public MainActivityPresenter a() {
            // Not the static ApplicationComponent.a() and not Builder.a(). Shared values come from
            // fields, while f3, O5, P5 and V4 are built afresh for each presenter.
            return new MainActivityPresenter(this.context, (Z9.b_2) this.y.get(), (Ia.a_2) this.Q0.get(), (Y9.e_2) this.x.get(), (t_2) this.j.get(), this.f3(), (Y9.k_2) this.e.get(), (PaymentTypesModel) this.paymentTypesModelProvider.get(), this.O5(), this.P5(), this.V4(), (Ga.a_2) this.u0.get(), (m9.f_2) this.w.get());
        }



        @Override
        public QuizPresenter a0() {
            return new QuizPresenter((qa.a_2) this.t.get(), (Z9.b_2) this.y.get(), (d9.a_2) this.Z0.get(), (c9.a_2) this.p.get());
        }



        /**
         * Returns the value of field e, not field a1.
         */
        @Override
        public Y9.k_2 a1() {
            return (Y9.k_2) this.e.get();
        }



        @Override
        public SettingsAutoPaymentRegistrationPresenter a2() {
            return new SettingsAutoPaymentRegistrationPresenter(this.context, (Z9.b_2) this.y.get(), this.G4(), this.f5());
        }



        @Override
        public HelpPresenter b() {
            return new HelpPresenter(this.context, (Y9.r_2) this.h.get(), (Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), (qa.a_2) this.t.get(), (m9.f_2) this.w.get());
        }



        @Override
        public AddGrzPresenter b0() {
            return new AddGrzPresenter((Resources) this.resourcesProvider.get(), (Y9.e_2) this.x.get(), (Z9.b_2) this.y.get(), (qa.a_2) this.t.get(), (da.j_2) this.l0.get());
        }



        /**
         * Returns the value of field m, not field b1.
         */
        @Override
        public ru.syredex.android.common.notification.e_2 b1() {
            return (ru.syredex.android.common.notification.e_2) this.m.get();
        }



        @Override
        public CommunalPresenter b2() {
            return new CommunalPresenter((Resources) this.resourcesProvider.get(), (Z9.b_2) this.y.get(), (da.j_2) this.l0.get());
        }



        @Override
        public UserTransferPresenter c() {
            return new UserTransferPresenter((qa.a_2) this.t.get(), (da.j_2) this.l0.get());
        }



        @Override
        public ProfileOrganizationPresenter c0() {
            return new ProfileOrganizationPresenter(this.context, this.k3(), this.e4(), this.C5(), (Y9.e_2) this.x.get(), (Z9.b_2) this.y.get(), (m9.f_2) this.w.get());
        }



        @Override
        public FuelingProcessPresenter c1() {
            return new FuelingProcessPresenter((qa.a_2) this.t.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public GeoLocationPermissionPresenter c2() {
            return new GeoLocationPermissionPresenter((W9.a_2) this.W0.get());
        }



        @Override
        public ReviewBottomDialogPresenter d() {
            return new ReviewBottomDialogPresenter((m9.f_2) this.w.get(), this.s5(), (Z9.b_2) this.y.get(), (Resources) this.resourcesProvider.get(), (ru.syredex.android.common.managers.review.b_2) this.T.get(), (Y9.c_2) this.g.get());
        }



        @Override
        public ContactFormPresenter d0() {
            return new ContactFormPresenter((Resources) this.resourcesProvider.get(), (Z9.b_2) this.y.get(), (t_2) this.j.get(), (Y9.r_2) this.h.get(), this.l5(), this.m5(), (hb.c_2) this.R.get(), (m9.f_2) this.w.get());
        }



        /**
         * Returns the databaseProvider value, not field d1.
         */
        @Override
        public Database d1() {
            return (Database) this.databaseProvider.get();
        }



        @Override
        public SettingsPresenter d2() {
            return new SettingsPresenter((ru.syredex.android.common.notification.d_2) this.v.get(), n0(), (t_2) this.j.get(), (Y9.e_2) this.x.get(), (Z9.b_2) this.y.get(), (m9.f_2) this.w.get());
        }



        @Override
        public ProfileDlPresenter e() {
            return new ProfileDlPresenter(this.Q3(), this.v3(), this.j3(), this.Z2(), (Y9.e_2) this.x.get(), (m9.f_2) this.w.get());
        }



        @Override
        public WebviewFilesPresenter e0() {
            return new WebviewFilesPresenter((m9.f_2) this.w.get(), (V9.a_2) this.E0.get());
        }



        @Override
        public MoveToPaidTaxPresenter e1() {
            return new MoveToPaidTaxPresenter((ga.b_2) this.l.get(), (Database) this.databaseProvider.get(), (Z9.b_2) this.y.get(), (ja.e_2) this.O.get(), (qa.a_2) this.t.get(), (m9.f_2) this.w.get());
        }



        @Override
        public w1.d_2 e2() {
            return (w1.d_2) this.q.get();
        }



        @Override
        public MeldetroCheckPaymentPresenter f() {
            return new MeldetroCheckPaymentPresenter((qa.a_2) this.t.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public NativePaymentInfoPresenter f0() {
            return new NativePaymentInfoPresenter();
        }



        @Override
        public ProfileTransportPresenter f1() {
            return new ProfileTransportPresenter(this.context, this.E5(), this.r3(), this.N5(), this.f4(), this.b4(), (Y9.e_2) this.x.get(), (Z9.b_2) this.y.get(), this.Z2(), (hb.c_2) this.R.get(), (m9.f_2) this.w.get());
        }



        @Override
        public DocumentPresenter f2() {
            return new DocumentPresenter(this.R3(), (Z9.b_2) this.y.get());
        }



        @Override
        public SecondRenbeLixPresenter g() {
            return new SecondRenbeLixPresenter(this.context, this.Y4(), (P_2) this.o0.get(), (Z9.b_2) this.y.get(), this.X2(), (qa.a_2) this.t.get(), (m9.f_2) this.w.get());
        }



        @Override
        public AddPolicyFormCarPresenter g0() {
            return new AddPolicyFormCarPresenter();
        }



        @Override
        public RenbeLixQrScanPresenter g1() {
            return new RenbeLixQrScanPresenter(this.Y4(), (Z9.b_2) this.y.get(), (da.j_2) this.l0.get(), (m9.f_2) this.w.get(), (Y9.c_2) this.g.get(), (Ga.a_2) this.u0.get());
        }



        @Override
        public GalmelorPolicyInfoPresenter g2() {
            return new GalmelorPolicyInfoPresenter(this.context, (Z9.b_2) this.y.get(), this.i4(), this.l3(), this.w3(), (V9.b_2) this.t0.get());
        }



        @Override
        public AddBankCardOnboardingPresenter h() {
            return new AddBankCardOnboardingPresenter(this.J3(), (qa.a_2) this.t.get(), (c9.a_2) this.p.get(), (m9.f_2) this.w.get());
        }



        /**
         * Returns the same Context the builder received, not the contextProvider wrapper.
         */
        @Override
        public Context h0() {
            return this.context;
        }



        @Override
        public MeldetroCalculationPresenter h1() {
            // p is cast to c9.b_2 here and to c9.a_2 in other presenters, so its value must
            // satisfy both types.
            return new MeldetroCalculationPresenter((Z9.b_2) this.y.get(), (qa.a_2) this.t.get(), (c9.b_2) this.p.get(), (m9.f_2) this.w.get());
        }



        @Override
        public GalmelorInfoPresenter h2() {
            return new GalmelorInfoPresenter(this.R4(), this.j5(), (Sa.r_2) this.R0.get(), (ja.a_2) this.n0.get(), (Z9.b_2) this.y.get(), (m9.f_2) this.w.get());
        }



        @Override
        public AttachStsToOrganizationPresenter i() {
            return new AttachStsToOrganizationPresenter(this.g4(), this.W2());
        }



        @Override
        public ZenroTixPresenter i0() {
            return new ZenroTixPresenter((qa.a_2) this.t.get(), (ja.e_2) this.O.get(), this.L2(), (hb.c_2) this.R.get(), this.Z3(), (Z9.b_2) this.y.get(), (m9.f_2) this.w.get());
        }



        @Override
        public TransportBottomMenuPresenter i1() {
            return new TransportBottomMenuPresenter(this.W2());
        }



        @Override
        public QuaveTroPresenter i2() {
            return new QuaveTroPresenter((Resources) this.resourcesProvider.get(), this.a5(), (Z9.b_2) this.y.get(), (m9.f_2) this.w.get(), this.L3(), (hb.c_2) this.R.get(), (hb.a_2) this.M.get());
        }



        /**
         * Returns the value of field R, not the field j.
         */
        @Override
        public hb.c_2 j() {
            return (hb.c_2) this.R.get();
        }



        @Override
        public DisableNotificationsPresenter j0() {
            return new DisableNotificationsPresenter(this.t3(), (Sa.r_2) this.R0.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public GasStationColumnPresenter j1() {
            return new GasStationColumnPresenter(this.a3(), this.X3(), (qa.a_2) this.t.get(), (Z9.b_2) this.y.get());
        }



        /**
         * Returns the value of field S.
         */
        @Override
        public Y9.p_2 j2() {
            return (Y9.p_2) this.S.get();
        }



        @Override
        public CommunalThanksPresenter k() {
            return new CommunalThanksPresenter(this.q5(), (hb.c_2) this.R.get(), (da.j_2) this.l0.get());
        }



        @Override
        public PrepayContainerPresenter k0() {
            // i0 is cast to da.j_2.e_2. It is one of the inputs l0 is built from, and here it is
            // read from its own field.
            return new PrepayContainerPresenter((Y9.e_2) this.x.get(), (da.j_2.e_2) this.i0.get());
        }



        @Override
        public MeldetroPaymentWebviewPresenter k1() {
            // w is cast to m9.b_2 here rather than m9.f_2, so the object w yields must implement
            // both types.
            return new MeldetroPaymentWebviewPresenter((Z9.b_2) this.y.get(), (qa.a_2) this.t.get(), (c9.a_2) this.p.get(), (m9.b_2) this.w.get());
        }



        @Override
        public FullscreenStoryPresenter k2() {
            return new FullscreenStoryPresenter((Z9.b_2) this.y.get(), this.N3(), (hb.c_2) this.R.get(), (Resources) this.resourcesProvider.get());
        }



        @Override
        public ActionHandlerPresenter l() {
            return new ActionHandlerPresenter((m9.f_2) this.w.get(), (Y9.c_2) this.g.get(), (da.j_2) this.l0.get(), (D4.t_2) this.d.get());
        }



        @Override
        public FeedPresenter l0() {
            return new FeedPresenter((m9.f_2) this.w.get(), this.context, (hb.c_2) this.R.get(), (ja.a_2) this.n0.get(), this.B3(), (Database) this.databaseProvider.get(), (D4.t_2) this.d.get(), this.M4(), this.t3(), this.I4(), this.U4(), (Z9.b_2) this.y.get(), (Sa.r_2) this.R0.get(), (Y9.e_2) this.x.get(), this.d3(), (ru.syredex.android.common.managers.review.b_2) this.T.get(), this.R4(), this.D5(), this.J4(), this.S3(), this.n5(), (hb.a_2) this.M.get(), (qa.a_2) this.t.get(), this.h4());
        }



        @Override
        public MapPresenter l1() {
            return new MapPresenter((Z9.b_2) this.y.get());
        }



        @Override
        public ChooseCarDialogPresenter l2() {
            return new ChooseCarDialogPresenter((Z9.b_2) this.y.get(), (Resources) this.resourcesProvider.get());
        }



        /**
         * Returns the value of field j, not the field m.
         */
        @Override
        public t_2 m() {
            return (t_2) this.j.get();
        }



        @Override
        public SelectPayMethodPresenter m0() {
            return new SelectPayMethodPresenter(this.context, this.h3(), (hd.a_2) this.v0.get(), (Y9.e_2) this.x.get());
        }



        @Override
        public TaxesListPresenter m1() {
            return new TaxesListPresenter(this.G5(), (Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), (Y9.g_2) this.E.get(), (ja.e_2) this.O.get(), this.H4(), this.T4(), (nf.a_2) this.F0.get(), (Y9.p_2) this.S.get(), (Y9.t_2) this.G.get(), (D4.t_2) this.d.get(), (da.j_2) this.l0.get(), (Y9.n_2) this.Y.get(), (qa.a_2) this.t.get(), (m9.f_2) this.w.get());
        }



        @Override
        public AboutTaxStatusPresenter m2() {
            return new AboutTaxStatusPresenter(this.context, (Z9.b_2) this.y.get(), (Y9.e_2) this.x.get());
        }



        @Override
        public ProfilePassportPresenter n() {
            return new ProfilePassportPresenter(this.m3(), this.x3(), (Z9.b_2) this.y.get(), (Database) this.databaseProvider.get(), (Ce.i_2) this.w0.get(), (m9.f_2) this.w.get());
        }



        /**
         * Returns a new NotificationModel on every call, so each presenter that takes n0() holds
         * its own instance while sharing the l and y values inside it. This method is unrelated to
         * the field n0.
         */
        @Override
        public NotificationModel n0() {
            return new NotificationModel((ga.b_2) this.l.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public SplashPresenter n1() {
            return new SplashPresenter((m9.f_2) this.w.get(), this.context, this.e5(), this.K4(), (Y9.e_2) this.x.get(), (Y9.k_2) this.e.get(), (Z9.b_2) this.y.get(), (t_2) this.j.get(), (Y9.c_2) this.g.get(), this.u4(), this.L4(), (qa.a_2) this.t.get(), (Oa.a_2) this.M0.get(), (da.j_2) this.l0.get());
        }



        @Override
        public WebViewAfterRegistrationPresenter n2() {
            return new WebViewAfterRegistrationPresenter();
        }



        @Override
        public NdflkaLandingPresenter o() {
            return new NdflkaLandingPresenter((Resources) this.resourcesProvider.get(), (Z9.b_2) this.y.get(), (m9.f_2) this.w.get());
        }



        @Override
        public ErrorDialogPresenter o0() {
            return new ErrorDialogPresenter((Z9.b_2) this.y.get());
        }



        @Override
        public UserTransferProcessPresenter o1() {
            return new UserTransferProcessPresenter((m9.f_2) this.w.get(), this.context, (Z9.b_2) this.y.get(), (Y9.k_2) this.e.get(), this.R5(), this.F5(), (hb.c_2) this.R.get(), (ja.a_2) this.n0.get(), (da.j_2) this.l0.get());
        }



        @Override
        public SimplePopupPresenter o2() {
            return new SimplePopupPresenter((Z9.b_2) this.y.get());
        }



        @Override
        public CustomBottomDialogPresenter p() {
            return new CustomBottomDialogPresenter(this.context, (Z9.b_2) this.y.get(), this.sendCustomPopupSurveyResultUseCase());
        }



        @Override
        public ProfileDcPresenter p0() {
            return new ProfileDcPresenter(this.P3(), this.I5(), this.J2());
        }



        @Override
        public FuelTypesInfoPresenter p1() {
            return new FuelTypesInfoPresenter((qa.a_2) this.t.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public JalsaLioPresenter p2() {
            return new JalsaLioPresenter((qa.a_2) this.t.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public MeldetroCardsPresenter q() {
            return new MeldetroCardsPresenter(this.o4(), this.J3(), (qa.a_2) this.t.get(), (m9.f_2) this.w.get());
        }



        @Override
        public SelectSbpBankPresenter q0() {
            return new SelectSbpBankPresenter((Z9.b_2) this.y.get(), this.Z4(), (Y9.k_2) this.e.get());
        }



        @Override
        public MeldetroMapPresenter q1() {
            return new MeldetroMapPresenter((qa.a_2) this.t.get(), (Z9.b_2) this.y.get(), (W9.d_2) this.X0.get(), (d9.a_2) this.Z0.get(), (d9.k_2) this.a1.get(), (Ea.b_2) this.b1.get(), (ka.f_2) this.Z.get(), (c9.a_2) this.p.get(), new s8.q_2(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (da.j_2) this.l0.get());
        }



        @Override
        public FilterGasStationScreenPresenter q2() {
            return new FilterGasStationScreenPresenter((d9.a_2) this.Z0.get(), (qa.a_2) this.t.get());
        }



        /**
         * Returns the value of field O, not the field r.
         */
        @Override
        public ja.e_2 r() {
            return (ja.e_2) this.O.get();
        }



        @Override
        public PhotoPagerPresenter r0() {
            return new PhotoPagerPresenter((m9.f_2) this.w.get(), (Z9.b_2) this.y.get(), (qa.a_2) this.t.get(), (V9.a_2) this.E0.get());
        }



        @Override
        public RenbeLixPagerPresenter r1() {
            return new RenbeLixPagerPresenter((m9.f_2) this.w.get());
        }



        @Override
        public MeldetroEmailFormPresenter r2() {
            return new MeldetroEmailFormPresenter(this.p5(), this.K3(), (Z9.b_2) this.y.get());
        }



        @Override
        public FinesPagerPresenter s() {
            return new FinesPagerPresenter(this.context, this.B3(), (Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), (Y9.r_2) this.h.get(), this.a4(), this.O3(), (ja.a_2) this.n0.get(), (hb.c_2) this.R.get(), (ru.syredex.android.common.managers.review.b_2) this.T.get(), (t_2) this.j.get(), (Kb.a_2) this.H0.get(), (hb.a_2) this.M.get(), (qa.a_2) this.t.get(), (m9.f_2) this.w.get(), (da.j_2) this.l0.get());
        }



        @Override
        public DeepLinkPresenter s0() {
            return new DeepLinkPresenter((m9.f_2) this.w.get(), this.context, (qa.a_2) this.t.get(), (Y9.r_2) this.h.get(), (ga.b_2) this.l.get(), (Z9.b_2) this.y.get(), (t_2) this.j.get(), (ru.syredex.android.common.notification.c_2) this.u.get(), this.F5(), (ru.syredex.android.common.notification.a_2) this.K0.get(), (Oa.a_2) this.M0.get());
        }



        @Override
        public TaxDetailsPresenter s1() {
            return new TaxDetailsPresenter((m9.f_2) this.w.get(), (Database) this.databaseProvider.get(), (Z9.b_2) this.y.get(), (ga.b_2) this.l.get(), (PaymentTypesModel) this.paymentTypesModelProvider.get(), (G2.c_2) this.W.get(), (Y9.e_2) this.x.get(), (w_2) this.V.get(), (ja.e_2) this.O.get(), this.E4(), (Y9.p_2) this.S.get(), (Y9.t_2) this.G.get(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (da.j_2) this.l0.get(), (qa.a_2) this.t.get());
        }



        @Override
        public ProfileCommonDocumentPresenter s2() {
            return new ProfileCommonDocumentPresenter(n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (hb.c_2) this.R.get(), this.G3(), (Z9.b_2) this.y.get(), (da.j_2) this.l0.get());
        }



        @Override
        public AddPassportPresenter t() {
            return new AddPassportPresenter(this.context, (Ce.i_2) this.w0.get(), (Z9.b_2) this.y.get(), (ja.e_2) this.O.get(), (hb.c_2) this.R.get(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (P_2) this.o0.get(), this.P2(), (m9.f_2) this.w.get());
        }



        @Override
        public CyriDexPresenter t0() {
            return new CyriDexPresenter((qa.a_2) this.t.get(), (Y9.p_2) this.S.get(), (Z9.b_2) this.y.get(), this.D4(), this.t5(), (m9.f_2) this.w.get());
        }



        @Override
        public RenbeLixPresenter t1() {
            // The diamond leaves the presenter's type argument to inference from the declared
            // return type.
            return new RenbeLixPresenter<>(this.Y4(), (P_2) this.o0.get(), (Z9.b_2) this.y.get(), (N_2) this.H.get(), (Y9.e_2) this.x.get(), (da.j_2.a_2) this.s.get(), this.X2(), (qa.a_2) this.t.get(), (m9.f_2) this.w.get());
        }



        @Override
        public AddCarOrPolicyPresenter t2() {
            return new ru.syredex.android.galmelor.AddCarOrPolicyPresenter((Z9.b_2) this.y.get());
        }



        @Override
        public DalviLinPresenter u() {
            return new DalviLinPresenter((ru.syredex.android.common.notification.d_2) this.v.get(), n0(), (Z9.b_2) this.y.get(), this.F4());
        }



        @Override
        public GasStationsFilterPresenter u0() {
            return new GasStationsFilterPresenter((d9.a_2) this.Z0.get(), (qa.a_2) this.t.get());
        }



        @Override
        public DisabledNotificationsPresenter u1() {
            return new DisabledNotificationsPresenter(this.A3(), (Sa.r_2) this.R0.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public FinesListPresenter u2() {
            return new FinesListPresenter(this.context, (Resources) this.resourcesProvider.get(), this.B3(), (PaymentTypesModel) this.paymentTypesModelProvider.get(), (ja.a_2) this.n0.get(), (hb.c_2) this.R.get(), (Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), (Y9.k_2) this.e.get(), this.A5(), this.w5(), (Kb.a_2) this.H0.get(), (da.j_2) this.l0.get(), (qa.a_2) this.t.get(), (m9.f_2) this.w.get());
        }



        @Override
        public CalendarPresenter v() {
            return new CalendarPresenter((m9.f_2) this.w.get());
        }



        @Override
        public FuelingCancelPresenter v0() {
            return new FuelingCancelPresenter((Z9.b_2) this.y.get(), (qa.a_2) this.t.get());
        }



        /**
         * Returns the value of field l0, the one built from r and its seven derived bindings.
         */
        @Override
        public da.j_2 v1() {
            return (da.j_2) this.l0.get();
        }



        @Override
        public NdflkaSignInPresenter v2() {
            return new NdflkaSignInPresenter((m9.f_2) this.w.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public RestoredCarPresenter w() {
            return new ru.syredex.android.feed.osagonotifications.dialogs.restoredcar.RestoredCarPresenter(this.j5(), (Sa.r_2) this.R0.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public MeldetroPaymentTypePresenter w0() {
            return new MeldetroPaymentTypePresenter((qa.a_2) this.t.get(), this.o4(), this.g3(), this.y4(), (l9.a_2) this.c1.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public AddTaxDocsPresenter w1() {
            return new AddTaxDocsPresenter(this.context, (Z9.b_2) this.y.get(), (P_2) this.o0.get(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (Y9.k_2) this.e.get(), (Y9.e_2) this.x.get(), (t_2) this.j.get(), (m9.f_2) this.w.get());
        }



        @Override
        public BeforePaymentInfoPresenter w2() {
            return new BeforePaymentInfoPresenter((Z9.b_2) this.y.get());
        }



        @Override
        public TaxesWelcomeTabPresenter x() {
            // e0 is cast to the nested type da.j_2.h_2; it is also one of the inputs to l0.
            return new TaxesWelcomeTabPresenter((Z9.b_2) this.y.get(), (da.j_2.h_2) this.e0.get(), (m9.f_2) this.w.get());
        }



        @Override
        public IncorrectDataPresenter x0() {
            return new IncorrectDataPresenter((m9.f_2) this.w.get(), (Z9.b_2) this.y.get(), this.O4(), (qa.a_2) this.t.get());
        }



        @Override
        public TrustedWebViewPresenter x1() {
            return new TrustedWebViewPresenter(n0(), (ru.syredex.android.common.notification.d_2) this.v.get(), (Z9.b_2) this.y.get());
        }



        @Override
        public PaymentErrorPresenter x2() {
            return new PaymentErrorPresenter((Z9.b_2) this.y.get(), (Y9.e_2) this.x.get(), (hb.a_2) this.M.get(), (qa.a_2) this.t.get(), (da.j_2) this.l0.get(), (m9.f_2) this.w.get());
        }



        @Override
        public FullscreenWebViewPresenter y() {
            return new FullscreenWebViewPresenter((Z9.b_2) this.y.get(), n0(), (ru.syredex.android.common.notification.d_2) this.v.get());
        }



        @Override
        public WebViewFeaturePresenter y0() {
            return new WebViewFeaturePresenter((m9.f_2) this.w.get(), this.X4(), this.I2(), (Z9.b_2) this.y.get(), (ja.a_2) this.n0.get(), (ja.e_2) this.O.get(), this.F5(), this.x4(), (ru.syredex.android.common.notification.d_2) this.v.get(), n0(), (q8.a_2) this.T0.get(), (D4.t_2) this.d.get(), (da.j_2) this.l0.get(), (Y9.c_2) this.g.get());
        }



        @Override
        public PolicyEditingPresenter y1() {
            return new PolicyEditingPresenter(this.context, this.n3(), this.Q5(), this.q4(), (Z9.b_2) this.y.get(), this.a4(), this.o3());
        }



        @Override
        public AddStsRemindBottomPresenter y2() {
            return new AddStsRemindBottomPresenter(this.context, (fe.a_2) this.r0.get(), (Z9.b_2) this.y.get(), (Y9.k_2) this.e.get(), this.M2(), this.i5());
        }



        @Override
        public AddByUinPresenter z() {
            return new AddByUinPresenter(this.Y4(), (P_2) this.o0.get(), (Z9.b_2) this.y.get(), (N_2) this.H.get(), (Y9.e_2) this.x.get(), (da.j_2.a_2) this.s.get(), (m9.f_2) this.w.get(), this.X2(), (qa.a_2) this.t.get());
        }



        @Override
        public MoveToPaidPresenter z0() {
            return new MoveToPaidPresenter((Z9.b_2) this.y.get(), this.W4());
        }



        @Override
        public FuelTypePresenter z1() {
            return new FuelTypePresenter((Z9.b_2) this.y.get(), (qa.a_2) this.t.get(), this.Y3(), (W9.d_2) this.X0.get(), (Ea.b_2) this.b1.get());
        }



        @Override
        public CollectEmailPresenter z2() {
            return new CollectEmailPresenter((Resources) this.resourcesProvider.get(), this.l5(), (Z9.b_2) this.y.get(), (m9.f_2) this.w.get());
        }



        /**
         * Collects the context and creates one ComponentImpl per a() call. Each component gets its
         * own P9.b_2 and its own provider fields, so values held in one component are never shared
         * with another one built later.
         */
        private static final class Builder implements a_2.a_3 {
            private Context context;

            /**
             * this.context is set only in b, so b must be called first. Otherwise a hands a null
             * field to o6.d_2.a and then to the new component.
             */
            @Override
            public a_2 a() {
                o6.d_2.a(this.context, Context.class);
                return new ComponentImpl(new P9.b_2(), this.context);
            }



            /**
             * Returns this so the call can chain into a(). A second call replaces the stored
             * context.
             */
            @Override
            public Builder b(Context contextParam) {
                this.context = (Context) o6.d_2.b(contextParam);
                return this;
            }
        }
    }
}
