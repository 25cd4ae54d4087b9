/*
 * Inflates a material card binding for a VerticalRectangleVO and sets its title, subtitle and
 * image from resource ids. On click, it sends the item and a Bundle holding its action under
 * "action" to the holder's callback, if one is set.
 */
package app.home.items

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.MaterialCardBinding
import factory.pairOf

class VerticalRectangleViewHolder(parent: ViewGroup) : BindingViewHolder<MaterialCardBinding>(parent) {

    private fun dispatchClick(holder: VerticalRectangleViewHolder, item: VerticalRectangleVO, view: View) {
        holder.callback?.invoke(item, bundleOf(pairOf("action", item.action)))
    }

    override fun createBinding(parent: ViewGroup): MaterialCardBinding {
        return MaterialCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * The unchecked cast throws ClassCastException for any item that is not a VerticalRectangleVO.
     */
    override fun bind(item: Any) {
        bindItem(item as VerticalRectangleVO)
    }

    fun bindItem(item: VerticalRectangleVO) {
        binding.titleView.setText(item.title)
        binding.subtitleView.setText(item.subTitle)
        binding.imageView.setImageResource(item.image)
        // Each bind installs a new listener bound to the current item, replacing the one from a
        // previous bind.
        itemView.setOnClickListener { view -> dispatchClick(this, item, view) }
    }
}
