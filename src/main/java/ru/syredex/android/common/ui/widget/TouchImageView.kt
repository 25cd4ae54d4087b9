package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Image view for a photo page; zoom scales the image about its centre (1 = fit). */
class TouchImageView(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs) {

    var zoom: Float = 1f
        set(value) {
            field = value
            scaleX = value
            scaleY = value
        }
}
