package app.onboarding

/**
 * A tab's root fragment that the main screen asks to reload its content when its tab is picked
 * again.
 */
interface BackPressHandler {
    fun refresh() = Unit
}
