package app.ui.adapter2

import T6.a_2
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

internal class ItemAnimator(
    interpolator: Interpolator
) : a_2() {

    init {
        y0(interpolator)
        y(160L)
        w(160L)
        v(160L)
        z(160L)
    }

    /**
     * Fades the item view to full opacity.
     */
    override fun e0(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate()
            .alpha(1f)
            .setDuration(l())
            .setInterpolator(r0())
            .setListener(a_2.d_2(holder))
            .setStartDelay(q0(holder))
            .start()
    }

    /**
     * Fades the item view to fully transparent.
     */
    override fun h0(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate()
            .alpha(0f)
            .setDuration(o())
            .setInterpolator(r0())
            .setListener(a_2.e_2(holder))
            .setStartDelay(t0(holder))
            .start()
    }

    /**
     * Sets the item view to half opacity.
     */
    override fun x0(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0.5f
    }

    companion object
}
