/*
 * Records a one-time app rating: requestRate accepts only the first score, stores a rated flag
 * through PreferencesManager, logs a rate event and then runs one of two callbacks. A second key
 * holds a show time, and setRated(false) lets requestRate accept a score again.
 */
package app.common

import app.core.PreferencesManager
import ru.syredex.android.R
import ru.syredex.android.common.app.App

object AppRater {

    private val preferences: PreferencesManager = App.get().preferences()

    private val laterRange = 4..5
    private val earlyRange = 1..3

    private fun Int.isInLaterRange(): Boolean {
        // True only for 4 or 5. The earlyRange test never changes the result, because the two
        // ranges don't overlap.
        return (this !in earlyRange) && (this in laterRange)
    }

    /**
     * Despite its name, it only logs the analytics rate event, with the score and the source's
     * value string under parameter names taken from string resources.
     */
    private fun showRatePrompt(score: Int, source: RateSource) {
        val context = App.get().context()
        val analytics = App.get().analyticsTracker()

        val eventNameId = R.string.analytics_event_rate
        val eventParams = mapOf(
            context.getString(R.string.analytics_parameter_score) to score,
            context.getString(R.string.analytics_parameter_source) to source.value
        )
        analytics.logEvent(eventNameId, eventParams)
    }

    enum class RateSource(val value: String) {
        HELP("help"),
        FINES_LIST("fines_list"),
        PAYMENT_SUCCESS("payment_success")
    }

    fun isRated() =
        preferences.getBoolean(SP_KEY_APP_IS_RATED, false)

    fun getRateShowTime() =
        preferences.getLong(SP_KEY_APP_RATE_SHOW_TIME, 0)

    fun requestRate(score: Int, from: RateSource, positiveRateAction: () -> Unit, negativeRateAction: () -> Unit) {
        if (!isRated()) {
            // The flag is set before the callbacks run, so a callback that calls requestRate again
            // does nothing.
            setRated(true)
            showRatePrompt(score, from)

            // Example: a score of 4 calls positiveRateAction, while 3, 0 or 6 call
            // negativeRateAction.
            if (score.isInLaterRange()) {
                positiveRateAction()
            } else {
                negativeRateAction()
            }
        }
    }

    fun setRated(isRated: Boolean) {
        preferences.putBoolean(SP_KEY_APP_IS_RATED, isRated)
    }

    fun setRateShowTime(timeout: Long) {
        preferences.putLong(SP_KEY_APP_RATE_SHOW_TIME, timeout)
    }

    private const val SP_KEY_APP_IS_RATED = "sp_key_app_is_rated"
    private const val SP_KEY_APP_RATE_SHOW_TIME = "sp_key_app_rate_show_time"
}
