/*
 * Lists organization rows and placeholders through delegates that map each item class to a view
 * holder, and updates them by diff.
 */
package transport.select

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.documents.PlaceholderItem
import app.cards.PlaceholderViewHolder
import diff.DiffCallback

/**
 * Адаптер списка организаций.
 * */
class TransportOrganizationAdapter(listener: (TransportOrganizationVO, Bundle) -> Unit) :
	BaseDelegateAdapter(listener) {

	init {
		delegates.add(TransportOrganizationVO::class to ::OrganizationViewHolder)
		delegates.add(PlaceholderItem::class to ::PlaceholderViewHolder)
	}

	fun submitItems(newList: List<Any>) {
		// The diff is taken against the current items before setItems replaces them, then applied
		// as fine-grained change notifications.
		val diffResult = DiffUtil.calculateDiff(DiffCallback(items, newList))
		setItems(newList)
		diffResult.dispatchUpdatesTo(this)
	}
}
