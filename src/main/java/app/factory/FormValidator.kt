/*
 * Validates a map of input-layout ids to entered text, reports one message per field to a
 * callback, and then either emits an analytics event or calls the success callback. Each id goes
 * through the when-lookups below, which give three known layouts an analytics name, a length
 * threshold, a hint and an error text. validate runs validateField on every entry and hands the
 * full result map to onValidationResult before it checks whether any message is non-empty.
 */
package app.factory


import ru.syredex.android.R
import analytics.AnalyticsTracker
import android.content.Context

class FormValidator(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker
) {

    private companion object

    /**
     * An id other than these three layouts throws IllegalArgumentException, and so do the lookups
     * below, so every key given to validate must be one of them.
     */
    private fun fieldNameFor(viewId: Int): String = when (viewId) {
        R.id.third_input_layout -> "name"
        R.id.sixth_input_layout -> "surname"
        R.id.fifth_input_layout -> "patronymic"
        else -> throw IllegalArgumentException("Unknown view id")
    }

    /**
     * validateField uses this value as a lower bound: with 2, a one-character value gets the error
     * text and two or more characters pass; with 0, no non-empty value can fall below it.
     */
    private fun maxLengthFor(viewId: Int): Int = when (viewId) {
        R.id.third_input_layout -> 2
        R.id.sixth_input_layout -> 2
        R.id.fifth_input_layout -> 0
        else -> throw IllegalArgumentException("Unknown view id")
    }

    private fun hintFor(viewId: Int): String = when (viewId) {
        R.id.third_input_layout -> context.getString(R.string.signin_input_name)
        R.id.sixth_input_layout -> context.getString(R.string.signin_input_surname)
        R.id.fifth_input_layout -> ""
        else -> throw IllegalArgumentException("Unknown view id")
    }

    private fun emptyErrorFor(viewId: Int): String = when (viewId) {
        R.id.third_input_layout -> context.getString(R.string.signin_input_name_empty_error)
        R.id.sixth_input_layout -> context.getString(R.string.signin_input_name_empty_error)
        R.id.fifth_input_layout -> ""
        else -> throw IllegalArgumentException("Unknown view id")
    }

    /**
     * Empty input yields the hint or an empty string, depending on hint, and non-empty input below
     * the threshold yields the error text; for example, "A" in the surname layout gives the error
     * and "Ab" gives "".
     */
    private fun validateField(viewId: Int, value: String, hint: Boolean): String {
        return when {
            value.isEmpty() -> if (hint) hintFor(viewId) else ""
            value.length < maxLengthFor(viewId) -> emptyErrorFor(viewId)
            else -> ""
        }
    }

    fun validate(
        fields: Map<Int, String>,
        messageRes: Int,
        onValidationResult: (Map<Int, String>) -> Unit,
        onSuccess: () -> Unit,
        showHintWhenEmpty: Boolean = true
    ) {
        val errors = fields.mapValues { (viewId, value) ->
            validateField(viewId, value, showHintWhenEmpty)
        }
        // This runs before the branch, so the UI gets a message for every field on both outcomes,
        // with empty strings for fields that passed.
        onValidationResult(errors)

        // A hint returned for an empty field is also non-empty, so an empty name or surname with
        // showHintWhenEmpty counts as a failure here.
        if (errors.values.any { it.isNotEmpty() }) {

            // field name -> whether the field passed validation
            val analyticsData = errors.map { (viewId, error) ->
                fieldNameFor(viewId) to error.isEmpty()
            }.toMap<String, Any>().toMutableMap()
            // The error-type entry carries the text of messageRes next to the per-field pass
            // flags.
            analyticsData[context.getString(R.string.analytics_param_error_type)] =
                context.getString(messageRes)

            analyticsManager.emit(R.string.analytics_input_error, analyticsData)
        } else {
            onSuccess()
        }
    }
}
