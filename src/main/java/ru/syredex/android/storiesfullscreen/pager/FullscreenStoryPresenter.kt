/*
 * Shows one fullscreen story and routes what happens on it. readArguments must run first: it loads
 * the story and its slide position from a Bundle. After that, showStory renders the story and the
 * tracking methods send analytics events built from the story's screen-shown event. Tapped links
 * go through handleLink. Http links open as URLs. Other links are parsed as URIs, where an
 * "add_email_pay" path segment starts an email content request whose result the view shows, and
 * anything else opens as a deeplink.
 */
package ru.syredex.android.storiesfullscreen.pager

import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsTracker
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.common.entities.FullscreenStory
import ru.syredex.android.common.network.response.Content
import ru.syredex.android.common.mvp.BasePresenter
import app.stories.adapter.EmailContentUseCase
import stories.FullscreenStoryView
import app.bonus.WidgetListRepository

class FullscreenStoryPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val getContentToPullEmailUseCase: EmailContentUseCase,
    private val widgetSyncModel: WidgetListRepository,
    private val resources: Resources
) : BasePresenter<FullscreenStoryView>() {

    companion object;

    /**
     * Null until readArguments finds a FullscreenStory, so showStory and the tracking methods do
     * nothing before then.
     */
    private var story: FullscreenStory? = null
    private var position: Int = 0

    private fun pullEmail(email: String) {
        getContentToPullEmailUseCase.subscribeObjectSingleBuilder(email) {
            setOnStart(false) { }
            // The success value is cast to Content. Errors go to UiUtils.ignoreError, so the view
            // gets nothing on failure.
            setOnSuccess(false) { viewState.showCollectEmail(it as Content) }
            setOnError(false) { error -> UiUtils.ignoreError(error) }
        }
    }

    private fun handleUri(uri: String) {
        val parsedUri = Uri.parse(uri)
        val paths = parsedUri.pathSegments
        val queries = parsedUri.queryParameterNames
            .associateBy(
                keySelector = { it },
                valueTransform = { parsedUri.getQueryParameter(it) }

            )

        when {
            // contains matches a whole path segment, not a substring. If the "source" parameter is
            // missing, nothing happens and no deeplink is opened.
            paths.contains("add_email_pay") -> queries["source"]?.let { source -> pullEmail(source) }
            else -> viewState.openDeeplink(deeplink = uri)
        }
    }

    fun trackEvent(event: String, params: Map<String, Any> = emptyMap()) {
        analyticsManager.emitNamed(event, params)
    }

    fun readArguments(arguments: Bundle) {
        // API 33 and up uses the typed getParcelable. Older versions read an untyped Parcelable
        // and use a safe cast, so a value of another type leaves story null.
        story =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments.getParcelable(
                "argument_fullscreen_story", FullscreenStory::class.java
            )
            else arguments.getParcelable<Parcelable>("argument_fullscreen_story") as? FullscreenStory
        position = arguments.getInt("argument_fullscreen_position", 0)
    }

    fun showStory() {
        story?.let(viewState::renderStory)
    }

    fun trackStoryOpened() {
        // Sends nothing when the story has no screen-shown event. Otherwise the slide position is
        // sent under a key taken from a string resource.
        story?.eventScreenShown?.also { event ->
            trackEvent(
                event, mapOf(
                    "label" to resources.getString(R.string.event_label_stories),
                    resources.getString(R.string.event_label_slide_stories) to position
                )
            )
        }
    }

    fun trackOptionalEvent(event: String?) {
        event?.also(::trackEvent)
    }

    /**
     * Sends the same event as trackStoryOpened but with no parameters.
     */
    fun trackStoryShown() = trackOptionalEvent(story?.eventScreenShown)

    fun handleLink(link: String) {
        // Blank links are ignored.
        if (link.isNotBlank()) {
            if (UiUtils.startsWithHttp(link)) {
                viewState.openUrl(link)
            } else {
                handleUri(link)
            }
        }
    }

    fun syncWidget() {
        widgetSyncModel.updateWidgets()
    }
}
