package app.common

import android.content.res.Resources
import kotlin.math.roundToInt

/** Pixels to dp at the screen density, rounded to the nearest whole dp. */
fun Int.pxToDp(resources: Resources): Int = (this / resources.displayMetrics.density).roundToInt()
