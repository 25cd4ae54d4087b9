/*
 * Connects the three action views of the empty tax search layout to the adapter callback. A click
 * on any of them sends the bound item, the current adapter position and the chosen
 * SearchEmptyAction.
 */
package app.offers.holders

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.syredex.android.R
import ru.syredex.android.taxes.list.adapter.TaxesListAdapter.SearchEmptyAction
import ru.syredex.android.taxes.list.adapter.TaxesListAdapter.SearchEmptyAction.ADD_INN
import ru.syredex.android.taxes.list.adapter.TaxesListAdapter.SearchEmptyAction.PAY_BY_ORDER
import ru.syredex.android.taxes.list.adapter.TaxesListAdapter.SearchEmptyAction.SEARCH_INN
import taxitems.SearchEmptyVO

class SearchEmptyHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

	override val layoutRes = R.layout.layout_tax_empty_list

	private val addInnView = findViewById<View>(R.id.add_inn)
	private val searchInnView = findViewById<View>(R.id.search_inn)
	private val payByOrderView = findViewById<View>(R.id.pay_by_order)

	/**
	 * The position is read at click time. The enum action goes into the bundle as a Serializable
	 * value under "search_empty_action".
	 */
	private fun dispatchAction(item: SearchEmptyVO, action: SearchEmptyAction) {
		callback?.invoke(item, bundleOf(
				"position" to holder.adapterPosition,
				"search_empty_action" to action
		))
	}

	override fun bind(item: Any) {
		// Any item other than SearchEmptyVO throws ClassCastException.
		bindItem(item as SearchEmptyVO)
	}

	/**
	 * All three listeners are replaced on every bind, so each click reports the item bound most
	 * recently rather than an earlier one.
	 */
	fun bindItem(item: SearchEmptyVO) {
		addInnView.setOnClickListener { dispatchAction(item, ADD_INN) }
		searchInnView.setOnClickListener { dispatchAction(item, SEARCH_INN) }
		payByOrderView.setOnClickListener { dispatchAction(item, PAY_BY_ORDER) }
	}
}
