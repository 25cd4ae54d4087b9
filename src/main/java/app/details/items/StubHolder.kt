package app.details.items

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.StubBinding

/**
 * Binds nothing.
 */
class StubHolder(
    parent: ViewGroup
) : BindingViewHolder<StubBinding>(parent) {

    /**
     * bind still casts, so any item other than EmptyMarker throws ClassCastException.
     */
    override fun createBinding(parent: ViewGroup): StubBinding =
        StubBinding.inflate(LayoutInflater.from(context), parent, false)

    // ====================================================================================
    // @bind - СВЯЗЫВАНИЕ ДАННЫХ
    // ====================================================================================
    override fun bind(item: Any) = bindItem(item as EmptyMarker)

    // ====================================================================================
    // БИНД АЙТЕМА - НИЧЕГО НЕ ЗАПОЛНЯЕТ
    // ====================================================================================
    fun bindItem(item: EmptyMarker) {

    }

}
