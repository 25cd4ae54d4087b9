package app.ui.payment

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextItemBinding

class TextItemViewHolder(
    parent: ViewGroup
) : BindingViewHolder<TextItemBinding>(parent) {

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    override fun createBinding(parent: ViewGroup): TextItemBinding =
        TextItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) {
        // Any type other than CursorExtensionsKt, or null, throws ClassCastException.
        bindText(item as CursorExtensionsKt)
    }

    fun bindText(item: CursorExtensionsKt) {
        binding.textView.text = item.text
    }
}
