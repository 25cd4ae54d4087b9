/*
 * Decides whether to show the finances badge, the insurance badge and the fullscreen stories, each
 * tracked by a boolean preference that its mark method sets to true.
 */
package app.onboarding

import app.common.UiUtils
import app.core.PreferencesManager

/**
 * Простой класс для управления состоянием показа бейджей и полноэкранных сторис.
 */
class OnboardingBadges(private val pref: PreferencesManager) {
    private fun isFirstLaunch(): Boolean = UiUtils.isFirstLaunch(pref)

    fun shouldShowFinancesBadge(): Boolean {
        // On first launch the badge is hidden but not marked, so it can still appear on a later
        // launch.
        if (isFirstLaunch())
            return false
        return !pref.getBoolean("pref_finances_badge_shown")
    }

    fun markFinancesBadgeShown() {
        pref.putBoolean("pref_finances_badge_shown", true)
    }

    fun shouldShowInsuranceBadge(): Boolean {
        if (isFirstLaunch())
            return false
        return !pref.getBoolean("pref_insurance_badge_shown")
    }

    fun markInsuranceBadgeShown() {
        pref.putBoolean("pref_insurance_badge_shown", true)
    }

    /**
     * Unlike the badges, the stories ignore first launch and show whenever their preference is
     * unset.
     */
    fun shouldShowFlyingStories(): Boolean {
        return !pref.getBoolean("pref_fullscreen_stories_shown")
    }

    fun markFlyingStoriesShown() {
        pref.putBoolean("pref_fullscreen_stories_shown", true)
    }

    companion object {
        private val ignoredIds = setOf(1L, 3L)
    }
}
