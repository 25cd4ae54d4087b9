/*
 * Draws a row of page indicators, as dots or line segments, that follows a ViewPager or
 * ViewPager2. Attributes read in init set the style, sizes, colors, highlight mode and rounding.
 * setupViewPager or setupViewPager2 then hooks adapter observers and page callbacks. Data and
 * layout changes go through onDataSetChanged, which resizes line items, rebuilds the gaps between
 * items and recomputes the highlight. Scroll callbacks store position and offset and blend a
 * highlight range between neighbouring items, and onDraw paints the items first and the highlight
 * over them.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.ui.styleable.StyleableIds

class ViewPagerIndicator(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * IndicatorStyle.fromValue maps the style attribute, while highlightMode is compared with the
     * HIGHLIGHT_MODE values directly.
     */
    companion object {

        private const val DOT_STYLE = 0
        private const val LINE_STYLE = 1

        private const val HIGHLIGHT_MODE_NORMAL = 0
        private const val HIGHLIGHT_MODE_MERGE = 1
        private const val HIGHLIGHT_MODE_FILL = 2
    }

    private var viewPager: ViewPager? = null
    private var viewPager2: ViewPager2? = null

    private var style = IndicatorStyle.DOT

    private var spacing = 0

    private val itemPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var strokeWidth = 4
    private var itemLength = 6

    private var highlightMode = 0

    private var highlightStart = 0
    private var highlightEnd = 0

    /**
     * Left page index reported while scrolling; it drives the highlight range and, in fill mode,
     * which line items use the selected paint.
     */
    private var currentPosition = 0
    /**
     * Index from onPageSelected; in dot style, outside merge mode, only this dot is drawn in the
     * selected color.
     */
    private var currentPage = 0
    /**
     * Fraction from 0 toward 1 of the way from currentPosition to the next page.
     */
    private var positionOffset = 0F

    private var rounded = false

    /**
     * Pairs of (x1, x2)
     */
    private val gaps = arrayListOf<Gap>()

    init {
        // Defaults are in dp and converted to pixels, so at density 2 spacing becomes 20 px,
        // strokeWidth 8 and itemLength 12.
        val density = resources.displayMetrics.density

        spacing = (10 * density).toInt()

        strokeWidth = (4 * density).toInt()
        itemLength = (6 * density).toInt()

        var itemColor = Color.BLACK
        var itemSelectedColor = Color.WHITE

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableIds.ViewPagerIndicator
            )

            style = IndicatorStyle
                .fromValue(typedArray.getInteger(4, style.value))

            spacing = typedArray.getDimensionPixelSize(3, spacing)

            itemColor = typedArray.getColor(1, itemColor)
            itemSelectedColor = typedArray.getColor(2, itemSelectedColor)

            highlightMode = typedArray.getInteger(5, HIGHLIGHT_MODE_NORMAL)

            strokeWidth = typedArray.getDimensionPixelSize(7, strokeWidth)
            itemLength = typedArray.getDimensionPixelSize(6, itemLength)

            rounded = typedArray.getBoolean(0, rounded)

            typedArray.recycle()
        }

        // reduce itemLength and increase spacing for prevent overlay on round corners
        if (rounded) {
            itemLength -= strokeWidth

            spacing += strokeWidth
        }

        itemPaint.style = Paint.Style.FILL
        itemPaint.color = itemColor
        if (rounded) itemPaint.strokeCap = Paint.Cap.ROUND

        selectedPaint.color = itemSelectedColor

        when (style) {
            IndicatorStyle.DOT -> {
                selectedPaint.style = Paint.Style.FILL_AND_STROKE
                selectedPaint.strokeCap = Paint.Cap.ROUND
            }

            IndicatorStyle.LINE -> {
                itemPaint.strokeWidth = strokeWidth.toFloat()

                selectedPaint.style = Paint.Style.FILL
                selectedPaint.strokeWidth = strokeWidth.toFloat()
                if (rounded) selectedPaint.strokeCap = Paint.Cap.ROUND
            }
        }
    }

    private fun getItemsCount() = when {
        // Gives the layout editor preview three items to draw without a pager.
        isInEditMode -> 3
        viewPager?.adapter != null -> viewPager!!.adapter!!.count
        viewPager2?.adapter != null -> viewPager2!!.adapter!!.itemCount
        else -> 0
    }

    /**
     * Integer half of the view height, so a height of 11 gives radius 5.
     */
    private val radius get() = height / 2

    private fun drawDots(canvas: Canvas) {
        val itemsCount = getItemsCount()

        if (itemsCount == 0) return

        val radius = radius.toFloat()

        for (i in 0 until itemsCount) {
            val cx = getItemCenter(i).toFloat()
            canvas.drawCircle(cx, radius, radius, itemPaint)
        }

        // Merge mode draws one thick line whose round cap extends each end by half the stroke, the
        // radius, so the highlight reads as a stretched dot.
        if (highlightMode == HIGHLIGHT_MODE_MERGE) {
            val x1 = highlightEnd
            val x2 = highlightStart

            // Nothing is highlighted unless the start is non-negative and lies strictly before the
            // end.
            if (x2 in 0..<x1) {
                selectedPaint.strokeWidth = height.toFloat()
                canvas.drawLine(x2.toFloat(), radius, x1.toFloat(), radius, selectedPaint)
            }
        } else {
            canvas.drawCircle(getItemCenter(currentPage).toFloat(), radius, radius, selectedPaint)
        }
    }

    private fun drawLines(canvas: Canvas) {
        val itemsCount = getItemsCount()

        // The line sits half a stroke down from the top, so its full thickness fits inside the
        // view.
        val y = (strokeWidth / 2).toFloat()

        if (itemsCount == 0) return

        for (i in 0 until itemsCount) {
            val start = getLineItemStart(i).toFloat()
            val end = start + itemLength

            canvas.drawLine(
                start, y,
                end, y,
                if (highlightMode == HIGHLIGHT_MODE_FILL && i <= currentPosition)
                    selectedPaint else itemPaint
            )
        }

        val x1 = highlightEnd
        val x2 = highlightStart

        if (x2 in 0..<x1) {
            // Outside normal mode the highlight is kept off the spacing between items, using the
            // gaps built in buildGaps.
            if (highlightMode != HIGHLIGHT_MODE_NORMAL) {
                val hl = gaps.firstOrNull { x2 in it.left..it.right }
                val hr = gaps.firstOrNull { x1 in it.left..it.right }

                when {
                    // Neither end lies in a gap; if a gap lies fully between them it is skipped,
                    // otherwise control falls through to the single line below.
                    hl == null && hr == null -> {
                        val g = findGapAt(gaps, x2, x1)
                        // gap between: draw two segments
                        if (g != null) {
                            canvas.drawLine(x2.toFloat(), y, g.left.toFloat(), y, selectedPaint)
                            canvas.drawLine(g.right.toFloat(), y, x1.toFloat(), y, selectedPaint)
                            return
                        }
                    }

                    // end lies inside a gap
                    hl == null && hr != null -> {
                        canvas.drawLine(x2.toFloat(), y, hr.left.toFloat(), y, selectedPaint)
                        return
                    }

                    // start lies inside a gap
                    hl != null && hr == null -> {
                        canvas.drawLine(hl.right.toFloat(), y, x1.toFloat(), y, selectedPaint)
                        return
                    }

                    else -> return
                }
            }

            canvas.drawLine(x2.toFloat(), y, x1.toFloat(), y, selectedPaint)
        }
    }

    /**
     * Returns the first gap lying strictly inside x1..x2; a range blended between neighbouring
     * items can hold only the gap between those two.
     */
    private fun findGapAt(gapsInfo: ArrayList<Gap>, x1: Int, x2: Int): Gap? =
        gapsInfo.firstOrNull { (left, right) -> x1 < left && right < x2 }

    private fun getItemCenter(index: Int): Int {
        val radius = radius.toFloat()

        // Centers the row: n dots with spacing span n*(2r + spacing) - spacing. With width 100,
        // radius 5, spacing 10 and 3 items, offset is 25 and the centers are 30, 50 and 70.
        val offset: Float = (width
            - (radius * 2 + spacing) * getItemsCount()
            + spacing) / 2

        return (radius + offset + index * (spacing + 2 * radius)).toInt()
    }

    /**
     * A rounded line starts one stroke in, leaving room for its round cap; unrounded, with
     * itemLength 20 and spacing 8, item 2 starts at 56.
     */
    private fun getLineItemStart(index: Int): Int =
        (if (rounded) strokeWidth else 0) + index * itemLength + index * spacing

    private fun getItemStart(index: Int): Int = when (style) {
        IndicatorStyle.DOT -> {
            var result = getItemCenter(index) - itemLength / 2

            // First and last items are pulled inward by radius - itemLength / 2, and getItemEnd
            // applies the same shift. Example: center 30, radius 5, itemLength 6 give 27..33 for
            // a middle item and 29..35 for the first.
            if (index == 0) {
                result += radius - itemLength / 2
            } else if (index == getItemsCount() - 1) {
                result -= radius - itemLength / 2
            }

            result
        }

        IndicatorStyle.LINE -> getLineItemStart(index)
    }

    private fun getItemEnd(index: Int): Int {
        return when (style) {
            IndicatorStyle.DOT -> {
                var result = getItemCenter(index) + itemLength / 2

                if (index == 0) {
                    result += radius - itemLength / 2
                } else if (index == getItemsCount() - 1) {
                    result -= radius - itemLength / 2
                }

                result
            }

            // In line style an item covers start through start plus itemLength, the same span
            // drawLines paints.
            IndicatorStyle.LINE -> getItemStart(index) + itemLength
        }
    }

    private fun setHighlightRange(start: Int, end: Int) {
        // Repeated scroll callbacks with the same range cause no redraw.
        if (start == highlightStart && end == highlightEnd) return

        highlightStart = start
        highlightEnd = end

        invalidate()
    }

    private fun updateHighlight(position: Int, positionOffset: Float) {
        var start = getItemStart(position)
        var end = getItemEnd(position)

        // Blends linearly toward the next item; position + 1 is only read when the offset is
        // positive. Dot items 0 (29..35) and 1 (47..53) at offset 0.5 give 38..44.
        if (positionOffset > 0.0f) {
            start = (start * (1.0f - positionOffset) + getItemStart(position + 1) * positionOffset)
                .toInt()

            end = (end * (1.0f - positionOffset) + getItemEnd(position + 1) * positionOffset)
                .toInt()
        }

        setHighlightRange(start, end)
    }

    /**
     * Each gap runs from the end of item i to the start of item i + 1, so n items give n - 1 gaps
     * and a single item gives none.
     */
    private fun buildGaps(itemsCount: Int) {
        gaps.clear()
        for (i in 0 until itemsCount - 1) {
            gaps.add(Gap(getItemEnd(i), getItemStart(i + 1)))
        }
    }

    fun onDataSetChanged() {
        val itemsCount = getItemsCount()

        // Line items are stretched to fill the width. With width 300, 4 items, spacing 12 and no
        // rounding, itemLength becomes (300 - 36) / 4 = 66.
        if (itemsCount > 1 && style == IndicatorStyle.LINE) {
            itemLength = (width - (itemsCount - 1) * spacing - (if (rounded) 2 * strokeWidth else 0)) / itemsCount
        }
        // Gaps are rebuilt after itemLength changes because they are taken from item ends and
        // starts.
        buildGaps(itemsCount)
        updateHighlight(currentPosition, positionOffset)

        invalidate()
    }

    // ------------------------------------------------------------------------
    // methods override
    // ------------------------------------------------------------------------

    override fun onDraw(canvas: Canvas) {

        when (style) {
            IndicatorStyle.DOT -> drawDots(canvas)
            IndicatorStyle.LINE -> drawLines(canvas)
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Item positions depend on width and height, so new bounds recompute lengths and gaps, and
        // the highlight is always refreshed.
        if (changed) onDataSetChanged()

        updateHighlight(currentPosition, positionOffset)
    }

    // ------------------------------------------------------------------------
    // public methods
    // ------------------------------------------------------------------------

    fun setItemColor(color: Int) {
        itemPaint.color = color
        invalidate()
    }

    fun setItemSelectedColor(color: Int) {
        selectedPaint.color = color
        invalidate()
    }

    // ------------------------------------------------------------------------
    // custom methods
    // ------------------------------------------------------------------------

    fun setupViewPager(viewPager: ViewPager) {
        // Only the adapter set on the pager at this point gets the data observer.
        this.viewPager = viewPager

        viewPager.adapter?.registerDataSetObserver(
            object : DataSetObserver() {

                override fun onChanged() {
                    onDataSetChanged()
                }

            }
        )

        this.viewPager?.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {

                override fun onPageSelected(position: Int) {
                    currentPage = position
                    invalidate()
                }

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Scroll callbacks, not page selection, move the highlight range.
                    currentPosition = position
                    this@ViewPagerIndicator.positionOffset = positionOffset

                    updateHighlight(currentPosition, this@ViewPagerIndicator.positionOffset)
                }

            }
        )

        // The first pass sizes items and builds gaps for the adapter already attached.
        onDataSetChanged()
        invalidate()
    }

    fun setupViewPager2(viewPager: ViewPager2) {
        // Same hookup as setupViewPager, with a RecyclerView adapter observer and a page change
        // callback.
        viewPager2 = viewPager

        viewPager.adapter?.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {

                override fun onChanged() {
                    onDataSetChanged()
                }

            }
        )

        viewPager2?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    currentPosition = position
                    this@ViewPagerIndicator.positionOffset = positionOffset

                    updateHighlight(currentPosition, this@ViewPagerIndicator.positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    currentPage = position
                    invalidate()
                }

            }
        )

        onDataSetChanged()
        invalidate()
    }

    private enum class IndicatorStyle(val value: Int) {

        DOT(DOT_STYLE),
        LINE(LINE_STYLE);

        companion object {

            /**
             * An unknown or null value falls back to DOT.
             */
            fun fromValue(value: Int?) = entries.firstOrNull { it.value == value } ?: DOT

        }

    }

    /**
     * Horizontal span of empty spacing between two neighbouring items, in view pixels.
     */
    private data class Gap(val left: Int, val right: Int)
}
