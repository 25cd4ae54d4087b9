/*
 * Navigation contract in which eight nested router interfaces each declare the open and close
 * calls of one area, and ScreenRouterFactory injects one implementation of each into
 * RouterNavigators. Six routers carry a DefaultImpls class of static $default helpers that stand
 * in for Kotlin default arguments. The caller passes every argument plus a bit mask in which bit
 * 1<<i marks parameter i, counting from 0 after the router, as omitted, and the helper substitutes
 * the default before calling the router. Only the bits a helper tests have any effect, and every
 * helper throws if its final handler argument is non-null.
 */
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

    /**
     * Declares no methods; it serves only as the distinct type that ScreenRouterFactory casts its
     * ninth provider's value to.
     */
    public interface EmptyRouter {
    }

    /**
     * Fine-area calls; unlike most routers here it has no DefaultImpls, so Java callers supply
     * every argument themselves.
     */
    public interface FineRouter {
        void openFine(Fine fine);

        void openFineInfo(InfoPresenter.InfoType infoType, String fineId, String paymentDate, Fine fine);

        void openQuareRex(String title, String url);

        void openOffence(long offenceId, OffenceType offenceType);

        void openOffenceDocument(long offenceId, OffenceType offenceType);

        void openPhotos(List<String> urlList, int position, PhotoPagerFragment.Type type);

        void openReceipt(long receiptId, String fileUrl, ReceiptActivity.FileType fileType);
    }

    /**
     * Largest router, covering screen closing, the main screen, payment results, prepay flows,
     * profile documents and support; seven of its calls have $default helpers below.
     */
    public interface PaymentRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            /**
             * The mask's bit 1 is the first parameter after the receiver, fromSettings, and sets
             * it to true; a mask of 0 passes fromSettings through unchanged.
             */
            public static void openAppNotificationSettings$default(PaymentRouter paymentRouter, boolean fromSettings, int mask, Object handler) {
                // The handler slot must be null, and any other value aborts with
                // UnsupportedOperationException before the router is touched; the same guard opens
                // every helper in this interface and the ones below.
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAppNotificationSettings");
                }
                if ((mask & 1) != 0) {
                    fromSettings = true;
                }
                // Example: openAppNotificationSettings$default(r, false, 1, null) ends up calling
                // r.openAppNotificationSettings(true).
                paymentRouter.openAppNotificationSettings(fromSettings);
            }

            /**
             * bundle is parameter 0, so bit 1 replaces it with null; with mask 0 the given Bundle,
             * null included, reaches openCalendarScreen unchanged.
             */
            public static void openCalendarScreen$default(PaymentRouter paymentRouter, Bundle bundle, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openCalendarScreen");
                }
                if ((mask & 1) != 0) {
                    bundle = null;
                }
                paymentRouter.openCalendarScreen(bundle);
            }

            /**
             * The five optional parameters map to bits 1, 2, 4, 8 and 16 in order. Defaults are
             * null for tabId, false for the three middle flags and true for backPressOn. Example:
             * mask 30 with tabId "home" and all flags false gives openMainScreen("home", false,
             * false, false, true), while mask 0 forwards everything as passed.
             */
            public static void openMainScreen$default(PaymentRouter paymentRouter, String tabId, boolean resetTabs, boolean closeCurrent, boolean showWhiteStatusBar, boolean backPressOn, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openMainScreen");
                }
                paymentRouter.openMainScreen((mask & 1) != 0 ? null : tabId, (mask & 2) != 0 ? false : resetTabs, (mask & 4) != 0 ? false : closeCurrent, (mask & 8) != 0 ? false : showWhiteStatusBar, (mask & 16) != 0 ? true : backPressOn);
            }

            /**
             * Of the five parameters only uinInfoNumberData, at index 4, has a default: bit 16
             * nulls it, and bits 1 to 8 are not tested, so paymentData, pan, bank and errorMessage
             * always pass through.
             */
            public static void openPaymentErrorScreen$default(PaymentRouter paymentRouter, PaymentData paymentData, String pan, String bank, String errorMessage, UinInfoNumberData uinInfoNumberData, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openPaymentErrorScreen");
                }
                paymentRouter.openPaymentErrorScreen(paymentData, pan, bank, errorMessage, (mask & 16) != 0 ? null : uinInfoNumberData);
            }

            /**
             * Indexes 8 and 9 give bits 256 and 512, so usePseudonative defaults to false and
             * taxPartialPayAmount to null. Example: mask 768 with true and 500L forwards false and
             * null, and mask 256 alone forwards false and 500L. Lower bits are ignored, so the
             * first eight arguments always pass as given.
             */
            public static void openPrepayActivity$default(PaymentRouter paymentRouter, DebtType debtType, List fineIds, List orderIds, List taxIds, PaymentType paymentType, String title, String testOrderId, GetPaymentInfoUseCase.PaymentInfoResult paymentInfoResult, boolean usePseudonative, Long taxPartialPayAmount, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openPrepayActivity");
                }
                paymentRouter.openPrepayActivity(debtType, fineIds, orderIds, taxIds, paymentType, title, testOrderId, paymentInfoResult, (mask & 256) != 0 ? false : usePseudonative, (mask & 512) != 0 ? null : taxPartialPayAmount);
            }

            /**
             * Same mask layout and defaults as openPrepayActivity$default, routed to
             * openPrepayActivityAndCloseCurrent instead.
             */
            public static void openPrepayActivityAndCloseCurrent$default(PaymentRouter paymentRouter, DebtType debtType, List fineIds, List orderIds, List taxIds, PaymentType paymentType, String title, String testOrderId, GetPaymentInfoUseCase.PaymentInfoResult paymentInfoResult, boolean usePseudonative, Long taxPartialPayAmount, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openPrepayActivityAndCloseCurrent");
                }
                paymentRouter.openPrepayActivityAndCloseCurrent(debtType, fineIds, orderIds, taxIds, paymentType, title, testOrderId, paymentInfoResult, (mask & 256) != 0 ? false : usePseudonative, (mask & 512) != 0 ? null : taxPartialPayAmount);
            }

            /**
             * documentType, at index 0, has no default and bit 1 is not tested. Bits 2, 4, 8, 32,
             * 64 and 128 null documentId, bankCard, debtId, focusOnEmail, debtType and fromScreen.
             * Bit 16 replaces args with bundleOf(), a new empty Bundle on each call, so the router
             * gets a non-null Bundle; mask 16 with a null bundle therefore forwards an empty one.
             */
            public static void openProfileDocument$default(PaymentRouter paymentRouter, app.menu.DocumentType documentType, Long documentId, PaymentRecurringInfoResponse.BankCard bankCard, Long debtId, Bundle bundle, Boolean focusOnEmail, DebtType debtType, ProfileCommonDocumentActivity.FromScreen fromScreen, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openProfileDocument");
                }
                paymentRouter.openProfileDocument(documentType, (mask & 2) != 0 ? null : documentId, (mask & 4) != 0 ? null : bankCard, (mask & 8) != 0 ? null : debtId, (mask & 16) != 0 ? androidx.core.os.BundleKt.bundleOf() : bundle, (mask & 32) != 0 ? null : focusOnEmail, (mask & 64) != 0 ? null : debtType, (mask & 128) != 0 ? null : fromScreen);
            }
        }

        void closeScreen();

        /**
         * The Kotlin default for fromSettings is true, reached from Java through DefaultImpls with
         * bit 1 set.
         */
        void openAppNotificationSettings(boolean fromSettings);

        /**
         * Can receive null, since the $default helper supplies null when bit 1 is set.
         */
        void openCalendarScreen(Bundle arguments);

        void openDocument(String title, DocumentPresenter.Type type, String docsUrl);

        void openZenneRo(String url);

        void openFineRegistration(String requestKey, boolean isOrganization);

        void openHibernationSettings(String link, boolean isFromMain);

        /**
         * Java callers leaving out arguments go through openMainScreen$default, where backPressOn
         * defaults to true while the other three flags default to false.
         */
        void openMainScreen(String tabId, boolean resetTabs, boolean closeCurrent, boolean showWhiteStatusBar, boolean backPressOn);

        /**
         * Only uinInfoNumberData has a default, which is null.
         */
        void openPaymentErrorScreen(PaymentData paymentData, String pan, String bank, String errorMessage, UinInfoNumberData uinInfoNumberData);

        void openPaymentLink(String source);

        void openPaymentSbp(String transferCode);

        void openPaymentSuccess(PaymentData paymentData, String transactionId, UinInfoNumberData uinInfoNumberData, PaymentType paymentType);

        void openPaymentUinScreen(PaymentData paymentData, String transactionId, UinInfoNumberData uinInfoNumberData, PaymentType paymentType);

        void openPhotoViewer(String url);

        /**
         * Both prepay variants share this parameter list, and usePseudonative and
         * taxPartialPayAmount are the only parameters with defaults.
         */
        void openPrepayActivity(DebtType debtType, List<Long> fineIds, List<Long> orderIds, List<Long> taxIds, PaymentType paymentType, String title, String testOrderId, GetPaymentInfoUseCase.PaymentInfoResult paymentInfoUseCase, boolean usePseudonative, Long taxPartialPayAmount);

        void openPrepayActivityAndCloseCurrent(DebtType debtType, List<Long> fineIds, List<Long> orderIds, List<Long> taxIds, PaymentType paymentType, String title, String testOrderId, GetPaymentInfoUseCase.PaymentInfoResult paymentInfoUseCase, boolean usePseudonative, Long taxPartialPayAmount);

        void openPrepayForTaxes(List<Long> fineIds, List<Long> orderIds, PaymentType paymentType, FineTabItem.Type tabType, long amount, String documentName);

        /**
         * Through the $default helper every parameter after documentType can arrive as null,
         * except args, which is replaced with an empty Bundle.
         */
        void openProfileDocument(app.menu.DocumentType documentType, Long documentId, PaymentRecurringInfoResponse.BankCard bankCard, Long debtId, Bundle args, Boolean focusOnEmail, DebtType debtType, ProfileCommonDocumentActivity.FromScreen fromScreen);

        void openReceipt(String idFormBase64Encoded);

        void openStories(FullscreenStoriesResponse fullscreenStoriesResponse);

        void openSupport();

        void openUserNotifications(String screenName);
    }

    /**
     * Web and SBP payment screens; openPaymentWebFragment is the only call here with a $default
     * helper.
     */
    public interface PaymentWebRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            /**
             * uinInfoNumberData is index 1, so bit 2 nulls it, and bit 1 for paymentData is not
             * tested. Example: mask 2 with some data forwards (paymentData, null).
             */
            public static void openPaymentWebFragment$default(PaymentWebRouter paymentWebRouter, PaymentData paymentData, UinInfoNumberData uinInfoNumberData, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openPaymentWebFragment");
                }
                if ((mask & 2) != 0) {
                    uinInfoNumberData = null;
                }
                paymentWebRouter.openPaymentWebFragment(paymentData, uinInfoNumberData);
            }
        }

        void openPaymentWeb(Bundle arg);

        /**
         * Takes the same two arguments as openPaymentWebFragment but has no default helper.
         */
        void openPaymentWebByUin(PaymentData paymentData, UinInfoNumberData uinInfoNumberData);

        void openPaymentWebFragment(PaymentData paymentData, UinInfoNumberData uinInfoNumberData);

        void openPaymentWebHistory(Bundle arg);

        void openSbpPayment(SbpPaymentData sbpPaymentData, String screenTitle, String token);
    }

    /**
     * Registration and fine-list screens; five of its six calls have $default helpers, and
     * openAddOrganization is the one without.
     */
    public interface RegistrationRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            /**
             * Bits 1 and 2 (registrationType, fineIds) are not tested. Bits 4 and 8 set
             * isRegistration and isShowBackArrow to false, 16 nulls carId and 32 sets
             * isNeedSelectDlTab to false. Example: mask 60 forwards (type, ids, false, false,
             * null, false).
             */
            public static void openAddDriverLicenseScreen$default(RegistrationRouter registrationRouter, RegistrationActivity.RegistrationType registrationType, String fineIds, boolean isRegistration, boolean isShowBackArrow, Long carId, boolean isNeedSelectDlTab, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddDriverLicenseScreen");
                }
                registrationRouter.openAddDriverLicenseScreen(registrationType, fineIds, (mask & 4) != 0 ? false : isRegistration, (mask & 8) != 0 ? false : isShowBackArrow, (mask & 16) != 0 ? null : carId, (mask & 32) != 0 ? false : isNeedSelectDlTab);
            }

            /**
             * Bits 4 through 128 are checked: isRegistration, isOrganization, isShowBackArrow and
             * isClearTop default to false, and carId and organizationId to null. Example: mask 24
             * keeps the flags as given and nulls carId and organizationId.
             */
            public static void openAddStsScreen$default(RegistrationRouter registrationRouter, RegistrationActivity.RegistrationType registrationType, String fineId, boolean isRegistration, Long carId, Long organizationId, boolean isOrganization, boolean isShowBackArrow, boolean isClearTop, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddStsScreen");
                }
                registrationRouter.openAddStsScreen(registrationType, fineId, (mask & 4) != 0 ? false : isRegistration, (mask & 8) != 0 ? null : carId, (mask & 16) != 0 ? null : organizationId, (mask & 32) != 0 ? false : isOrganization, (mask & 64) != 0 ? false : isShowBackArrow, (mask & 128) != 0 ? false : isClearTop);
            }

            /**
             * Bits 4, 8 and 128 set isRegistration, isShowBackArrow and isOpenPartialPayment to
             * false, and bits 16 and 64 null carId and taxId. Bit 1 is not tested, so
             * tenantPartner always passes through.
             */
            public static void openAddingScreen$default(RegistrationRouter registrationRouter, app.menu.DocumentType tenantPartner, Bundle arg, boolean isRegistration, boolean isShowBackArrow, Long carId, String from, Long taxId, boolean isOpenPartialPayment, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddingScreen");
                }
                // Bit 32 is not checked, so from is always passed as given. Bit 2 supplies a fresh
                // empty Bundle for arg instead of null.
                registrationRouter.openAddingScreen(tenantPartner, (mask & 2) != 0 ? androidx.core.os.BundleKt.bundleOf() : arg, (mask & 4) != 0 ? false : isRegistration, (mask & 8) != 0 ? false : isShowBackArrow, (mask & 16) != 0 ? null : carId, from, (mask & 64) != 0 ? null : taxId, (mask & 128) != 0 ? false : isOpenPartialPayment);
            }

            /**
             * Only bit 1 is tested, and it replaces checkScreen with FineTabItem.Type.ALL's value
             * boxed as a Long. The three booleans always pass as given, and mask 1 with a null
             * checkScreen still forwards a non-null Long.
             */
            public static void openFineListScreen$default(RegistrationRouter registrationRouter, Long checkScreen, boolean isOrganization, boolean clearStack, boolean closeCurrent, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openFineListScreen");
                }
                registrationRouter.openFineListScreen((mask & 1) != 0 ? Long.valueOf(FineTabItem.Type.ALL.getValue()) : checkScreen, isOrganization, clearStack, closeCurrent);
            }

            /**
             * isShowBackArrow sits at index 3, so bit 8 sets it to false; carId is a primitive
             * long and always passes through.
             */
            public static void openGetOrganisationByCarFragment$default(RegistrationRouter registrationRouter, RegistrationActivity.RegistrationType registrationType, boolean isRegistration, long carId, boolean isShowBackArrow, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openGetOrganisationByCarFragment");
                }
                registrationRouter.openGetOrganisationByCarFragment(registrationType, isRegistration, carId, (mask & 8) != 0 ? false : isShowBackArrow);
            }
        }

        /**
         * The $default helper never changes type or fineIds.
         */
        void openAddDriverLicenseScreen(RegistrationActivity.RegistrationType type, String fineIds, boolean isRegistration, boolean isShowBackArrow, Long carId, boolean isNeedSelectDlTab);

        void openAddOrganization(boolean isOrganization, Long carId, String number, String region, boolean isNeedSelectOrganization);

        void openAddStsScreen(RegistrationActivity.RegistrationType type, String fineId, boolean isRegistration, Long carId, Long organizationId, boolean isOrganization, boolean isShowBackArrow, boolean isClearTop);

        void openAddingScreen(app.menu.DocumentType tenantPartner, Bundle arg, boolean isRegistration, boolean isShowBackArrow, Long carId, String from, Long taxId, boolean isOpenPartialPayment);

        /**
         * checkScreen is a boxed Long whose helper default is the ALL tab value, and the three
         * flags have no default.
         */
        void openFineListScreen(Long checkScreen, boolean isOrganization, boolean clearStack, boolean closeCurrent);

        /**
         * carId is a primitive long here, unlike the boxed Long carId of the other calls, so it
         * cannot be null.
         */
        void openGetOrganisationByCarFragment(RegistrationActivity.RegistrationType registrationType, boolean isRegistration, long carId, boolean isShowBackArrow);
    }

    /**
     * Entry points into registration by email, by phone, by an argument object or by welcome type.
     */
    public interface RegistrationScreenRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            /**
             * Bit 1 swaps args for a newly built RegistrationActivity.Companion.Args from its
             * no-argument constructor, while mask 0 forwards args as given, null included.
             */
            public static void openRegistrationScreen$default(RegistrationScreenRouter registrationScreenRouter, RegistrationActivity.Companion.Args args, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openRegistrationScreen");
                }
                if ((mask & 1) != 0) {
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

    /**
     * Tax documents, QR scanning and tax details; ids arrive as String in openScanQr and
     * openTaxDetails but as long in openOffenceForTax and openTaxList.
     */
    public interface TaxDocRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            /**
             * Bit 1 sets taxDocType to null, so openAddingTaxDocs receives null whenever the
             * default is used.
             */
            public static void openAddingTaxDocs$default(TaxDocRouter taxDocRouter, TaxDocType taxDocType, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddingTaxDocs");
                }
                if ((mask & 1) != 0) {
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

    /**
     * Two tax screens, each opened with a single argument object.
     */
    public interface TaxScreenRouter {

        // Fills in Kotlin default arguments for the parameters flagged in the bit mask.
        abstract class DefaultImpls {
            /**
             * Bit 1 builds a new AddTaxDocsArgs with its no-argument constructor, so
             * openAddTaxDocsScreen gets a fresh object rather than null.
             */
            public static void openAddTaxDocsScreen$default(TaxScreenRouter taxScreenRouter, AddTaxDocsFragment.Companion.AddTaxDocsArgs addTaxDocsArgs, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddTaxDocsScreen");
                }
                if ((mask & 1) != 0) {
                    addTaxDocsArgs = new AddTaxDocsFragment.Companion.AddTaxDocsArgs();
                }
                taxScreenRouter.openAddTaxDocsScreen(addTaxDocsArgs);
            }
        }

        void openAddTaxDocsScreen(AddTaxDocsFragment.Companion.AddTaxDocsArgs args);

        /**
         * Has no default helper, so callers always supply the TaxDetailsArgs.
         */
        void openTaxDetailsScreen(TaxDetailsArgs args);
    }

}
