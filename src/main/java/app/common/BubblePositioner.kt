package app.common

import android.view.View
import android.view.ViewGroup
import com.daasuu.bl.ArrowPosition
import com.daasuu.bl.BubbleLayout

/**
 * Places the bubble below or above [anchor], depending on the free space and [gravityPriority].
 */
fun BubbleLayout.positionBubble(
    anchor: View,
    extraSpace: Int = 0,
    yOffset: Int = 0,
    gravityPriority: VerticalAnchor = VerticalAnchor.BOTTOM,
) {
    // MeasureSpec value 0 is UNSPECIFIED, so an unmeasured bubble takes its natural height.
    if (measuredHeight == 0) measure(0, 0)
    val bubbleHeight = measuredHeight
    val screenHeight = resources.displayMetrics.heightPixels
    // Anchor y in the bubble parent's coordinates, so it compares directly with the bubble's y.
    val anchorY = anchor.totalYOffset(parent)

    val fitsBelow = anchorY + (anchor.height + bubbleHeight + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + extraSpace) < screenHeight
    val fitsAbove = anchorY - bubbleHeight - ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) - extraSpace > 0
    // BOTTOM priority goes below when it fits below; otherwise it goes below only when it cannot
    // fit above.
    val canPutOnBottom = if (gravityPriority == VerticalAnchor.BOTTOM) {
        fitsBelow
    } else {
        !fitsAbove
    }

    y = if (canPutOnBottom) {
        e(ArrowPosition.TOP)
        anchorY + anchor.height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + yOffset
    } else {
        e(ArrowPosition.BOTTOM)
        anchorY - bubbleHeight - ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) - yOffset
    }
}

/**
 * Sums y (top plus translation) up the chain and stops below ancestor or at the first non-View
 * parent.
 */
private fun View.totalYOffset(ancestor: Any): Float {
    return (parent as? View)
        ?.takeIf { it != ancestor }
        ?.let {
            y + it.totalYOffset(ancestor)
        }
        ?: y
}
