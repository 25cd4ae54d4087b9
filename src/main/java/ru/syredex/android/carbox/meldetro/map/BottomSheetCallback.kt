/*
 * Animates the map screen while its bottom sheet slides between collapsed (offset 0) and expanded
 * (offset 1). Over the slide it grows a spacer view, shifts the toolbar content's vertical bias,
 * lifts and recolors the fragment's arrow icon and fades in the shadow. The shadow is hidden
 * whenever the sheet settles collapsed.
 */
package ru.syredex.android.carbox.meldetro.map

import android.graphics.PorterDuff
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import utils.setHeight

class BottomSheetCallback(
    private val fragment: MeldetroMapFragment<*>,
    private val ratio: Ref.FloatRef,
    private val height: Int,
    private val view: View,
    private val dimension: Int,
    private val endColor: Int,
    private val startColor: Int,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The spacer reaches full height within the first tenth of the slide. At offset 0.05 the
        // ratio is 0.5, so a 40 px view becomes 20 px, and from 0.1 onward the ratio stays at 1.
        ratio.element = 10 * slideOffset
        ratio.element = ratio.element.coerceAtMost(1f)
        val collapsedHeight = height * ratio.element
        // A rounded height of 0 hides the view instead of giving it zero height.
        if (collapsedHeight.roundToInt() == 0) {
            view.isVisible = false
        } else {
            view.isVisible = true
            view.setHeight((height * ratio.element).roundToInt())
        }
        val params = fragment.bottomSheetBinding.toolbarInclude.contentLayout.layoutParams as ConstraintLayout.LayoutParams
        params.verticalBias = slideOffset / 2
        fragment.arrowIcon.apply {
            translationY = -dimension * slideOffset
            // The tint runs from endColor when collapsed to startColor when expanded.
            setColorFilter(
                ColorUtils.blendARGB(endColor, startColor, slideOffset),
                PorterDuff.Mode.SRC_IN
            )
        }
        fragment.bottomSheetShadow.alpha = (slideOffset * 0.2).toFloat()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        fragment.bottomSheetShadow.isVisible = newState != BottomSheetBehavior.STATE_COLLAPSED
    }
}
