/*
 * Runs the onboarding flow for WelcomeFragment. setArguments must be called before
 * onFirstViewAttach, which reads the welcome type, builds the page list and tells the view to
 * create its pager and show the first page. After that, the view's page callbacks feed
 * onPageScrolled, which blends the colors of neighbouring pages, and onPageSelected, which records
 * the current page and picks the texts. onNextClicked either scrolls forward or, like
 * onSkipClicked, sends analytics, stores that the welcome was shown and opens the registration
 * screen. currentPage, maxReachedPage and items are shared by these handlers and by the analytics
 * helpers.
 */
package ru.syredex.android.registration.welcome

import analytics.AnalyticsTracker
import android.animation.ArgbEvaluator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.common.FlavorProvider
import app.common.getColorCompat
import kotlin.math.max
import navigation.Navigator
import app.core.PreferencesManager
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class WelcomePresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val preferencesManager: PreferencesManager,
    private val flavorProvider: FlavorProvider,
    private val navigator: Navigator,
) : BasePresenter<WelcomeView>() {

    /**
     * Reading this before setArguments has run throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle
    private var currentPage: Int = 0
    /**
     * This is the highest page index selected so far. The completion event reports it 1-based.
     */
    private var maxReachedPage: Int = 0
    private var welcomeType = WelcomeFragment.WelcomeType.TAXES

    private val argbEvaluator = ArgbEvaluator()
    /**
     * The list stays empty until onFirstViewAttach. The page callbacks index into it, so they need
     * it to be filled first.
     */
    private var items: List<WelcomeFragment.Item> = emptyList()

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    /**
     * With 4 items and currentPage 3, isLastPage is true and the flow ends. With currentPage 1 the
     * pager scrolls to index 2. The page-viewed event is sent before scrolling, so it reports the
     * page being left.
     */
    fun onNextClicked() {
        if (isLastPage()) {
            trackCompletion(R.string.pref_params_param_value_complete)
            markWelcomeShown()
            openMainScreen()
        } else {
            trackPageViewed(R.string.pref_params_param_value_next)
            viewState.smoothScrollToPosition(currentPage + 1)
        }
    }

    fun onPageScrolled(position: Int, offset: Float) {
        val currentItem = items[position]
        // On the last page there is no following item, so the color stays the same
        val previousItem = items.getOrElse(position + 1) { currentItem }
        // Position is the page on the left and offset moves from 0 to 1 toward the next page.
        // ArgbEvaluator blends each ARGB channel, so an offset of 0.25 gives three quarters of the
        // current color and one quarter of the following one. evaluate returns Any, which is why
        // the cast to Int is needed.
        val backgroundColor = argbEvaluator.evaluate(
            offset,
            currentItem.color,
            previousItem.color,
        ) as Int

        viewState.updateBackgroundColor(backgroundColor)
    }

    fun onPageSelected(position: Int) {
        currentPage = position
        val step = items[position]

        // On the last page the alternate flavor takes precedence over the ANIMATION type. For
        // example, TAXES on the regular flavor gets the open title there. Every other page gets
        // the next title.
        val button = when {
            isLastPage() -> when {
                flavorProvider.isFlavorAlt ->
                    R.string.welcome_steps_button_title_proceed

                welcomeType == WelcomeFragment.WelcomeType.ANIMATION ->
                    R.string.welcome_steps_button_title_login

                else ->
                    R.string.welcome_steps_button_title_open
            }
            else ->
                R.string.welcome_steps_button_title_next
        }
        // The arrow is shown on every page except the last one, and on the last page as well when
        // the type is ANIMATION.
        val image = !isLastPage() || welcomeType == WelcomeFragment.WelcomeType.ANIMATION
        viewState.updateText(
            step.title,
            step.subtitle,
            button,
            image,
        )

        // This runs after currentPage has been updated, so the event carries the newly selected
        // page 1-based: index 0 is reported as 1.
        trackPageViewed(R.string.pref_params_param_value_item)
        maxReachedPage = max(maxReachedPage, currentPage)
    }

    /**
     * Skipping ends the flow from any page and reports how far the user got out of the total.
     */
    fun onSkipClicked() {
        trackCompletion(R.string.pref_params_param_value_skip)
        markWelcomeShown()
        openMainScreen()
    }

    override fun onFirstViewAttach() {
        // getParcelable(String, Class) is available from API 33 on
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(EXTRA_TYPE, WelcomeFragment.WelcomeType::class.java)
        } else {
            // The older lookup returns a plain Parcelable. The safe cast turns a value of any
            // other type into null.
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(EXTRA_TYPE) as? WelcomeFragment.WelcomeType
        }
        // When the type is missing or unreadable, the flow falls back to TAXES.
        welcomeType = type ?: WelcomeFragment.WelcomeType.TAXES
        items = when (welcomeType) {
            WelcomeFragment.WelcomeType.GALMELOR -> buildGalmelorItems()
            WelcomeFragment.WelcomeType.TAXES -> buildTaxesItems()
            WelcomeFragment.WelcomeType.ANIMATION -> buildAnimationItems()
        }
        trackEvent(R.string.pref_params_param_value_welcome)
        // initAdapter comes before selectFirstPage so that the pager already has its pages when
        // page 0 is selected.
        viewState.initAdapter(items)
        viewState.selectFirstPage()
    }

    /**
     * Four image pages, each with its own color for the scroll blend.
     */
    private fun buildTaxesItems(): List<WelcomeFragment.Item> {
        return listOf(
            WelcomeFragment.Item(
                title = R.string.onboarding_taxes_title_1,
                subtitle = R.string.onboarding_taxes_text_1,
                color = context.getColorCompat(R.color.blue_150),
                imageResId = R.drawable.img_onboarding_1,
            ),
            WelcomeFragment.Item(
                title = R.string.onboarding_taxes_title_2,
                subtitle = R.string.onboarding_taxes_text_2,
                color = context.getColorCompat(R.color.green_200),
                imageResId = R.drawable.img_onboarding_2,
            ),
            WelcomeFragment.Item(
                title = R.string.onboarding_taxes_title_3,
                subtitle = R.string.onboarding_taxes_text_3,
                color = context.getColorCompat(R.color.yellow_150),
                imageResId = R.drawable.img_onboarding_3,
            ),
            WelcomeFragment.Item(
                title = R.string.onboarding_taxes_title_4,
                subtitle = R.string.onboarding_taxes_text_4,
                color = context.getColorCompat(R.color.purple_150),
                imageResId = R.drawable.img_onboarding_4,
            ),
        )
    }

    /**
     * Four image pages in the same pattern as the taxes list, with their colors in a different
     * order.
     */
    private fun buildGalmelorItems(): List<WelcomeFragment.Item> {
        return listOf(
            WelcomeFragment.Item(
                title = R.string.onboarding_galmelor_title_1,
                subtitle = R.string.onboarding_galmelor_text_1,
                color = context.getColorCompat(R.color.blue_150),
                imageResId = R.drawable.img_galmelor_onboarding_1,
            ),
            WelcomeFragment.Item(
                title = R.string.onboarding_galmelor_title_2,
                subtitle = R.string.onboarding_galmelor_text_2,
                color = context.getColorCompat(R.color.yellow_150),
                imageResId = R.drawable.img_galmelor_onboarding_2,
            ),
            WelcomeFragment.Item(
                title = R.string.onboarding_galmelor_title_3,
                subtitle = R.string.onboarding_galmelor_text_3,
                color = context.getColorCompat(R.color.green_200),
                imageResId = R.drawable.img_galmelor_onboarding_3,
            ),
            WelcomeFragment.Item(
                title = R.string.onboarding_galmelor_title_4,
                subtitle = R.string.onboarding_galmelor_text_4,
                color = context.getColorCompat(R.color.purple_150),
                imageResId = R.drawable.img_galmelor_onboarding_4,
            ),
        )
    }

    /**
     * Five pages. The first and fourth play zipped animation assets and the others show drawables.
     * The fifth repeats the first page's color.
     */
    private fun buildAnimationItems(): List<WelcomeFragment.Item> {
        return listOf(
            WelcomeFragment.Item(
                title = R.string.onboarding_animation_title_1,
                subtitle = R.string.onboarding_animation_text_1,
                color = context.getColorCompat(R.color.purple_150),
                isAnimation = true,
                assetPath = "animation_first.zip",
            ),
            WelcomeFragment.Item(
                title = R.string.onboarding_animation_title_2,
                subtitle = R.string.onboarding_animation_text_2,
                color = context.getColorCompat(R.color.green_200),
                imageResId = R.drawable.img_onboarding_animation_2,
            ),
            WelcomeFragment.Item(
                title = R.string.onboarding_animation_title_3,
                subtitle = R.string.onboarding_animation_text_3,
                color = context.getColorCompat(R.color.yellow_150),
                imageResId = R.drawable.img_onboarding_animation_3,
            ),
            WelcomeFragment.Item(
                title = R.string.onboarding_animation_title_4,
                subtitle = R.string.onboarding_animation_text_4,
                color = context.getColorCompat(R.color.blue_150),
                isAnimation = true,
                assetPath = "animation_second.zip",
            ),
            WelcomeFragment.Item(
                title = R.string.onboarding_animation_title_5,
                subtitle = R.string.onboarding_animation_text_5,
                color = context.getColorCompat(R.color.purple_150),
                imageResId = R.drawable.img_onboarding_animation_5,
            ),
        )
    }

    /**
     * With 5 items this is true only when currentPage is 4. An empty list never counts as having a
     * last page.
     */
    private fun isLastPage(): Boolean {
        return (currentPage + 1) == items.size
    }

    /**
     * The registration screen is opened first, and only then is navigator.release called.
     */
    private fun openMainScreen() {
        navigator.registrationScreen().openRegistrationScreen()
        navigator.release()
    }

    private fun trackEvent(labelId: Int) {
        analyticsManager.trackScreen(labelId)
    }

    /**
     * The page is reported 1-based, so currentPage 2 is sent as 3.
     */
    private fun trackPageViewed(labelId: Int) {
        analyticsManager.emit(
            labelId,
            mapOf(context.getString(R.string.pref_params_param_name_current) to currentPage + 1),
        )
    }

    /**
     * If the user reached index 2 of 4 pages and then skips from index 1, max is sent as 3 and
     * total as 4.
     */
    private fun trackCompletion(labelId: Int) {
        analyticsManager.emit(
            labelId,
            mapOf(
                context.getString(R.string.pref_params_param_name_max) to maxReachedPage + 1,
                context.getString(R.string.pref_params_param_name_total) to items.size,
            ),
        )
    }

    /**
     * Both finishing and skipping store this flag as true under the pref_was_shown_welcome key.
     */
    private fun markWelcomeShown() {
        preferencesManager.putBoolean("pref_was_shown_welcome", true)
    }

    companion object {

        /**
         * This key must match WelcomeFragment's EXTRA_TYPE, because that fragment writes the type
         * into the bundle.
         */
        private const val EXTRA_TYPE = "extra_type"
    }
}
