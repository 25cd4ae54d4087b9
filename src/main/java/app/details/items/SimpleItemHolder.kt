/*
 * Binds an InsuranceOfferVO card whose only behavior is its button: nothing from the item is
 * drawn, and a tap sends the item with its userId under "extra_id" through callback.
 */
package app.details.items

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.ImageCardBinding

class SimpleItemHolder(
    parent: ViewGroup
) : BindingViewHolder<ImageCardBinding>(parent) {

    // ====================================================================================
    // СОЗДАНИЕ ВЬЮ-БИНДИНГА
    // ====================================================================================
    override fun createBinding(parent: ViewGroup): ImageCardBinding =
        ImageCardBinding.inflate(LayoutInflater.from(context), parent, false)

    // ====================================================================================
    // @bind - СВЯЗЫВАНИЕ ДАННЫХ
    // ====================================================================================
    override fun bind(item: Any) = bindItem(item as InsuranceOfferVO)

    // ====================================================================================
    // БИНД АЙТЕМА - СВЯЗЫВАНИЕ ДАННЫХ С АЙТЕМОМ
    // ====================================================================================
    fun bindItem(item: InsuranceOfferVO) = binding.run {
        // Replaced on every bind, so after recycling a tap always carries the item bound last.
        button.setOnClickListener { onItemClick(item, it) }
    }

    // ====================================================================================
    // ДИСПАТЧ АЙТЕМКЛИКА В АДАПТЕРЕ
    // ====================================================================================
    private fun onItemClick(item: InsuranceOfferVO, view: View) {
        // The only key is "extra_id"; unlike the header holder's bundles, no "extra_type" is set.
        val extras = bundleOf(
            "extra_id" to item.userId
        )

        // When callback is null the tap is dropped without effect.
        callback?.invoke(item, extras)
    }

}
