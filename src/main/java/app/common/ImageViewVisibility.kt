package app.common

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

/** Shows the drawable, or hides the view when there is none. */
fun ImageView.setImageOrHide(@DrawableRes resId: Int?) {
    isVisible = resId != null
    resId?.let(::setImageResource)
}
