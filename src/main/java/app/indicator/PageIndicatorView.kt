/*
 * Draws a page indicator for a ViewPager2 by delegating to a Drawer that is built from an
 * IndicatorStyle. setStyle creates the Drawer and setViewPager attaches a page callback. Each
 * method syncs page count and selection if the other has already run, so they work in either
 * order. Scroll and selection events from the pager update the Drawer and trigger a redraw.
 * onMeasure derives the view size from the style and page count and hands the Drawer the content
 * size without padding. Until setStyle is called, callbacks and onDraw do nothing.
 */
package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import androidx.viewpager2.widget.ViewPager2
import app.drawing.DrawingFactory
import app.shape.ShapeFactory
import kotlin.math.min

abstract class PageIndicatorView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    private var pager: ViewPager2? = null

    private var style: IndicatorStyle? = null

    /**
     * This stays null until setStyle runs, and every use of it is guarded with a null check.
     */
    private var drawer: Drawer? = null

    /**
     * Reattaching the same pager is a no-op. A pager whose adapter is null throws
     * IllegalArgumentException.
     */
    fun setViewPager(newPager: ViewPager2) {
        val oldPager = pager
        if (oldPager == newPager) return
        oldPager?.unregisterOnPageChangeCallback(pageChangeListener)
        requireNotNull(newPager.adapter) { "Attached pager adapter is null!" }
        newPager.registerOnPageChangeCallback(pageChangeListener)
        pager = newPager
        drawer?.let { drawer -> syncDrawer(drawer) }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            drawer?.let { drawer ->
                drawer.setScrollPosition(position, positionOffset.coerceIn(0.0f..1.0f))
                invalidate()
            }
        }

        override fun onPageSelected(position: Int) {
            drawer?.let { drawer ->
                drawer.setSelectedPosition(position)
                invalidate()
            }
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Shifting by the padding lets the Drawer draw in content coordinates. This matches the
        // padding-free size it receives from setSize.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        drawer?.drawOn(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = run {
            val measureSpecMode = MeasureSpec.getMode(heightMeasureSpec)
            val measureSpecSize = MeasureSpec.getSize(heightMeasureSpec)

            // The height is the shape size plus vertical padding. For example, size 8 with padding
            // 4 top and 4 bottom gives 16.
            val height =
                ((style?.params()?.shape()?.size() ?: 0.0f) + paddingTop + paddingBottom).toInt()

            // EXACTLY keeps the parent's size, AT_MOST caps the computed value, and UNSPECIFIED
            // uses it as is.
            when (measureSpecMode) {
                MeasureSpec.EXACTLY -> measureSpecSize
                MeasureSpec.AT_MOST -> min(height, measureSpecSize)
                else -> height
            }
        }

        val desiredWidth = run {
            val measureSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            val measureSpecSize = MeasureSpec.getSize(widthMeasureSpec)

            val width = when (val spacing = style?.spacing()) {
                is ItemSpacing.DefaultSpacing -> {
                    val spaceBetweenCenters = spacing.spaceBetweenCenters
                    val itemCount = pager?.adapter?.itemCount ?: 0
                    val padding = style?.params()?.shape()?.padding() ?: 0.0f
                    // Example: a spacing of 20 between centers, 5 pages and shape padding 8 give
                    // 108, before the horizontal padding is added.
                    val width = (spaceBetweenCenters * itemCount + padding).toInt()
                    width + paddingLeft + paddingRight
                }

                is ItemSpacing.StretchSpacing -> measureSpecSize
                // With no style, both the shape padding and the spacing are absent, so only the
                // view's horizontal padding remains.
                null -> (style?.params()?.shape()?.padding() ?: 0.0f).toInt() + paddingLeft + paddingRight
            }

            when (measureSpecMode) {
                MeasureSpec.EXACTLY -> measureSpecSize
                MeasureSpec.AT_MOST -> min(width, measureSpecSize)
                else -> width
            }
        }

        setMeasuredDimension(desiredWidth, desiredHeight)
        // The Drawer receives the measured size minus padding, which is the area onDraw translates
        // into.
        drawer?.setSize(
            width = desiredWidth - paddingLeft - paddingRight,
            height = desiredHeight - paddingTop - paddingBottom,
        )
    }

    /**
     * Each call replaces the Drawer with a new one built from the given style.
     */
    fun setStyle(style: IndicatorStyle) {
        this.style = style
        val drawer = Drawer(
            style = style,
            drawingFactory = DrawingFactory.create(style),
            shapeFactory = ShapeFactory.create(style),
            view = this,
        )
        // size the new drawer from the current measurement before the next layout pass
        drawer.setSize(
            width = measuredWidth - paddingLeft - paddingRight,
            height = measuredHeight - paddingTop - paddingBottom,
        )
        syncDrawer(drawer)
        this.drawer = drawer
        // The desired size depends on the style's shape and spacing, so a new measure pass is
        // requested.
        requestLayout()
    }

    /**
     * Page count is set only when the pager has an adapter. The selected position is always taken
     * from the pager's currentItem. Nothing happens while no pager is attached.
     */
    private fun syncDrawer(drawer: Drawer) {
        pager?.apply {
            adapter?.let { adapter ->
                drawer.setPageCount(adapter.itemCount)
            }
            drawer.setSelectedPosition(currentItem)
            this@PageIndicatorView.invalidate()
        }
    }
}
