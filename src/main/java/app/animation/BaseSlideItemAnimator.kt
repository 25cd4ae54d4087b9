package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Interpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Runs its own animations for added and removed items; moves and changes stay DefaultItemAnimator's.
 * A subclass sets the start state in prepareForAdd/prepareForRemove and animates the item's view in
 * animateAddImpl/animateRemoveImpl, handing it AddListener/RemoveListener so the item is reported
 * finished when its animation ends or is cancelled.
 */
abstract class BaseSlideItemAnimator : DefaultItemAnimator() {

    private var currentInterpolator: Interpolator? = null
    private var addDelayMillis = 0L
    private var removeDelayMillis = 0L
    private val pendingAdds = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingRemoves = mutableListOf<RecyclerView.ViewHolder>()
    private val runningAnimations = mutableSetOf<RecyclerView.ViewHolder>()

    protected val interpolator: Interpolator?
        get() = currentInterpolator

    fun setInterpolator(interpolator: Interpolator) {
        currentInterpolator = interpolator
    }

    fun setAddDelay(delay: Long) {
        addDelayMillis = delay
    }

    fun setRemoveDelay(delay: Long) {
        removeDelayMillis = delay
    }

    protected fun addDelay(holder: RecyclerView.ViewHolder): Long = addDelayMillis

    protected fun removeDelay(holder: RecyclerView.ViewHolder): Long = removeDelayMillis

    protected abstract fun prepareForAdd(holder: RecyclerView.ViewHolder)

    protected open fun prepareForRemove(holder: RecyclerView.ViewHolder) = Unit

    protected abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    protected abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        prepareForAdd(holder)
        pendingAdds += holder
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        prepareForRemove(holder)
        pendingRemoves += holder
        return true
    }

    override fun runPendingAnimations() {
        super.runPendingAnimations()
        val removes = pendingRemoves.toList()
        val adds = pendingAdds.toList()
        pendingRemoves.clear()
        pendingAdds.clear()
        removes.forEach { runningAnimations += it; animateRemoveImpl(it) }
        adds.forEach { runningAnimations += it; animateAddImpl(it) }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        if (pendingAdds.remove(item)) {
            resetView(item.itemView)
            dispatchAddFinished(item)
        }
        if (pendingRemoves.remove(item)) {
            resetView(item.itemView)
            dispatchRemoveFinished(item)
        }
        super.endAnimation(item)
        finishIfDone()
    }

    override fun endAnimations() {
        pendingAdds.toList().forEach { endAnimation(it) }
        pendingRemoves.toList().forEach { endAnimation(it) }
        runningAnimations.toList().forEach { it.itemView.animate().cancel() }
        super.endAnimations()
    }

    override fun isRunning(): Boolean =
        pendingAdds.isNotEmpty() || pendingRemoves.isNotEmpty() || runningAnimations.isNotEmpty() || super.isRunning()

    private fun finishIfDone() {
        if (!isRunning) dispatchAnimationsFinished()
    }

    private fun resetView(view: View) {
        view.alpha = 1f
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
    }

    protected inner class AddListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) = dispatchAddStarting(holder)

        override fun onAnimationCancel(animation: Animator) = resetView(holder.itemView)

        override fun onAnimationEnd(animation: Animator) {
            holder.itemView.animate().setListener(null)
            dispatchAddFinished(holder)
            runningAnimations -= holder
            finishIfDone()
        }
    }

    protected inner class RemoveListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) = dispatchRemoveStarting(holder)

        override fun onAnimationEnd(animation: Animator) {
            holder.itemView.animate().setListener(null)
            // A removed view may be recycled, so it leaves in its normal state.
            resetView(holder.itemView)
            dispatchRemoveFinished(holder)
            runningAnimations -= holder
            finishIfDone()
        }
    }
}
