package app.views

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.common.UiUtils
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.widget.base.WidgetText

/** Shows the widget text in its colour; a null text hides the view. */
fun TextView.bindText(widgetText: WidgetText?) {
    isVisible = widgetText != null
    if (widgetText == null) return
    text = widgetText.text
    UiUtils.parseColorOrNull(widgetText.color)?.let(::setTextColor)
}

/**
 * Loads the image scaled to width by height pixels; a 0 side keeps the aspect ratio (both 0: as it is). centerInside
 * fits the whole image in that box instead of cropping it.
 */
fun ImageView.loadImage(url: String?, width: Int, height: Int, centerInside: Boolean) {
    if (url.isNullOrBlank()) return
    App.appComponent.picasso()
        .load(url)
        .apply { if (width != 0 || height != 0) resize(width, height) }
        .apply { if (centerInside && width != 0 && height != 0) centerInside() }
        .into(this)
}
