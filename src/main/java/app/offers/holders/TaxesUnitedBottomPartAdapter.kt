package app.offers.holders

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SlideBinding

class TaxesUnitedBottomPartAdapter(parent: ViewGroup) : BindingViewHolder<SlideBinding>(parent) {

    override fun createBinding(parent: ViewGroup) = SlideBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * Only the text is bound; this holder sets no click listener.
     */
    override fun bind(item: Any) = bindItem(item as PermissionPresenter)

    fun bindItem(item: PermissionPresenter) = binding.run {
        text.setText(item.text)
    }
}
