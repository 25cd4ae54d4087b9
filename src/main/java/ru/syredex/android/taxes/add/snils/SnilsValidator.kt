/*
 * Checks a formatted SNILS entry and reports failures. validationError picks a message resource,
 * first by length and then by the check digits in isValid. validateAndReport logs an analytics
 * event whenever a message is chosen. normalize removes dashes and whitespace and is also used by
 * the presenter.
 */
package ru.syredex.android.taxes.add.snils

import analytics.AnalyticsTracker
import android.content.Context
import app.common.UiUtils
import ru.syredex.android.R

class SnilsValidator(private val context: Context, private val analyticsManager: AnalyticsTracker) {
    /**
     * Order matters: empty input gives the required-field message, other input under 14 characters
     * gives the format message, and only longer input reaches the checksum.
     */
    private fun validationError(snilsNumber: String) = when {
        // Length is checked on the formatted input, separators included
        snilsNumber.length < 14 -> {
            if (snilsNumber.isEmpty()) {
                R.string.tax_documents_add_common_required_field
            } else {
                R.string.tax_documents_add_passport_snils_wrong_task
            }
        }
        !isValid(snilsNumber) -> {
            R.string.tax_documents_add_passport_snils_wrong_check_sum
        }
        else -> null
    }

    /**
     * Expects at least 11 characters after normalizing, or slice throws. A non-digit among the
     * first nine makes digitToInt throw.
     */
    fun isValid(snilsNumber: String): Boolean {
        val purified = normalize(snilsNumber)
        var sum = 0
        // Weights run from 9 down to 1; for 123456789 the sum is 165.
        purified.slice(0..8).forEachIndexed { i, digit ->
            sum += digit.digitToInt() * (9 - i)
        }

        // Weighted digit sum modulo 101, where 100 counts as 0
        var checkNumber = sum
        // A sum of 165 leaves 64 after one pass; 101 leaves 0.
        while (checkNumber > 100) {
            checkNumber -= 101
        }

        if (checkNumber == 100) {
            checkNumber = 0
        }

        // The last two digits must equal the check number, so "123-456-789 64" passes.
        val tail = purified.slice(9..10).toInt()
        return checkNumber == tail
    }

    fun validateAndReport(snilsNumber: String, sourceScreenTitle: Int): Int? {
        val error = validationError(snilsNumber)
        if (error != null) {
            analyticsManager.emit(
                R.string.event_add_doc_error,
                mapOf(
                    context.getString(R.string.property_input) to snilsNumber,
                    context.getString(R.string.property_description) to context.getString(sourceScreenTitle)
                )
            )
        }
        return error
    }

    companion object {
        fun normalize(snilsNumber: String): String {
            // Dashes go first, then whitespace; orEmpty turns a null result into an empty string.
            val raw = snilsNumber.replace("-", "")
            return UiUtils.removeWhitespace(raw).orEmpty()
        }
    }
}
