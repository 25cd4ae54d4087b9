/*
 * Shows a loading header and then reports the row's height to the callback. The name and the
 * description each appear as text when present, or as placeholder images while null. bindItem
 * first switches these text and placeholder pairs. It then either waits for the next layout pass
 * or reads the current height, and passes it under "extra_value" together with the item.
 */
package app.details.items

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.binding.HeaderLoadingBinding

class HeaderLoadingHolder(parent: ViewGroup) : BindingViewHolder<HeaderLoadingBinding>(parent) {

    override fun createBinding(parent: ViewGroup) = HeaderLoadingBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as HeaderLoadingVO)

    fun bindItem(item: HeaderLoadingVO): Unit = with(binding) {
        // A non-null description hides both description placeholders; null shows ivDescription and
        // ivAmount and hides the text.
        with(item.description) {
            if (this != null) {
                tvDescription.text = this
                ivDescription.isVisible = false
                ivAmount.isVisible = false
                tvDescription.isVisible = true
            } else {
                ivDescription.isVisible = true
                ivAmount.isVisible = true
                tvDescription.isVisible = false
            }
        }

        with(item.name) {
            if (this != null) {
                ivName.isVisible = false
                tvName.text = item.name
                tvName.isVisible = true
            } else {
                ivName.isVisible = true
                tvName.isVisible = false
            }
        }

        // Before the first layout, or while a new layout is pending, height is zero or stale, so
        // the height is read after the next layout instead.
        itemView.run {
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removing the listener on its first call makes the callback fire once per
                        // bind rather than on every later layout change.
                        v.removeOnLayoutChangeListener(this)
                        callback?.invoke(item, bundleOf("extra_value" to v.height))
                    }
                })
            } else {
                callback?.invoke(item, bundleOf("extra_value" to height))
            }
        }
    }
}
