/*
 * Fixed set of 27 screen identifiers, each tied to a lowercase snake_case string read through
 * getValue(); getEntries() exposes all the constants as a Kotlin EnumEntries list built once when
 * the class loads.
 */
package app.navigation;

import org.jetbrains.annotations.NotNull;

public enum ScreenId {
    SCREEN_ID_ADD_TAX_DOCS("add_tax_docs"),
    SCREEN_ID_TAX_DETAILS("tax_details"),
    SCREEN_ID_TAX_LIST("tax_list"),
    SCREEN_ID_SCAN_QR("scan_qr_code"),
    SCREEN_ID_PAYMENT_SUCCESS("payment_success"),
    SCREEN_ID_PAYMENT_PRE_SUCCESS("payment_pre_success"),
    SCREEN_ID_PAYMENT_ERROR("payment_error"),
    SCREEN_ID_PREPAY("prepay"),
    SCREEN_ID_PREPAY_FOR_TAXES("prepay_for_taxes"),
    SCREEN_ID_PAY_BY_UIN("pay_by_uin"),
    SCREEN_ID_PHOTOS("photos"),
    SCREEN_ID_PROFILE_DOCUMENT("profile_document"),
    SCREEN_ID_USER_NOTIFICATIONS("user_notifications"),
    SCREEN_ID_APP_NOTIFICATION_SETTINGS("app_notification_settings"),
    SCREEN_ID_APP_HIBERNATION_SETTINGS("app_hibernation_settings"),
    SCREEN_ID_PAYMENT_CARD("payment_card"),
    SCREEN_ID_PAYMENT_SBP("payment_sbp"),
    SCREEN_ID_FINES_REGISTRATION("fines_registration"),
    SCREEN_ID_ADD_DRIVER_LICENSE("add_driver_license"),
    SCREEN_ID_ADD_ORGANIZATION("add_organization"),
    SCREEN_ID_ADD_CAR("add_car"),
    SCREEN_ID_FINE_LIST("fine_list"),
    SCREEN_ID_FINE_DETAILS("fine_details"),
    SCREEN_ID_MOVE_TO_PAID("move_to_paid"),
    SCREEN_ID_OTHER_HELPS("other_helps"),
    /**
     * The value here is user_profile rather than profile_menu, so matching a screen by its string
     * has to go through getValue().
     */
    SCREEN_ID_PROFILE_MENU("user_profile"),
    SCREEN_ID_CALENDAR("calendar");


    /**
     * Built once from values() in declaration order, so getEntries() returns the same list on
     * every call.
     */
    private static final kotlin.enums.EnumEntries<ScreenId> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    /**
     * The 27 listed strings are all distinct, so any value maps back to at most one constant.
     */
    ScreenId(String value) {
        this.value = value;
    }

    @NotNull
    public static kotlin.enums.EnumEntries<ScreenId> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
