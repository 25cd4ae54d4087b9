package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Column of floating action buttons. */
class FloatingActionMenu(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }
}
