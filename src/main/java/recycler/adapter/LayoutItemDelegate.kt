/*
 * Lets a row type supply only a layout resource and bind logic; the lifecycle hooks do nothing,
 * and the view is inflated from layoutId without attaching it to the parent.
 */
package recycler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class LayoutItemDelegate(parent: ViewGroup) :
    ItemDelegate(parent) {

    override fun onAttached(position: Int) {
        // noop
    }

    override fun onDetached(position: Int) {
        // noop
    }

    override fun onRecycled(position: Int) {
        // noop
    }

    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(context)
            .inflate(layoutId, parent, false)

    @get:LayoutRes
    abstract val layoutId: Int
}
