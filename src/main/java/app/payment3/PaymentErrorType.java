/*
 * Lists the two kinds of payment failure, ERROR and PAYMENT_ERROR, and exposes them as a Kotlin
 * EnumEntries list.
 */
package app.payment3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentErrorType {
    ERROR,
    PAYMENT_ERROR;

    private static final EnumEntries<PaymentErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PaymentErrorType> getEntries() {
        return $ENTRIES;
    }
}
