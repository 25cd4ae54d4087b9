/*
 * Reports which item a RecyclerView has snapped to. When scrolling becomes idle, it asks the
 * SnapHelper for the snapped view, maps that view to its adapter position, and calls the listener
 * only when the position differs from the last one reported. If no view is snapped, NO_POSITION is
 * used.
 */
package ru.syredex.android.carbox.meldetro

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import snap.OnSnapItemListener
import app.ui.factory.pairOf

open class SnapHelperLayoutManager(
    context: Context?,
    orientation: Int,
    reverseLayout: Boolean,
    private val snapHelper: SnapHelper,
    private val onSnapItemListener: OnSnapItemListener
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * -1 equals RecyclerView.NO_POSITION, so finding no snap before any snap was reported does not
     * call the listener.
     */
    private var snappedPosition: Int = -1

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifySnapChanged()
        }
    }

    private fun notifySnapChanged() {
        val (snapPos, snappedView) = findSnapView(snapHelper)

        if (snappedPosition != snapPos) {
            onSnapItemListener.invoke(this, snapPos, snappedView)
            // The stored position is updated after the listener returns. The listener receives
            // this manager, the position and the view, which may be null.
            snappedPosition = snapPos
        }
    }

    private fun findSnapView(snapHelper: SnapHelper): Pair<Int, View?> {
        val snappedView = snapHelper.findSnapView(this)
        return pairOf(snappedView?.let { getPosition(it) } ?: RecyclerView.NO_POSITION, snappedView)
    }
}
