package ui.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.RulesPanelBinding
import adapters3.BindingViewHolder

/**
 * RulesHolder - ViewHolder for offer rules items in RecyclerView
 *
 * Shows the item's title, subtitle and value.
 */
internal class RulesHolder(parent: ViewGroup) : BindingViewHolder<RulesPanelBinding>(parent) {

	/**
	 * Items of any other type fail the cast with ClassCastException.
	 */
	override fun bind(item: Any) = bind((item as FuelTypeItem))

	override fun createBinding(parent: ViewGroup): RulesPanelBinding {
		return RulesPanelBinding.inflate(LayoutInflater.from(context), parent, false)
	}

	/**
	 * All three texts are overwritten on every bind, so recycled views keep no stale values.
	 */
	fun bind(item: FuelTypeItem) {
		binding.title.text = item.id
		binding.subtitle.text = item.name
		binding.value.text = item.price
	}
}
