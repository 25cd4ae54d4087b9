/*
 * Fetches the widget list for a screen and optional space from ApiService, turning a missing list
 * or any failure into an empty list. The nested enums map between the string values the API uses
 * and typed constants.
 */
package app.loaders

import api2.ApiService
import app.common.ignoreError
import either.map
import either.recoverToSuccess

class WidgetsLoader(private val apiService: ApiService) {

    /**
     * A space whose value is empty, such as the default EMPTY, is sent as null rather than as an
     * empty string.
     */
    suspend fun loadWidgets(params: LoadParams) = apiService
        .getWidgetsByScreen(params.screen.value, params.space.value.ifEmpty { null })
        .map { it.widgets ?: emptyList() }
        .recoverToSuccess { error: Exception ->
            ignoreError(error)
            // Failures are passed to ignoreError and then replaced with an empty list, so callers
            // always get a successful result.
            emptyList()
        }

    data class LoadParams(
        val screen: Screen,
        val space: Space = Space.EMPTY,
    )

    enum class Screen(val value: String) {

        TAX_LIST("taxlist"),

        TAX_DETAILS("tax_details");

        companion object {

            /**
             * Unknown strings fall back to TAX_LIST, so fromValue("x") gives TAX_LIST while
             * fromValue("tax_details") gives TAX_DETAILS.
             */
            fun fromValue(value: String) = Screen
                .entries
                .firstOrNull { it.value == value }
                ?: TAX_LIST
        }
    }

    enum class Space(val value: String) {

        EMPTY(""),

        FINE_LIST("fineList"),

        TAX_LIST("taxlist");

        companion object {

            /**
             * Unknown strings fall back to EMPTY, so fromValue("fineList") gives FINE_LIST and
             * fromValue("x") gives EMPTY.
             */
            fun fromValue(value: String) = Space
                .entries
                .firstOrNull { it.value == value }
                ?: EMPTY
        }
    }
}
