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

    private var expanded = false

    /** Items left out by [setItemShown] stay hidden when the menu opens. */
    private val leftOut = mutableSetOf<View>()

    init {
        orientation = VERTICAL
    }

    /** The main button shows or hides the items; the menu starts collapsed. */
    override fun onFinishInflate() {
        super.onFinishInflate()
        children().filterIsInstance<ExtendedFloatingActionButton>().forEach { fab ->
            fab.setOnClickListener { if (expanded) collapse() else setItemsVisible(true) }
        }
        collapse()
    }

    fun collapse() = setItemsVisible(false)

    /** Puts [item] in the menu or leaves it out; it shows only while the menu is open. */
    fun setItemShown(item: View, shown: Boolean) {
        if (shown) leftOut -= item else leftOut += item
        setItemsVisible(expanded)
    }

    private fun setItemsVisible(visible: Boolean) {
        expanded = visible
        children().filter { it !is ExtendedFloatingActionButton }
            .forEach { it.visibility = if (visible && it !in leftOut) View.VISIBLE else View.GONE }
    }

    private fun children(): List<View> = (0 until childCount).map { getChildAt(it) }
}
