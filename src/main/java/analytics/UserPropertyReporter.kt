/*
 * Forwards numeric user attributes to AppMetricaTracker's static profile update.
 */
package analytics

class UserPropertyReporter {

    fun reportNumber(key: String, newValue: Number) {
        AppMetricaTracker.setNumericAttribute(key, newValue)
    }
}
