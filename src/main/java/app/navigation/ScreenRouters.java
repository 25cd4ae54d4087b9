package app.navigation;

import android.os.Bundle;

import java.util.List;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.common.entities.Fine;
import ru.syredex.android.common.network.response.FullscreenStoriesResponse;
import ru.syredex.android.common.ui.photo.PhotoPagerFragment;
import ru.syredex.android.document.DocumentPresenter;
import ru.syredex.android.fines.OffenceType;
import ru.syredex.android.fines.details.info.InfoPresenter;
import ru.syredex.android.fines.pager.FineTabItem;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.entities.PaymentType;
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse;
import ru.syredex.android.prepay.entity.SbpPaymentData;
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase;
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity;
import ru.syredex.android.receipt.ReceiptActivity;
import ru.syredex.android.registration.RegistrationActivity;
import ru.syredex.android.registration.welcome.WelcomeFragment;
import ru.syredex.android.taxes.add.TaxDocType;
import ru.syredex.android.taxes.add.combo.AddTaxDocsFragment;
import ru.syredex.android.taxes.details.TaxDetailsArgs;
import ru.syredex.android.uin.entity.UinInfoNumberData;

/**
 * The navigator in its Java form: the accessors, attach, detach and release are Navigator's
 * (RouterNavigators implements both). The nested routers are the older per-feature sets.
 */
public interface ScreenRouters extends navigation.Navigator {

    public interface EmptyRouter {
    }

    public interface FineRouter {
        void openFine(Fine fine);

        void openFineInfo(InfoPresenter.InfoType infoType, String fineId, String paymentDate, Fine fine);

        void openQuareRex(String title, String url);

        void openOffence(long offenceId, OffenceType offenceType);

        void openOffenceDocument(long offenceId, OffenceType offenceType);

        void openPhotos(List<String> urlList, int position, PhotoPagerFragment.Type type);

        void openReceipt(long receiptId, String fileUrl, ReceiptActivity.FileType fileType);
    }

