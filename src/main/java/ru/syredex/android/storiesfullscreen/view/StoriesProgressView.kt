/*
 * Draws a horizontal row of story progress segments with fixed gaps between them and moves a
 * current index through them. The calls must come in order. setStoriesCount builds the segments.
 * setStoriesDuration attaches a callback to each one; without it, segments never report back and
 * currentIndex stays -1. Then startFirst, seekTo or resumeCurrent starts playback. When a segment
 * finishes, its callback uses the pending flags set by showPrevious and showNext to step back or
 * forward, and reports the move to the ProgressListener.
 */
package ru.syredex.android.storiesfullscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val segments: MutableList<StorySegmentView> = mutableListOf()

    private var listener: ProgressListener? = null
    private var storiesCount = -1
    /**
     * -1 means no segment has started. The index is set only by a segment's onStart callback, not
     * by the calls that start it.
     */
    private var currentIndex = -1

    /**
     * These flags are set while a manual step waits for the current segment's onFinished. While
     * either is set, further showPrevious and showNext calls are dropped.
     */
    private var prevPending = false
    private var nextPending = false

    init {
        orientation = HORIZONTAL
    }

    private fun createCallback(index: Int): StorySegmentView.SegmentCallback =
        object : StorySegmentView.SegmentCallback {
            override fun onStart() {
                currentIndex = index
            }

            override fun onFinished() {
                // onPrevious always fires. At index 0 the same segment restarts. For example, with
                // currentIndex 2, segment 1 is shown as pending, the index becomes 1, and segment
                // 1 starts again.
                if (prevPending) {
                    listener?.onPrevious()
                    val prev = currentIndex - 1
                    if (prev >= 0) {
                        val prevProgress = segments[prev]
                        prevProgress.showPending()
                        currentIndex = prev
                    }
                    segments[currentIndex].start()
                    prevPending = false

                } else {
                    // This branch handles both a run that ends on its own and a showNext. On the
                    // last segment it reports onComplete instead of moving.
                    val next = currentIndex + 1
                    if (next <= segments.lastIndex) {
                        listener?.onNext()
                        val nextProgress = segments[next]
                        nextProgress.start()
                        currentIndex = next
                    } else {
                        listener?.onComplete()
                    }
                    nextPending = false
                }
            }
        }

    private fun createSegment(): StorySegmentView {
        val layoutParams = weightedParams
        return StorySegmentView(context).apply {
            this.layoutParams = layoutParams
        }
    }

    private fun createGap(): View =
        View(context).apply {
            layoutParams = gapParams
        }

    private fun rebuildSegments() {
        segments.clear()
        removeAllViews()

        // Gaps go only between segments, so a count of 3 adds five children: segment, gap,
        // segment, gap, segment.
        for (i in 0 until storiesCount) {
            val segment = createSegment()
            segments.add(segment)
            addView(segment)

            if (storiesCount > i + 1) {
                addView(createGap())
            }
        }
    }

    fun resetSegments() {
        segments.forEach(StorySegmentView::reset)
    }

    fun pauseCurrent() {
        if (currentIndex < 0) return

        val current = segments[currentIndex]
        current.pause()
    }

    fun resumeCurrent() {
        // If no segment has started yet, this starts the first one instead of resuming.
        if (currentIndex < 0) {
            segments.firstOrNull()?.start()
        } else {
            val current = segments[currentIndex]
            current.resume()
        }
    }

    fun showPrevious() {
        if (nextPending || prevPending) return
        // The guard also covers the time before a segment's first animation frame, when
        // currentIndex is still -1.
        if (currentIndex < 0) return

        val current = segments[currentIndex]

        prevPending = true
        current.finish()
    }

    fun setColors(backgroundColor: Int?, progressColor: Int?) {
        segments.forEach { it.setColors(backgroundColor, progressColor) }
    }

    fun showNext() {
        if (nextPending || prevPending) return
        if (currentIndex < 0) return

        val current = segments[currentIndex]

        nextPending = true
        current.complete()
    }

    fun startFirst() {
        if (segments.isNotEmpty()) {
            segments[0].start()
        }
    }

    fun seekTo(position: Int) {
        // For example, with 4 segments and position 2, segments 0 and 1 show filled, 2 starts, and
        // 3 stays empty. If position is at or past the size, every segment is left filled.
        segments.indices.forEach { segments[it].reset() }
        for (i in 0 until segments.size) {
            if (i < position) {
                segments[i].showFilled()
            }
        }
        if (segments.size > position) {
            segments[position].start()
        }
    }

    fun setStoriesCount(count: Int) {
        storiesCount = count
        // Rebuilt segments have no callbacks, so setStoriesDuration must be called again after
        // this.
        currentIndex = -1
        rebuildSegments()
    }

    fun setStoriesDuration(durations: List<Long?>) {
        for (i in segments.indices) {
            // Durations are matched to segments by index, so a list shorter than the segment count
            // throws. A null entry keeps that segment's current duration.
            val duration = durations[i]
            duration?.let { segments[i].setDuration(it) }
            segments[i].setCallback(createCallback(index = i))
        }
    }

    fun setStoriesListener(listener: ProgressListener?) {
        this.listener = listener
    }

    interface ProgressListener {
        fun onPrevious()
        fun onNext()
        fun onComplete()
    }

    enum class Direction {
        NEXT, PREV
    }

    companion object {
        /**
         * These LayoutParams objects are shared by every segment and gap. Weight 1 splits the
         * width equally, and each gap is 5 pixels wide.
         */
        private val weightedParams =
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)

        private val gapParams =
            LayoutParams(5, LayoutParams.WRAP_CONTENT)
    }
}
