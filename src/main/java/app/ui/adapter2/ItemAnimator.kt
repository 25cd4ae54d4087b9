/*
 * Configures a slide item animator with the given interpolator and 160 ms for every kind of
 * animation, and animates rows by fading them. Added rows fade up to full opacity and removed rows
 * fade out to transparent. Each fade uses the base class's per-holder delay and its AddListener or
 * RemoveListener.
 */
package app.ui.adapter2

import app.animation.BaseSlideItemAnimator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

internal class ItemAnimator(
    interpolator: Interpolator
) : BaseSlideItemAnimator() {

    init {
        setInterpolator(interpolator)
        setAddDuration(160L)
        setRemoveDuration(160L)
        setMoveDuration(160L)
        setChangeDuration(160L)
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate()
            .alpha(1f)
            .setDuration(addDuration)
            .setInterpolator(interpolator)
            .setListener(AddListener(holder))
            .setStartDelay(addDelay(holder))
            .start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate()
            .alpha(0f)
            .setDuration(removeDuration)
            .setInterpolator(interpolator)
            .setListener(RemoveListener(holder))
            .setStartDelay(removeDelay(holder))
            .start()
    }

    /**
     * Sets the starting alpha for the add fade, so animateAddImpl runs from 0.5 to 1.
     */
    override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0.5f
    }

    companion object
}
