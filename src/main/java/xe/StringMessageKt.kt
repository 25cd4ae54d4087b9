/*
 * Emits a fixed analytics event with one parameter: a provider-looked-up string mapped to `from`.
 */
package xe

import analytics.AnalyticsTracker
import app.format.AmountFormatter
import ru.syredex.android.R

fun AnalyticsTracker.showStringMessage(stringProvider: AmountFormatter, from: String) {
    emit(2131952617, mapOf(stringProvider.getString(R.string.failcommand_text) to from))
}
