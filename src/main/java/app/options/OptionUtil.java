/*
 * String helpers for command-line tokens: one strips surrounding quotes from values, the other
 * strips leading hyphens from option names.
 */
package app.options;

abstract class OptionUtil {
    static String stripQuotes(String input) {
        if (input.startsWith("\"")) {
            input = input.substring(1, input.length());
        }
        return input.endsWith("\"") ? input.substring(0, input.length() - 1) : input;
    }

    static String stripHyphens(String input) {
        if (input == null) {
            return null;
        }
        // Checked before the single hyphen, so "--x" and "-x" both give "x", while "---x" gives
        // "-x".
        if (input.startsWith("--")) {
            return input.substring(2, input.length());
        }
        return input.startsWith("-") ? input.substring(1, input.length()) : input;
    }
}
