/*
 * Carries a key and a value to router.sendResult through RouterNavigators.attach. The private
 * constructor limits creation to of, for Int? values, and fromScreenResult, for String? values,
 * which throws if resultKey is null.
 */
package app.navigation

import bundle.ResultKeyProvider

class ScreenResult private constructor(
    val key: String,
    val value: Any?
) {

    companion object Factory {
        fun of(key: String, value: Int?): ScreenResult {
            return ScreenResult(key, value)
        }

        fun ResultKeyProvider.fromScreenResult(value: String?): ScreenResult {
            val resultKey = this.resultKey
            requireNotNull(resultKey) { "resultKey is required" }

            return ScreenResult(
                key = resultKey,
                value = value
            )
        }
    }
}
