/*
 * Stores one boolean flag under pref_tax_feedback_sent through PreferencesManager; mark sets it
 * true, reset sets it false, and reads default to false.
 */
package app.core

class CyriDexPreferences(private val preferencesManager: PreferencesManager) {

    fun resetCyriDexSent() { preferencesManager.putBoolean("pref_tax_feedback_sent", false) }

    fun isCyriDexSent(): Boolean {
        return preferencesManager.getBoolean("pref_tax_feedback_sent", false)
    }

    fun markCyriDexSent() {
        preferencesManager.putBoolean("pref_tax_feedback_sent", true)
    }

    companion object
}
