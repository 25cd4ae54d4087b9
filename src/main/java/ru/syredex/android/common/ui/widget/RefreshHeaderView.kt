/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a status text and a spinner.
 * onStateChanged drives it: it swaps the text and spinner visibility for each state, and starts or
 * cancels a repeating subscription that fades through loading messages. setType picks both the
 * message list and the first text; setItems replaces the list and restarts the rotation at once.
 * onFinish stops the rotation, fades in a result message and returns how long the layout should
 * keep the header open.
 */
package ru.syredex.android.common.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import ru.syredex.android.R
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RefreshHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this inflate
        // must stay above textView and loadingView; otherwise findViewById returns null and the !!
        // throws.
        inflate(context, R.layout.layout_refresh_header_inflater, this)
    }

    companion object {
        private const val DEFAULT_ANIM_DURATION = 600L
        const val ANIM_TEXT_DURATION = 300L
        private val FINAL_INVALID = R.string.invalid_applications_error
        private val FINAL_FINES = R.string.success_applications
        private val FINAL_TAXES = R.string.success_taxes
        private val FINAL_FEED = R.string.success_feed
    }

    enum class HeaderType {
        FINES,

        TAXES,

        FEED,
    }

    private val disposables = CompositeDisposable()
    private var refreshSubscription: Disposable? = null

    private var type: HeaderType = HeaderType.FINES

    private val textView: TextView = findViewById(R.id.text)!!
    private val loadingView: RotateLoading = findViewById(R.id.uiLoadingView)!!

    /**
     * These defaults match the default FINES type; setType replaces them for the other types.
     */
    private var messages: List<String> = resources.getStringArray(R.array.fine_loading_messages).toList()

    /**
     * The getter is called again for each message in startMessageRotation, so each message waits
     * its own random 2 to 6 seconds, bounds included.
     */
    private val delay: Long
        get() = (2..6).random().toLong()

    private val firstTextId
        get() = when (type) {
            HeaderType.FINES -> R.string.expecting_updating_fines
            HeaderType.TAXES -> R.string.expecting_updating_taxes
            HeaderType.FEED -> R.string.expecting_updating_notifications
        }

    /**
     * Only the states listed below change the view; any other state leaves it as it is.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.RefreshReleased -> {
                loadingView.visibility = View.VISIBLE
                textView.setText(firstTextId)
                loadingView.show()
            }

            RefreshState.ReleaseToRefresh -> {
                textView.setText(R.string.label_release_refresh)
                loadingView.visibility = View.GONE
                cancelSubscription()
            }

            RefreshState.Refreshing -> {
                textView.setText(firstTextId)
                loadingView.visibility = View.VISIBLE
                // RefreshReleased may already have shown the spinner, so show() is skipped when
                // isVisible() reports it is showing.
                if (!loadingView.isVisible()) {
                    loadingView.show()
                }
                startMessageRotation()
            }

            RefreshState.RefreshFinish -> {
                loadingView.hide()
            }

            RefreshState.PullDownToRefresh, RefreshState.None -> {
                textView.setText(R.string.label_refresh)
                loadingView.visibility = View.GONE
                cancelSubscription()
            }

            else -> {}
        }
    }

    /**
     * Disposing an already disposed Disposable does nothing, so this can run on every reset state.
     */
    private fun cancelSubscription() {
        refreshSubscription?.dispose()
    }

    // Shows each loading message after a random delay of a few seconds.
    private fun startMessageRotation() {
        // Disposing first keeps at most one rotation running when setItems or a second Refreshing
        // restarts it.
        refreshSubscription?.dispose()
        // With messages [A, B], A appears after d1 seconds, B d2 seconds later, then A again, and
        // so on until disposed. The list is read when subscribing, so a later setType takes effect
        // only on the next start. The timers run off the main thread, and observeOn hands each
        // message back to the main thread before it touches textView.
        refreshSubscription = Flowable
            .fromIterable(messages)
            .concatMap { Flowable.just(it).delay(delay, TimeUnit.SECONDS) }
            .repeat()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                animateText(it)
            }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        disposables.clear()
        cancelSubscription()
        // A failed refresh always shows the error text, whatever the type.
        val finalMessageMask = if (!success) {
            FINAL_INVALID
        } else {
            when (type) {
                HeaderType.FINES -> FINAL_FINES
                HeaderType.TAXES -> FINAL_TAXES
                HeaderType.FEED -> FINAL_FEED
            }
        }
        animateText(context.getString(finalMessageMask))
        // SmartRefreshLayout waits this many milliseconds before closing the header. 600 matches
        // animateText: 300 ms fading out plus 300 ms fading back in.
        return DEFAULT_ANIM_DURATION.toInt()
    }

    /**
     * Already running rotations keep the old list; the new type applies at the next Refreshing or
     * setItems.
     */
    fun setType(type: HeaderType) {
        this.type = type
        val arrayId = when (type) {
            HeaderType.FINES -> R.array.fine_loading_messages
            HeaderType.TAXES -> R.array.tax_loading_messages
            HeaderType.FEED -> R.array.default_loading_messages
        }
        messages = resources.getStringArray(arrayId).toList()
    }

    /**
     * The rotation starts whatever the refresh state is, and stops at the next reset state,
     * onFinish or detach.
     */
    fun setItems(items: List<String>) {
        messages = items
        startMessageRotation()
    }

    /**
     * The alpha goes 1 to 0 over 300 ms, then reverses to 1. The text is swapped in
     * onAnimationRepeat, when it is fully transparent, so the old text fades out and the new one
     * fades in. Each call builds and starts its own animator.
     */
    private fun animateText(message: String) {
        ValueAnimator
            .ofFloat(1f, 0f).apply {
                repeatMode = ValueAnimator.REVERSE
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = 1
                duration = Companion.ANIM_TEXT_DURATION
            }.apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        textView.text = message
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
                addUpdateListener {
                    updateAlpha(it)
                }
            }.also {
                it.start()
            }
    }

    private fun updateAlpha(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        textView.alpha = value
    }

    /**
     * Stops the rotation so no more messages are posted to a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        cancelSubscription()
    }
}
