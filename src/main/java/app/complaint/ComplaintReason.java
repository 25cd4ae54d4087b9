/*
 * Enumerates the reasons a user can give for a complaint and pairs each with a fixed camelCase key
 * string; getEntries exposes all constants as an EnumEntries list built once from values().
 */
package app.complaint;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ComplaintReason {
    INCORRECT_ARTICLE("incorrectArticle"),
    INCORRECT_AMOUNT("incorrectAmount"),
    NO_DISCOUNT("noDiscount"),
    INCORRECT_OFFENCE_DATE("incorrectOffenceDate"),
    NO_PHOTOS("noPhotos"),
    INCORRECT_COORDINATES("incorrectCoordinates"),
    FINE_WAS_PAID("fineWasPaid"),
    NOT_MINE_FINE("notMineFine"),
    OTHER("other"),
    NOT_ENOUGH_DATA("notEnoughData"),
    MESSAGE("message"),
    NO_DEBT("noDebt"),
    INCORRECT_PARTIAL_PAYMENT("incorrectPartialPayment"),
    INCORRECT_HISTORY("incorrectHistory"),
    DEBT_WAS_PAID("debtWasPaid"),
    NOT_MINE_DEBT("notMineDebt"),
    INCORRECT_ORDER_INFORMATION("incorrectOrderInformation");

    private static final EnumEntries<ComplaintReason> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set by each constant's constructor and returned unchanged by getKey, so editing a string
     * here changes every value read through getKey.
     */
    @NotNull
    private final String key;

    ComplaintReason(String key) {
        this.key = key;
    }

    @NotNull
    public static EnumEntries<ComplaintReason> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }
}
