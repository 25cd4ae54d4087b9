/*
 * Animates RecyclerView rows: new rows grow from half size, start half their height lower and fade
 * in, and removed rows shrink, sink and fade out the same way. Before each animation, the prepare
 * methods set the starting state. The Impl methods then animate through the view's
 * ViewPropertyAnimator, and the AddListener or RemoveListener passed to it receives the end of the
 * animation.
 */
package app.fines

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseSlideItemAnimator

class FadeSlideItemAnimator(interpolator: Interpolator) :
    BaseSlideItemAnimator() {

    /**
     * Durations and delays are in milliseconds. Each row waits 160 ms, then animates for 330 ms.
     */
    init {
        setInterpolator(interpolator)
        setAddDuration(330)
        setRemoveDuration(330)
        setAddDelay(160)
        setRemoveDelay(160)
    }

    override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.translationY =
            holder.itemView.height * 0.5f
        holder.itemView.alpha = 0f
        // With the pivot on the bottom edge, scaling anchors to the bottom. A 200px row starts
        // 100px lower at half size.
        holder.itemView.pivotY = holder.itemView.height.toFloat()
        holder.itemView.scaleX = 0.5f
        holder.itemView.scaleY = 0.5f
    }

    override fun prepareForRemove(holder: RecyclerView.ViewHolder) {
        // Only the pivot is set; alpha and scale start from the row's current values, so the
        // shrink anchors to the bottom.
        holder.itemView.pivotY = holder.itemView.height.toFloat()
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animator = holder.itemView.animate()
        animator.translationY(0f)
        animator.scaleX(1f)
        animator.scaleY(1f)
        animator.alpha(1f)
        animator.setDuration(addDuration)
        animator.setInterpolator(interpolator)
        animator.setListener(AddListener(holder))
        // The delay comes from the base class per holder, so rows can start at different times.
        animator.startDelay = addDelay(holder)
        animator.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animator = holder.itemView.animate()
        animator.translationY(holder.itemView.height * 0.5f)
        animator.scaleX(0.5f)
        animator.scaleY(0.5f)
        animator.alpha(0f)

        animator.setDuration(removeDuration)
        animator.setInterpolator(interpolator)
        animator.setListener(RemoveListener(holder))
        animator.startDelay = removeDelay(holder)
        animator.start()
    }

    companion object
}
