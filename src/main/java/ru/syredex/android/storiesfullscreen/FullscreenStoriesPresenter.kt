/*
 * Drives the fullscreen stories view. setArguments has to be called before the first view attach.
 * That first attach handles the notification-open tracking, then either renders a supplied
 * response at once or fetches one by source. A successful response sets the story list, per-story
 * durations in milliseconds and colours, then sets dataLoaded and calls renderState. renderState
 * starts playback from the first page, jumps to the remembered page, or resumes after a detach.
 * Page changes are stored so the all-shown analytics event fires on the last story.
 */
package ru.syredex.android.storiesfullscreen

import analytics.AnalyticsTracker
import query.ApiQueryUseCase
import ru.syredex.android.common.entities.FullscreenStory
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import app.stories.fullscreen.StoriesView
import app.common.BitmapUtils
import common.handleNotificationOpen
import common.trackNotificationSource
import app.common.ignoreError

class FullscreenStoriesPresenter(
    private val getFullscreenStoriesUseCase: ApiQueryUseCase,
    private val analyticsManager: AnalyticsTracker,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier
) : BasePresenter<StoriesView>() {

    /**
     * This is lateinit, so onFirstViewAttach throws UninitializedPropertyAccessException if
     * setArguments has not run yet.
     */
    private lateinit var arguments: FullScreenStoriesArgs
    private var title: String? = null
    private var stories: List<FullscreenStory> = emptyList()
    /**
     * Matches stories by index; an entry is null when that story has no timeoutInSeconds.
     */
    private var storyDurations: MutableList<Long?> = mutableListOf()
    private var currentPage: Int = 0
    /**
     * detachView sets this and renderState clears it, so the next render resumes the paused story
     * instead of restarting playback.
     */
    private var detached = false

    /** Получены ли уже данные stories */
    private var dataLoaded = false

    override fun onFirstViewAttach() {
        // обрабатываем открытие уведомления
        with(arguments.additionalData) {
            handleNotificationOpen(notificationModel, pushNotificationHelper)
            trackNotificationSource(analyticsManager)
        }
        // если передан готовый ответ, начинаем воспроизведение сразу
        // иначе сначала грузим stories
        val response = arguments.response
        if (response != null) {
            viewState.showContent()
            handleFullscreenStoriesSuccessResponse(response)
        } else {
            // If there is neither a response nor a source, nothing is loaded: dataLoaded stays
            // false and renderState does nothing.
            arguments.source?.let { source ->
                getFullscreenStoriesUseCase.subscribeObjectSingleBuilder(source) {
                    // The story screen is a BaseView, not an LceView: its own loader and content calls.
                    setOnStart(false) { viewState.showLoading() }
                    // The result is cast to FullscreenStoriesResponse, so any other type throws
                    // ClassCastException here.
                    setOnSuccess(false) { viewState.showContent(); handleFullscreenStoriesSuccessResponse(it as FullscreenStoriesResponse) }
                    setOnError(false) { error -> ignoreError(error) }
                }
            }
        }
    }

    fun setArguments(arguments: FullScreenStoriesArgs) {
        this.arguments = arguments
    }

    override fun detachView(view: StoriesView) {
        detached = true
        super.detachView(view)
    }

    override fun onDestroy() {
        // The view's stories are torn down before the base presenter's own destroy runs.
        viewState.destroyStories()
        super.onDestroy()
    }

    fun onPageChanged(page: Int) {
        currentPage = page
        // событие отправляется, когда открыта последняя story
        if (currentPage == stories.lastIndex) {
            // For an empty list lastIndex is -1, so no page matches and the event never fires.
            // Each return to the last page fires it again.
            setTitle()
        }
    }

    private fun handleFullscreenStoriesSuccessResponse(response: FullscreenStoriesResponse) {
        handleStories(response)
        viewState.showStories(stories)
        viewState.setStoriesCount(stories.size)

        handleStoryDurations()
        handleMetadata(response)
        // This is set only after the view has been filled, so renderState below can start
        // playback.
        dataLoaded = true

        renderState()
    }

    private fun setTitle() {
        val eventShownStoriesName = title
        if (!eventShownStoriesName.isNullOrEmpty()) {
            analyticsManager.emitNamed(eventShownStoriesName)
        }
    }

    private fun handleStories(response: FullscreenStoriesResponse) {
        stories = response.fullscreenStories
        title = response.eventAllStoriesWereShown
    }

    private fun handleStoryDurations() {
        for (story in stories) {
            story.timeoutInSeconds?.let {
                // Converts seconds to milliseconds in Long; for example, 5 seconds becomes 5000.
                storyDurations.add(it * 1000L)
            } ?: storyDurations.add(null)
        }
        viewState.setStoriesDuration(storyDurations)
    }

    private fun handleMetadata(response: FullscreenStoriesResponse) {
        val storiesProgressColor = BitmapUtils.parseColorOrNull(response.progressColor)
        val storiesProgressSelectedColor = BitmapUtils.parseColorOrNull(response.progressSelectedColor)
        viewState.setProgressColor(storiesProgressColor, storiesProgressSelectedColor)

        val storiesBackgroundColor = BitmapUtils.parseColorOrNull(response.backgroundColor)
        val storiesSecondBackgroundColor = BitmapUtils.parseColorOrNull(response.backgroundColor2)
        // The background is set only when the first colour parses. The second colour may still be
        // null and is passed on as it is.
        if (storiesBackgroundColor != null) {
            viewState.setBackground(storiesBackgroundColor, storiesSecondBackgroundColor)
        }
    }

    /** Начать просмотр stories если данные готовы */
    fun renderState() {
        if (!dataLoaded) return
        // Branch order matters: a pending detach is checked before the page, so a returning view
        // resumes its story instead of starting over.
        when {
            detached -> {
                detached = false
                viewState.resumeStory()
            }
            // Page 0 starts from the beginning; any later page restarts at that index, so page 3
            // calls startStoriesFrom(3).
            currentPage == 0 -> {
                viewState.startStories()
            }
            else -> viewState.startStoriesFrom(currentPage)
        }
    }

    companion object
}
