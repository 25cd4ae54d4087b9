/*
 * Draws one story progress bar. A front bar scales horizontally from zero to full width over
 * durationMs, and a back bar shows either a filled or a pending state. start runs the scale
 * animation and reports onStart on its first frame. onFinished is reported when the run ends, or
 * directly by complete and finish, and the owning row uses it to switch segments.
 * ProgressAnimation pauses by shifting its start time, so pause and resume work only while an
 * animation exists.
 */
package ru.syredex.android.storiesfullscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.Transformation
import android.widget.FrameLayout
import app.ui.binding.ThreeButtonBinding
import ru.syredex.android.R

class StorySegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object;

    private var animation: ProgressAnimation? = null

    /**
     * True from the first onAnimationStart until the run ends or is cancelled.
     */
    private var animating = false
    private var backgroundColor: Int? = null
    private var progressColor: Int? = null
    private var callback: SegmentCallback? = null
    /**
     * start replaces a value of zero or less with 15 seconds.
     */
    private var durationMs = 15_000L

    private val binding = ThreeButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private val pendingBackgroundRes = R.drawable.shape_story_color_progress_grey
    private val completedBackgroundRes = R.drawable.shape_story_color_progress_orange

    /**
     * Uses the custom color if one is set, and otherwise the drawable resource.
     */
    private fun setBarBackground(color: Int?, backgroundRes: Int) {
        color?.let(binding.maxProgress::setBackgroundColor)
            ?: binding.maxProgress.setBackgroundResource(backgroundRes)
    }

    private fun cancelAnimation() {
        binding.frontProgress.clearAnimation()
        binding.frontProgress.visibility = View.GONE
        // The listener is detached before cancelling, so the cancel cannot reach onAnimationEnd
        // and report onFinished. The callers report it themselves where needed.
        animation?.setAnimationListener(null)
        animation?.cancel()
        animating = false
    }

    /**
     * complete shows the filled back bar and finish hides it. Both then report onFinished
     * directly, because the animation's own end callback is already detached.
     */
    private fun updateFilled(isFilled: Boolean) {
        if (isFilled) {
            setBarBackground(progressColor, completedBackgroundRes)
        }
        binding.maxProgress.visibility = if (isFilled) VISIBLE else GONE
        cancelAnimation()
        callback?.onFinished()
    }

    fun setColors(backgroundColor: Int?, progressColor: Int?) {
        this.backgroundColor = backgroundColor
        this.progressColor = progressColor
        backgroundColor?.let { binding.firstView.setBackgroundColor(it) }
        progressColor?.let { binding.frontProgress.setBackgroundColor(it) }
        // The back bar takes the progress color at once, even if it is currently in the pending
        // state.
        progressColor?.let(binding.maxProgress::setBackgroundColor)
    }

    /**
     * Unlike complete and finish, this does not notify the callback.
     */
    fun reset() {
        animation?.let {
            cancelAnimation()
            animation = null
        }
        binding.maxProgress.visibility = GONE
    }

    /**
     * Does nothing before start, after reset, or after setDuration has dropped the animation.
     */
    fun pause() {
        animation?.pause()
    }

    fun resume() {
        animation?.resume()
    }

    fun complete() {
        updateFilled(true)
    }

    /**
     * Same effect as complete, but no callback fires, so seekTo can fill segments without stepping
     * the row.
     */
    fun showFilled() {
        setBarBackground(progressColor, completedBackgroundRes)
        binding.maxProgress.visibility = VISIBLE
        this@StorySegmentView.cancelAnimation()
    }

    fun finish() {
        updateFilled(false)
    }

    /**
     * Used by the row just before restarting the previous segment; the following start hides this
     * bar again.
     */
    fun showPending() {
        setBarBackground(backgroundColor, pendingBackgroundRes)
        binding.maxProgress.visibility = VISIBLE
        this@StorySegmentView.cancelAnimation()
    }

    fun start() {
        binding.maxProgress.visibility = GONE
        if (durationMs <= 0) durationMs = 15_000L
        // The absolute pivot at x 0 makes the bar grow from the left edge.
        animation = ProgressAnimation(
            fromX = 0f,
            toX = 1f,
            fromY = 1f,
            toY = 1f,
            pivotXType = Animation.ABSOLUTE,
            pivotXValue = 0f,
            pivotYType = Animation.RELATIVE_TO_SELF,
            pivotYValue = 0f
        )
            .apply {
                duration = durationMs
                interpolator = LinearInterpolator()
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            // The animating flag keeps onStart from firing twice for one run. It
                            // is cleared in onAnimationEnd or when the run is cancelled.
                            if (animating) return
                            animating = true
                            binding.frontProgress.visibility = VISIBLE
                            callback?.onStart()
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            animating = false
                            callback?.onFinished()
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    }
                )
                // Keeps the front bar at full width after the run ends.
                fillAfter = true
            }
            .also(binding.frontProgress::startAnimation)
    }

    fun setDuration(durationMs: Long) {
        this.durationMs = durationMs
        // Only an animation that is not running is dropped. A running one keeps its old duration
        // until the next start.
        if (animation != null && !animating) {
            animation = null
        }
    }

    fun setCallback(callback: SegmentCallback) {
        this.callback = callback
    }

    interface SegmentCallback {
        fun onStart()
        fun onFinished()
    }

    private class ProgressAnimation(
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float,
        pivotXType: Int,
        pivotXValue: Float,
        pivotYType: Int,
        pivotYValue: Float
    ) : ScaleAnimation(
        fromX,
        toX,
        fromY,
        toY,
        pivotXType,
        pivotXValue,
        pivotYType,
        pivotYValue
    ) {
        private var pausedTime = 0L
        private var paused = false

        fun pause() {
            if (paused) return
            // Reset to 0 so that the next frame in getTransformation captures the elapsed time.
            pausedTime = 0
            paused = true
        }

        fun resume() {
            paused = false
        }

        // While paused, the start time keeps moving with the clock so the progress stays frozen.
        override fun getTransformation(
            currentTime: Long,
            outTransformation: Transformation?,
            scale: Float
        ): Boolean {
            // For example, a run starts at 1000 and a frame at 4000 arrives while paused, so
            // pausedTime becomes 3000. At 6000, startTime becomes 3000, so 3000 of 15000 ms stays
            // elapsed and the bar holds at 20% until resume.
            if (paused && pausedTime == 0L) {
                pausedTime = currentTime - startTime
            }
            if (paused) {
                startTime = currentTime - pausedTime
            }
            return super.getTransformation(currentTime, outTransformation, scale)
        }
    }

}
