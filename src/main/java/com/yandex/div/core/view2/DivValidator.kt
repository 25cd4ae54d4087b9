/*
 * Checks a div tree by visiting its nodes, and only grids can fail. Every other node passes. For a
 * grid, it places the items column by column, using an array that holds how many rows each column
 * stays occupied. It rejects the grid when an item runs past the last column or overlaps a cell
 * that is still occupied. It also rejects it when its size wraps content and every item matches
 * the parent, or when the last row ends ragged. Out-of-range Long values are clamped to Int.
 */
package com.yandex.div.core.view2

import com.yandex.div.internal.Assert
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize

internal open class DivValidator : DivVisitor<Boolean>() {

    override fun defaultVisit(data: Div, resolver: ExpressionResolver): Boolean = true

    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        val columnCount = data.value.columnCount.evaluate(resolver).toIntSafely()
        val freeColumnSpace = IntArray(columnCount)

        var widthWrapGridItemCount = 0
        var heightWrapGridItemCount = 0

        data.value.items.forEach { itemDiv ->
            val minFreeColumnSpace = freeColumnSpace.minOrNull() ?: 0
            var gridCol = freeColumnSpace.indexOf(minFreeColumnSpace)
            for (i in freeColumnSpace.indices) {
                freeColumnSpace[i] -= minFreeColumnSpace
                if (freeColumnSpace[i] < 0) {
                    freeColumnSpace[i] = 0
                }
            }

            val columnSpan = itemDiv.value().columnSpan?.evaluate(resolver)?.toIntSafely() ?: 1
            val rowSpan = itemDiv.value().rowSpan?.evaluate(resolver)?.toIntSafely() ?: 1

            // The item is too wide for the columns that remain to its right.
            if (gridCol + columnSpan > columnCount) {
                return false
            }

            for (i in 0 until columnSpan) {
                // A positive value means a row span from an earlier item still covers this cell.
                if (freeColumnSpace[gridCol + i] > 0) {
                    return false
                }
                freeColumnSpace[gridCol + i] = rowSpan
            }

            if (itemDiv.value().width is DivSize.MatchParent) {
                widthWrapGridItemCount++
            }
            if (itemDiv.value().height is DivSize.MatchParent) {
                heightWrapGridItemCount++
            }
        }

        // Since both counts start at 0, a wrap-content grid with no items also fails this check.
        if (
            data.value.width is DivSize.WrapContent &&
            widthWrapGridItemCount == data.value.items.size
        ) {
            return false
        }
        if (
            data.value.height is DivSize.WrapContent &&
            heightWrapGridItemCount == data.value.items.size
        ) {
            return false
        }

        // Every column must be left with the same span, so no row is partly filled.
        return freeColumnSpace.all { it == freeColumnSpace.minOrNull() }
    }

    open fun validate(div: Div, resolver: ExpressionResolver): Boolean {
        return visit(div, resolver)
    }
}

// Converts to Int, clamping values out of the Int range and reporting them when assertions are enabled
private fun Long.toIntSafely(): Int {
    // The shifted value is 0 or -1 only when the Long fits in Int. For example, 2^31 gives 1, so
    // it is clamped to Int.MAX_VALUE.
    val highBits = this shr 31
    if (highBits == 0L || highBits == -1L) {
        return toInt()
    }
    if (Assert.isEnabled()) {
        Assert.fail("Unable convert '$this' to Int")
    }
    return if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
}
