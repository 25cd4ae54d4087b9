/*
 * Validation helpers for form strings that return whether the text passes and run the matching
 * callback when it does not.
 */
package app.policy3

import android.text.TextUtils

fun String.ifNotBlank(onBlank: () -> Unit): Boolean {
    return when {
        isNotBlank() -> true

        else -> {
            onBlank()
            false
        }
    }
}

/**
 * Blank input calls onBlank; otherwise exactly ten digits pass, so "0123456789" returns true and
 * "12345" calls onError.
 */
fun String.isTenDigitNumber(onBlank: () -> Unit, onError: () -> Unit): Boolean {
    return when {
        isBlank() -> {
            onBlank()
            false
        }

        TextUtils.isDigitsOnly(this) && length == 10 -> true

        else -> {
            onError()
            false
        }
    }
}

fun String.isNotBlank(onBlank: () -> Unit): Boolean {
    return when {
        // With no arguments this resolves to the standard-library isNotBlank, not a recursive call
        // to this overload.
        isNotBlank() -> true

        else -> {
            onBlank()
            false
        }
    }
}
