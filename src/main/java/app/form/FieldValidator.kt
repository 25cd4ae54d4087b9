/*
 * Checks form field text keyed by view id and reports the outcome through callbacks and analytics.
 * validate maps each field's text to an error message, with an empty string meaning valid, and
 * passes that map to onValidationResult. It then logs a screen event holding a pass flag per field
 * plus the screen name. Only when all messages are empty does it log a second event and call
 * onSuccess. The id helpers throw IllegalArgumentException for unknown ids.
 */
package app.form


import ru.syredex.android.R
import analytics.AnalyticsTracker
import android.content.Context
import androidx.annotation.IdRes

class FieldValidator(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker
) {
    private fun @receiver:IdRes Int.fieldName() = when (this) {
        R.id.surname, R.id.sixth_input_layout -> "surname"
        R.id.name, R.id.third_input_layout -> "name"
        R.id.patronymic, R.id.fifth_input_layout -> "patronymic"
        R.id.birthDate -> "birth_date"
        R.id.passportNumber -> "passport_number"
        else -> throw IllegalArgumentException("Unknown view id")
    }

    /**
     * The patronymic ids map to null, which becomes an empty string, so an empty patronymic
     * passes.
     */
    private fun @receiver:IdRes Int.emptyMessage() = when (this) {
        R.id.surname, R.id.sixth_input_layout -> R.string.error_empty_surname
        R.id.name, R.id.third_input_layout -> R.string.error_empty_name
        R.id.patronymic, R.id.fifth_input_layout -> null
        R.id.birthDate -> R.string.error_empty_birth_date
        R.id.passportNumber -> R.string.error_empty_passport_number
        else -> throw IllegalArgumentException("Unknown view id")
    }?.let { context.getString(it) } ?: ""

    // content shorter than this length is reported as too short
    private fun @receiver:IdRes Int.maxLength() = when (this) {
        R.id.name, R.id.surname, R.id.third_input_layout, R.id.sixth_input_layout -> 2
        R.id.birthDate -> 10
        R.id.passportNumber -> 11
        // A limit of 0 can never be undercut, so non-empty patronymic text always passes.
        R.id.patronymic, R.id.fifth_input_layout -> 0
        else -> throw IllegalArgumentException("Unknown view id")
    }

    private fun @receiver:IdRes Int.shortMessage() = when (this) {
        R.id.name, R.id.surname, R.id.third_input_layout, R.id.sixth_input_layout, R.id.passportNumber -> R.string.error_invalid_function
        R.id.birthDate -> R.string.error_invalid_birth_date
        R.id.patronymic, R.id.fifth_input_layout -> null
        else -> throw IllegalArgumentException("Unknown view id")
    }?.let { context.getString(it) } ?: ""

    /**
     * Empty text is checked before length. For example, birthDate text of 5 characters is under 10
     * and yields the invalid birth date message.
     */
    private fun @receiver:IdRes Int.validationMessage(content: String): String =
        if (content.isEmpty()) {
            emptyMessage()
        } else if (content.length < maxLength()) {
            shortMessage()
        } else ""

    fun validate(
        fields: Map<Int, String>,
        screenNameId: Int,
        onValidationResult: (Map<Int, String>) -> Unit,
        onSuccess: () -> Unit
    ) {
        val result = fields.map {
            it.key to it.key.validationMessage(it.value)
        }.toMap()
        onValidationResult(result)

        // track validation result
        val screenParam = result.map { it.key.fieldName() to it.value.isEmpty() }
            .toMap<String, Any>()
            .toMutableMap()
        // Paired ids such as R.id.surname and R.id.sixth_input_layout share one key, so if both
        // are present the later flag wins.
        screenParam[context.getString(R.string.view_screen_screen_param)] = context.getString(screenNameId)
        analyticsManager.trackEvent(
            R.string.view_screen_event,
            screenParam = screenParam,
        )

        // all returns true for an empty map, so an empty fields map still reaches onSuccess.
        if (result.all { it.value.isEmpty() }) {
            analyticsManager.trackEvent(
                R.string.personal_event,
                screenParam = mapOf(context.getString(R.string.view_screen_screen_param) to
                        context.getString(screenNameId))
            )

            onSuccess()
        }
    }
}
