package ru.syredex.android.carbox.meldetro.before_payment.column

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.min
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.SnapHelperLayoutManager
import snap.OnSnapItemListener
import ui.AlphaUtils

class BgAlphaAndScaleLayoutManager(
    private val context: Context?,
    snapHelper: SnapHelper,
    private val settings: Settings = Settings(),
    onSnapItemListener: OnSnapItemListener
) : SnapHelperLayoutManager(context, RecyclerView.HORIZONTAL, false, snapHelper, onSnapItemListener) {

    private val centerOffset: Int
        get() {
            return context?.let {
                // Offset that centers an item of the max icon size on screen, e.g. 1080 px width
                // and 120 px item give 540 − 60 = 480; 0 without a context.
                val itemWidth = it.resources.getDimensionPixelSize(R.dimen.gas_station_max_icon_size)
                (it.resources.displayMetrics.widthPixels / 2) - (itemWidth / 2)
            } ?: 0
        }

    override fun getPaddingLeft(): Int = centerOffset

    override fun getPaddingRight(): Int = centerOffset

	override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // A zero width would make d2 zero, and the fade and scale below divide by it.
        if (orientation != HORIZONTAL || width == 0) return 0
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        val centerX = width / 2f
        val d2 = centerX * settings.scaleScrollRatio
        val bgAlphaDelta = 255f - settings.bgAlphaValue
        val scaleDelta = 1f - settings.scaleValue
        // The farther a child is from the center, the more its background fades and the smaller it gets
        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue
            val childCenterX = view.let { (getDecoratedLeft(it) + getDecoratedRight(it)) / 2f }
            val d1 = min(d2, abs(centerX - childCenterX))
            // Equals 1 − scaleValue·d1/d2: with width = 1000, d2 is 150, so a child 75 px off
            // center scales to 0.925 and gets alpha 127.5.
            val s = (scaleDelta - 1) * (d1 - 0) / (d2 - 0) + 1

            view.background.alpha = AlphaUtils.toAlpha((bgAlphaDelta - 255f) * (d1 - 0f) / (d2 - 0f) + 255f)
            view.scaleX = s
            view.scaleY = s
        }
        return scrolled
    }

	override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A zero scroll applies fade and scale to freshly laid-out children.
        scrollHorizontallyBy(0, recycler, state)
    }

    data class Settings(
        val bgAlphaValue: Float = 255f,
        val bgScrollRatio: Float = 0.5f,
        val scaleValue: Float = 0.15f,
        val scaleScrollRatio: Float = 0.3f
    )
}
