package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** Column of floating action buttons. */
class FloatingActionMenu(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** The main button shows or hides the items; the menu starts collapsed. */
    override fun onFinishInflate() {
        super.onFinishInflate()
        children().filterIsInstance<ExtendedFloatingActionButton>().forEach { fab ->
            fab.setOnClickListener { if (isExpanded()) collapse() else setItemsVisible(true) }
        }
        collapse()
    }

    fun collapse() = setItemsVisible(false)

    private fun isExpanded() = children().any { it !is ExtendedFloatingActionButton && it.visibility == View.VISIBLE }

    private fun setItemsVisible(visible: Boolean) {
        children().filter { it !is ExtendedFloatingActionButton }
            .forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    private fun children(): List<View> = (0 until childCount).map { getChildAt(it) }
}
