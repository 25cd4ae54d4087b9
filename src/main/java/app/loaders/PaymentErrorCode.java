/*
 * Enum of payment error codes, each pairing a constant with its string value; getEntries exposes
 * all constants as a Kotlin EnumEntries list.
 */
package app.loaders;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentErrorCode {
   PAYMENT_ERROR("payment-error");

   @NotNull
   private final String value;

   /**
    * Built once from values() when the class loads.
    */
   private static final EnumEntries<PaymentErrorCode> $ENTRIES = EnumEntriesKt.enumEntries(values());

   private PaymentErrorCode(String value) {
      this.value = value;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   @NotNull
   public static EnumEntries<PaymentErrorCode> getEntries() {
      return $ENTRIES;
   }
}
