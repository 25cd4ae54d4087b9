package extensions

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar

/** Paints the toolbar's background in the given colour. */
fun Toolbar.setToolbarColor(@ColorInt color: Int) = setBackgroundColor(color)
