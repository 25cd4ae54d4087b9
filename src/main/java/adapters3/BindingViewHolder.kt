package adapters3

import android.view.View
import android.view.ViewGroup

abstract class BindingViewHolder(parent: ViewGroup) : DelegateViewHolder(parent) {

    abstract fun createBinding(parent: ViewGroup): M0.a_2

    /**
     * Deferred so that createBinding, an abstract call, runs after subclass construction rather
     * than during it.
     */
    val binding: M0.a_2 by lazy { createBinding(parent) }

    override fun createView(parent: ViewGroup): View = binding.a()

    override fun onViewDetached(position: Int) = Unit

    override fun onViewRecycled(position: Int) = Unit
}
