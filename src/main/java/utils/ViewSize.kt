package utils

import android.view.View

/** Sets the view's layout height in pixels and lays it out again. */
fun View.setHeight(height: Int) {
    layoutParams = layoutParams.apply { this.height = height }
}
