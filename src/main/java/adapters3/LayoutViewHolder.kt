/*
 * Inflates the holder's view from a layout resource. A subclass supplies the id by overriding any
 * one of three properties.
 */
package adapters3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

abstract class LayoutViewHolder(parent: ViewGroup) : DelegateViewHolder(parent) {

    /** A holder names its layout under one of these three names. */
    @get:LayoutRes
    open val layoutRes: Int
        get() = layoutId

    @get:LayoutRes
    open val layoutId: Int
        get() = layout

    /**
     * This is the end of the chain from layoutRes to layoutId to layout, so if none of the three
     * is overridden, creating the view throws.
     */
    @get:LayoutRes
    open val layout: Int
        get() = throw IllegalStateException("${javaClass.name} names no layout")

    /**
     * attachToRoot is false because parent only supplies layout params and RecyclerView adds the
     * view itself.
     */
    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(layoutRes, parent, false)

    protected fun <T : View> findView(@IdRes id: Int): T = findViewById(id)

    override fun onViewDetached(position: Int) = Unit

    override fun onViewRecycled(position: Int) = Unit
}
