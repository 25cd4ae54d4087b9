/*
 * Describes one spotlight target, a centre point with a shape and a marker style plus an optional
 * view, built through a fluent Builder whose defaults fill in anything left unset. Identity rests
 * on targetId alone, which equals and hashCode both use.
 */
package app.menu2

import android.graphics.PointF
import android.view.View
import app.animation.InterpolatedMarkerStyle
import app.animation.MarkerStyle
import overlay.TargetListener
import app.shapes.CircleShape
import app.shapes.Shape

class SpotlightTarget(
    private val targetId: Int,
    val anchor: PointF,
    val shape: Shape,
    val effect: MarkerStyle,
    val view: View?,
    listener: TargetListener?
) {

    val listener: TargetListener?
        get() = null

    class Builder {

        private var view: View? = null
        /**
         * Stays -1 unless setTargetId is called, so all targets built without an id compare equal
         * to one another.
         */
        private var targetId: Int = -1
        private var anchor: PointF = DEFAULT_ANCHOR
        private var shape: Shape = DEFAULT_SHAPE
        private var effect: MarkerStyle = DEFAULT_EFFECT

        fun build(): SpotlightTarget {
            return SpotlightTarget(targetId, anchor, shape, effect, view, null)
        }

        /**
         * Centres the anchor on the view: getLocationInWindow gives the top-left corner in window
         * coordinates, and half the width and height are added. A view at (100, 200) sized 50 by
         * 80 gives the anchor (125, 240). Before layout the width and height are 0, so the anchor
         * lands on the corner.
         */
        fun anchorTo(view: View): Builder {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            setAnchorCoordinates(
                location[0].toFloat() + view.width.toFloat() / 2.0f,
                location[1].toFloat() + view.height.toFloat() / 2.0f
            )
            return this
        }

        fun setTargetId(targetId: Int): Builder {
            this.targetId = targetId
            return this
        }

        fun setOverlay(view: View): Builder {
            this.view = view
            return this
        }

        fun setShape(shape: Shape): Builder {
            this.shape = shape
            return this
        }

        private fun setAnchor(anchor: PointF): Builder {
            this.anchor = anchor
            return this
        }

        private fun setAnchorCoordinates(x: Float, y: Float): Builder {
            setAnchor(PointF(x, y))
            return this
        }

        companion object {
            private val DEFAULT_ANCHOR = PointF(0f, 0f)

            private val DEFAULT_SHAPE: Shape = CircleShape(100f)

            private val DEFAULT_EFFECT: MarkerStyle = InterpolatedMarkerStyle()
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Requires the exact class, so a subclass instance is never equal, even with the same
        // targetId.
        if (o?.javaClass != SpotlightTarget::class.java) {
            return false
        }
        val other = o as SpotlightTarget
        return targetId == other.targetId
    }

    override fun hashCode(): Int {
        return targetId
    }
}