    public interface PaymentRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            /**
             * The mask's bit 1 is the first parameter after the receiver, fromSettings, and sets
             * it to true; a mask of 0 passes z through unchanged.
             */
            public static void openAppNotificationSettings$default(PaymentRouter paymentRouter, boolean z, int i, Object obj) {
                // A non-null last argument always throws UnsupportedOperationException, so callers
                // must pass null here and in every method below.
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAppNotificationSettings");
                }
                if ((i & 1) != 0) {
                    z = true;
                }
                paymentRouter.openAppNotificationSettings(z);
            }

            /**
             * Bit 1 turns the Bundle into null, not an empty Bundle, so openCalendarScreen must
             * accept null arguments.
             */
            public static void openCalendarScreen$default(PaymentRouter paymentRouter, Bundle bundle, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openCalendarScreen");
                }
                if ((i & 1) != 0) {
                    bundle = null;
                }
                paymentRouter.openCalendarScreen(bundle);
            }

            public static void openMainScreen$default(PaymentRouter paymentRouter, String str, boolean z, boolean z2, boolean z3, boolean z4, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openMainScreen");
                }
                // Each parameter owns bit 1 << k in order: tabId 1, resetTabs 2, closeCurrent 4,
                // showWhiteStatusBar 8, backPressOn 16. For example, mask 17 gives a null tabId
                // and backPressOn true, and keeps the passed values of the other three flags.
                // backPressOn is the only flag whose default is true.
                paymentRouter.openMainScreen((i & 1) != 0 ? null : str, (i & 2) != 0 ? false : z, (i & 4) != 0 ? false : z2, (i & 8) != 0 ? false : z3, (i & 16) != 0 ? true : z4);
            }

            public static void openPaymentErrorScreen$default(PaymentRouter paymentRouter, PaymentData paymentData, String str, String str2, String str3, UinInfoNumberData uinInfoNumberData, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openPaymentErrorScreen");
                }
                // Only bit 16, the fifth parameter, is checked; paymentData, pan, bank and
                // errorMessage always go through as passed, so they have no defaults.
                paymentRouter.openPaymentErrorScreen(paymentData, str, str2, str3, (i & 16) != 0 ? null : uinInfoNumberData);
            }

            public static void openPrepayActivity$default(PaymentRouter paymentRouter, DebtType debtType, List list, List list2, List list3, PaymentType paymentType, String str, String str2, GetPaymentInfoUseCase.PaymentInfoResult paymentInfoResult, boolean z, Long l, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openPrepayActivity");
                }
                // Bits 256 and 512 are the ninth and tenth parameters. Mask 768 sends
                // usePseudonative false and taxPartialPayAmount null. The first eight arguments
                // are never replaced.
                paymentRouter.openPrepayActivity(debtType, list, list2, list3, paymentType, str, str2, paymentInfoResult, (i & 256) != 0 ? false : z, (i & 512) != 0 ? null : l);
            }

            public static void openPrepayActivityAndCloseCurrent$default(PaymentRouter paymentRouter, DebtType debtType, List list, List list2, List list3, PaymentType paymentType, String str, String str2, GetPaymentInfoUseCase.PaymentInfoResult paymentInfoResult, boolean z, Long l, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openPrepayActivityAndCloseCurrent");
                }
                // Same mask layout as openPrepayActivity$default; keep the two in step if either
                // parameter list changes.
                paymentRouter.openPrepayActivityAndCloseCurrent(debtType, list, list2, list3, paymentType, str, str2, paymentInfoResult, (i & 256) != 0 ? false : z, (i & 512) != 0 ? null : l);
            }

            public static void openProfileDocument$default(PaymentRouter paymentRouter, app.menu.DocumentType documentType, Long l, PaymentRecurringInfoResponse.BankCard bankCard, Long l2, Bundle bundle, Boolean bool, DebtType debtType, ProfileCommonDocumentActivity.FromScreen fromScreen, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openProfileDocument");
                }
                // documentType has no default, because bit 1 is never checked. Bit 16 supplies a
                // new empty Bundle from bundleOf() instead of null, so args is non-null on that
                // path. Every other defaulted parameter becomes null.
                paymentRouter.openProfileDocument(documentType, (i & 2) != 0 ? null : l, (i & 4) != 0 ? null : bankCard, (i & 8) != 0 ? null : l2, (i & 16) != 0 ? androidx.core.os.BundleKt.bundleOf() : bundle, (i & 32) != 0 ? null : bool, (i & 64) != 0 ? null : debtType, (i & 128) != 0 ? null : fromScreen);
            }
        }

        void closeScreen();

        void openAppNotificationSettings(boolean fromSettings);

        void openCalendarScreen(Bundle arguments);

        void openDocument(String title, DocumentPresenter.Type type, String docsUrl);

        void openZenneRo(String url);

        void openFineRegistration(String requestKey, boolean isOrganization);

        void openHibernationSettings(String link, boolean isFromMain);

        void openMainScreen(String tabId, boolean resetTabs, boolean closeCurrent, boolean showWhiteStatusBar, boolean backPressOn);

        void openPaymentErrorScreen(PaymentData paymentData, String pan, String bank, String errorMessage, UinInfoNumberData uinInfoNumberData);

        void openPaymentLink(String source);

        void openPaymentSbp(String transferCode);

        void openPaymentSuccess(PaymentData paymentData, String transactionId, UinInfoNumberData uinInfoNumberData, PaymentType paymentType);

        void openPaymentUinScreen(PaymentData paymentData, String transactionId, UinInfoNumberData uinInfoNumberData, PaymentType paymentType);

        void openPhotoViewer(String url);

        void openPrepayActivity(DebtType debtType, List<Long> fineIds, List<Long> orderIds, List<Long> taxIds, PaymentType paymentType, String title, String testOrderId, GetPaymentInfoUseCase.PaymentInfoResult paymentInfoUseCase, boolean usePseudonative, Long taxPartialPayAmount);

        void openPrepayActivityAndCloseCurrent(DebtType debtType, List<Long> fineIds, List<Long> orderIds, List<Long> taxIds, PaymentType paymentType, String title, String testOrderId, GetPaymentInfoUseCase.PaymentInfoResult paymentInfoUseCase, boolean usePseudonative, Long taxPartialPayAmount);

        void openPrepayForTaxes(List<Long> fineIds, List<Long> orderIds, PaymentType paymentType, FineTabItem.Type tabType, long amount, String documentName);

        void openProfileDocument(app.menu.DocumentType documentType, Long documentId, PaymentRecurringInfoResponse.BankCard bankCard, Long debtId, Bundle args, Boolean focusOnEmail, DebtType debtType, ProfileCommonDocumentActivity.FromScreen fromScreen);

        void openReceipt(String idFormBase64Encoded);

        void openStories(FullscreenStoriesResponse fullscreenStoriesResponse);

        void openSupport();

        void openUserNotifications(String screenName);
    }

    public interface PaymentWebRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            public static void openPaymentWebFragment$default(PaymentWebRouter paymentWebRouter, PaymentData paymentData, UinInfoNumberData uinInfoNumberData, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openPaymentWebFragment");
                }
                // Bit 2 is uinInfoNumberData, the second parameter; paymentData has no default
                // even if bit 1 is set.
                if ((i & 2) != 0) {
                    uinInfoNumberData = null;
                }
                paymentWebRouter.openPaymentWebFragment(paymentData, uinInfoNumberData);
            }
        }

        void openPaymentWeb(Bundle arg);

        void openPaymentWebByUin(PaymentData paymentData, UinInfoNumberData uinInfoNumberData);

        void openPaymentWebFragment(PaymentData paymentData, UinInfoNumberData uinInfoNumberData);

        void openPaymentWebHistory(Bundle arg);

        void openSbpPayment(SbpPaymentData sbpPaymentData, String screenTitle, String token);
    }

    public interface RegistrationRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            public static void openAddDriverLicenseScreen$default(RegistrationRouter registrationRouter, RegistrationActivity.RegistrationType registrationType, String str, boolean z, boolean z2, Long l, boolean z3, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddDriverLicenseScreen");
                }
                // The type and the String are never defaulted. Bits 4 to 32 cover the last four
                // parameters; for example, mask 20 gives isRegistration false and carId null.
                registrationRouter.openAddDriverLicenseScreen(registrationType, str, (i & 4) != 0 ? false : z, (i & 8) != 0 ? false : z2, (i & 16) != 0 ? null : l, (i & 32) != 0 ? false : z3);
            }

            public static void openAddStsScreen$default(RegistrationRouter registrationRouter, RegistrationActivity.RegistrationType registrationType, String str, boolean z, Long l, Long l2, boolean z2, boolean z3, boolean z4, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddStsScreen");
                }
                // Bits 4 to 128 cover the six parameters after fineId. carId and organizationId
                // default to null, and the three flags and isRegistration default to false.
                registrationRouter.openAddStsScreen(registrationType, str, (i & 4) != 0 ? false : z, (i & 8) != 0 ? null : l, (i & 16) != 0 ? null : l2, (i & 32) != 0 ? false : z2, (i & 64) != 0 ? false : z3, (i & 128) != 0 ? false : z4);
            }

            public static void openAddingScreen$default(RegistrationRouter registrationRouter, app.menu.DocumentType tenantPartner, Bundle arg, boolean z, boolean z2, Long l, String str, Long l2, boolean z3, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddingScreen");
                }
                // Bit 32 is not checked, so str is always passed as given. Bit 2 supplies a fresh
                // empty Bundle for arg instead of null.
                registrationRouter.openAddingScreen(tenantPartner, (i & 2) != 0 ? androidx.core.os.BundleKt.bundleOf() : arg, (i & 4) != 0 ? false : z, (i & 8) != 0 ? false : z2, (i & 16) != 0 ? null : l, str, (i & 64) != 0 ? null : l2, (i & 128) != 0 ? false : z3);
            }

            public static void openFineListScreen$default(RegistrationRouter registrationRouter, Long l, boolean z, boolean z2, boolean z3, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openFineListScreen");
                }
                // Only bit 1 is checked: checkScreen defaults to the value of FineTabItem.Type.ALL
                // boxed as a Long. The three flags are always passed as given.
                registrationRouter.openFineListScreen((i & 1) != 0 ? Long.valueOf(FineTabItem.Type.ALL.getValue()) : l, z, z2, z3);
            }

            public static void openGetOrganisationByCarFragment$default(RegistrationRouter registrationRouter, RegistrationActivity.RegistrationType registrationType, boolean z, long j, boolean z2, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openGetOrganisationByCarFragment");
                }
                // Only bit 8, isShowBackArrow, has a default; carId is a primitive long and has
                // none.
                registrationRouter.openGetOrganisationByCarFragment(registrationType, z, j, (i & 8) != 0 ? false : z2);
            }
        }

        void openAddDriverLicenseScreen(RegistrationActivity.RegistrationType type, String fineIds, boolean isRegistration, boolean isShowBackArrow, Long carId, boolean isNeedSelectDlTab);

        void openAddOrganization(boolean isOrganization, Long carId, String number, String region, boolean isNeedSelectOrganization);

        void openAddStsScreen(RegistrationActivity.RegistrationType type, String fineId, boolean isRegistration, Long carId, Long organizationId, boolean isOrganization, boolean isShowBackArrow, boolean isClearTop);

        void openAddingScreen(app.menu.DocumentType tenantPartner, Bundle arg, boolean isRegistration, boolean isShowBackArrow, Long carId, String from, Long taxId, boolean isOpenPartialPayment);

        void openFineListScreen(Long checkScreen, boolean isOrganization, boolean clearStack, boolean closeCurrent);

        void openGetOrganisationByCarFragment(RegistrationActivity.RegistrationType registrationType, boolean isRegistration, long carId, boolean isShowBackArrow);
    }

    public interface RegistrationScreenRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            public static void openRegistrationScreen$default(RegistrationScreenRouter registrationScreenRouter, RegistrationActivity.Companion.Args args, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openRegistrationScreen");
                }
                if ((i & 1) != 0) {
                    // 31 sets the low five bits, one for each argument before it, so under the
                    // same mask convention all five take the constructor's defaults. Each default
                    // call builds a new Args.
                    args = new RegistrationActivity.Companion.Args();
                }
                registrationScreenRouter.openRegistrationScreen(args);
            }
        }

        void openRegistrationByEmail(String email);

        void openRegistrationByPhone(String phone);

        void openRegistrationScreen(RegistrationActivity.Companion.Args args);

        void openWelcomeScreen(WelcomeFragment.WelcomeType type);
    }

    public interface TaxDocRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            public static void openAddingTaxDocs$default(TaxDocRouter taxDocRouter, TaxDocType taxDocType, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddingTaxDocs");
                }
                if ((i & 1) != 0) {
                    // With bit 1 set, openAddingTaxDocs receives null, so implementations must
                    // handle a null type.
                    taxDocType = null;
                }
                taxDocRouter.openAddingTaxDocs(taxDocType);
            }
        }

        void openAddingTaxDocs(TaxDocType taxDocType);

        void openOffenceForTax(long taxId, OffenceType taxType);

        void openScanQr(String taxId);

        void openTaxDetails(String taxId);

        void openTaxDocs();

        void openTaxList(long taxId);
    }

    public interface TaxScreenRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            public static void openAddTaxDocsScreen$default(TaxScreenRouter taxScreenRouter, AddTaxDocsFragment.Companion.AddTaxDocsArgs addTaxDocsArgs, int i, Object obj) {
                if (obj != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddTaxDocsScreen");
                }
                if ((i & 1) != 0) {
                    // 15 sets the low four bits, one per preceding argument, following the same
                    // pattern as the 31 used for Args. A new instance is built on each default
                    // call.
                    addTaxDocsArgs = new AddTaxDocsFragment.Companion.AddTaxDocsArgs();
                }
                taxScreenRouter.openAddTaxDocsScreen(addTaxDocsArgs);
            }
        }

        void openAddTaxDocsScreen(AddTaxDocsFragment.Companion.AddTaxDocsArgs args);

        void openTaxDetailsScreen(TaxDetailsArgs args);
    }

}
