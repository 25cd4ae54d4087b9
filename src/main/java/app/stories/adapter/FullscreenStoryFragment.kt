/*
 * Shows one fullscreen story page and turns touches into paging signals for the host. The Moxy
 * presenter, fed the fragment arguments, draws the page through renderStory and asks for URL,
 * deeplink or email-form navigation, while the fragment reports clicks and tracking back to it. A
 * press sends pause_story and a release sends resume_story as fragment results. A release within
 * 500 ms of the press also sends skip_story on the right half or reverse_story on the left.
 */
package app.stories.adapter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.common.UrlOpener
import app.common.setTintColor
import app.form.view.CollectEmailFragment
import app.ui.binding.ScrollContentBinding
import app.views.bindText
import app.views.loadImage
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.FullscreenStory
import ru.syredex.android.common.network.response.Content
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.storiesfullscreen.pager.FullscreenStoryPresenter
import stories.FullscreenStoryView

class FullscreenStoryFragment: BaseViewBindingFragment<ScrollContentBinding>(), FullscreenStoryView {
    /**
     * Created once per Moxy lifecycle. readArguments receives the bundle built by newInstance, or
     * an empty bundle when there are no arguments.
     */
    private val presenter: FullscreenStoryPresenter by moxyPresenter {
        App.appComponent.fullscreenStoryPresenter().apply {
            readArguments(arguments ?: Bundle.EMPTY)
        }
    }

    /**
     * Computed once from the display width on first use, with integer division, so a 1081 px
     * screen gives 540.
     */
    private val halfScreenWidth: Int by lazy {
        resources.displayMetrics.widthPixels / 2
    }

    private var resultLauncher: UrlOpener? = null
    /**
     * Time of the last ACTION_DOWN, which isQuickTap compares with the time of ACTION_UP.
     */
    private var timestamp = 0L
    private var doTapEvent = 0L

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ScrollContentBinding {
        return ScrollContentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, before the view exists, so openUrl can use it; its result callback
        // makes the presenter re-sync the widget.
        resultLauncher = UrlOpener(this) { result -> onActivityResult(result) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this page tracks the story as shown again.
        presenter.trackStoryShown()
    }

    override fun onViewReady() {
        presenter.showStory()
        setupTouchListener()
    }

    private fun onActivityResult(result: ActivityResult) {
        presenter.syncWidget()
    }

    override fun openUrl(url: String) {
        resultLauncher?.open(requireContext(), url)
    }

    override fun openDeeplink(deeplink: String) {
        activity?.let { activity ->
            startActivity(DeepLinkActivity.createIntent(activity, deeplink))
        }

        activity?.finish()
    }

    override fun showCollectEmail(content: Content) {
        CollectEmailFragment.newInstance(content.title, content.subtitle, content.iconUrl, true)
            .show(parentFragmentManager, null)
    }

    override fun renderStory(story: FullscreenStory) = with (binding) {
        footerText.bindText(story.storyName)

        tintCloseButton(story.closeColor)

        titleText.bindText(story.title)
        subtitleText.bindText(story.text)

        // Posted to the main looper so the image work starts after the current binding pass;
        // loadCenterImage then waits for a pre-draw to learn the width.
        Handler(Looper.getMainLooper()).post {
            loadCenterImage(this, story)
        }

        actionButton.bindButton(story.button)
    }

    private fun tintCloseButton(color: String?) {
        with(binding) {
            UiUtils.parseColorOrNull(color)?.let { closeColor ->
                UiUtils.setImageTint(imageFirst, closeColor)
            }

            // The close listener is set whether or not the color parses; a null or unparsable
            // color keeps the current tint.
            imageFirst.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun onCloseClick(view: View) {
        presenter.trackStoryOpened()
        activity?.finish()
    }

    private fun Button.bindButton(button: WidgetButton?) {
        // A null button hides the view.
        if (button == null) {
            isGone = true
            return
        }

        text = button.caption.text

        UiUtils.parseColorOrNull(button.caption.color)?.let { setTextColor(it) }
        UiUtils.parseColorOrNull(button.color)?.let { setTintColor(it) }

        val action = button.action
        // Without an action the button stays visible but ignores taps. Colors that fail to parse
        // keep their current values.
        if (action != null) {
            isClickable = true
            setOnClickListener { onButtonClick(button, action, it) }
        } else {
            isClickable = false
        }

        isVisible = true
    }

    private fun onButtonClick(button: WidgetButton, action: String, view: View) {
        presenter.trackOptionalEvent(button.eventButtonClicked)
        presenter.handleLink(action)
    }

    private fun loadCenterImage(binding: ScrollContentBinding, story: FullscreenStory) {
        binding.imageSecond.doOnPreDraw {
            // A zero measured width means the view has no size yet, so no image is requested.
            if (binding.imageSecond.measuredWidth != 0) {
                binding.imageSecond.loadImage(
                    story.imageCenter,
                    binding.imageSecond.measuredWidth,
                    0,
                    true
                )
            }
        }
    }

    private fun isQuickTap(): Boolean {
        doTapEvent = SystemClock.elapsedRealtime()
        // A quick tap is a release within 500 ms of the press. With the press at 1000, a release
        // at 1300 gives 300, which is a tap; a release at 1600 gives 600, which is only a pause
        // and resume.
        return doTapEvent - timestamp < 500L
    }

    private fun isTapOnRightHalf(event: MotionEvent): Boolean {
        // The test is strictly greater, so with a half width of 540 a tap at x = 540 counts as
        // left and reverses.
        return event.x > halfScreenWidth
    }

    // Короткое касание: справа — следующая история, слева — предыдущая
    private fun handleTap(event: MotionEvent) {
        if (isQuickTap()) {
            if (isTapOnRightHalf(event)) {
                sendSkipEvent()
            } else {
                sendReverseEvent()
            }
        }
    }

    private fun sendPauseEvent() {
        setFragmentResult("pause_story", Bundle.EMPTY)
    }

    private fun sendReverseEvent() {
        setFragmentResult("reverse_story", Bundle.EMPTY)
    }

    private fun sendSkipEvent() {
        setFragmentResult("skip_story", Bundle.EMPTY)
    }

    private fun sendResumeEvent() {
        setFragmentResult("resume_story", Bundle.EMPTY)
    }

    private fun setupTouchListener() {
        binding.touchLayout.setOnTouchListener { v, event -> onTouch(v, event) }
    }

    private fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                timestamp = SystemClock.elapsedRealtime()
                sendPauseEvent()
            }
            MotionEvent.ACTION_UP -> {
                // Resume is sent before handleTap, so the host gets resume_story ahead of any skip
                // or reverse.
                sendResumeEvent()
                handleTap(event)
            }
        }

        // performClick is called for every event, which keeps click semantics for accessibility
        // while the listener handles the gesture itself.
        v.performClick()

        // Returning true consumes the gesture; returning false on ACTION_DOWN would stop ACTION_UP
        // from reaching this listener.
        return true
    }

    companion object {
        fun newInstance(story: FullscreenStory, position: Int): FullscreenStoryFragment {
            return FullscreenStoryFragment().apply {
                arguments = bundleOf(
                    "argument_fullscreen_story" to story,
                    "argument_fullscreen_position" to position
                )
            }
        }
    }
}
