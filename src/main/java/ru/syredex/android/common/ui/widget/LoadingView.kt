/*
 * Container that inflates its loading layout at construction and offers show and hide, which
 * switch its visibility between VISIBLE and GONE.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.syredex.android.R

class LoadingView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        inflate(context, R.layout.widget_loading_view, this)
    }

    fun hide() {
        // GONE also removes the view from layout, not just from sight.
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }
}
