/*
 * Builds a holder's view from a ViewBinding: the binding is made on first use, and its root
 * becomes the item view.
 */
package adapters3

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<VB : ViewBinding>(parent: ViewGroup) : DelegateViewHolder(parent) {

    abstract fun createBinding(parent: ViewGroup): VB

    val binding: VB by lazy { createBinding(parent) }

    override fun createView(parent: ViewGroup): View = binding.root

    override fun onViewDetached(position: Int) = Unit

    override fun onViewRecycled(position: Int) = Unit
}
