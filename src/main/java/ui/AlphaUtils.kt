package ui

import kotlin.math.roundToInt

object AlphaUtils {

    /** Rounds a drawable alpha to the nearest whole value within 0..255. */
    fun toAlpha(value: Float): Int = value.roundToInt().coerceIn(0, 255)
}
