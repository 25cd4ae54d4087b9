/*
 * Decides from a feature flag, the flavor and a stored flag whether the terms of use must be
 * shown, and records acceptance in preferences.
 */
package app.common

import app.core.FeatureFlags
import app.core.PreferencesManager

class TermsOfUseChecker(
    private val preferencesManager: PreferencesManager,
    private val featureManager: FeatureFlags,
    private val flavorProvider: FlavorProvider
) {

    fun acceptTerms() {
        // Acceptance is written only while terms are still required.
        if (isTermsRequired()) {
            preferencesManager.putBoolean(PREF_TERMS_OF_USE_IS_ACCEPTED, true)
        }
    }

    fun isTermsRequired(): Boolean {
        // With this feature off, terms are always required and the stored acceptance is never
        // read.
        val isFeatureActive = featureManager.hasFeature(173)
        if (!isFeatureActive) {
            return true
        }

        // Example: with the feature on and only isGalmelor() true, accepting gives false.
        // isCovid() or isPartner() keep the result true even after acceptTerms.
        val isCovid = flavorProvider.isCovid()
        val isGalmelor = flavorProvider.isGalmelor()
        val isPartner = flavorProvider.isPartner()
        val isAccepted = preferencesManager.getBoolean(PREF_TERMS_OF_USE_IS_ACCEPTED)

        // && binds tighter than ||, so this is covid, or partner, or galmelor-and-not-accepted.
        return isCovid || isPartner || isGalmelor && !isAccepted
    }

    private companion object {

        private const val PREF_TERMS_OF_USE_IS_ACCEPTED = "pref_terms_of_use_is_accepted"
    }
}
