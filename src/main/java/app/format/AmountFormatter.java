/*
 * Formatting contract for amounts and resource strings. Defaults.toAmount resolves the currency
 * flag from a bit mask before delegating.
 */
package app.format;

public interface AmountFormatter {
    String getString(int id);

    String toAmount(long amount, boolean currency);

    String formatSingle(int format, Object arg0);

    String formatPair(int format, Object arg0, Object arg1);

    String formatIndexed(int format, int arg0, Object arg1);

    String formatParts(int resId, Object format, Object amount, Object fee);

    abstract class Defaults {
        public static String toAmount(AmountFormatter _this, long amount, boolean currency, int __mask0, Object __handler) {
            if (__handler != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toAmount");
            // Bit 0 of the mask selects the default value of currency.
            currency = (__mask0 & (1 << 0)) != 0 ? true : currency;
            // Example: mask 1 with currency false calls toAmount(amount, true), mask 0 passes
            // currency unchanged, and the other mask bits are ignored.
            return _this.toAmount(amount, currency);
        }

    }
}
