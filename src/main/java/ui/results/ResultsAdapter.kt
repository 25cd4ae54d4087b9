/*
 * Delegate adapter for the results list: it maps organization, header, adding, placeholder and
 * transport items to holders from the holder and app.cards packages, and updates its list through
 * a DiffUtil diff.
 */
package ui.results

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.documents.PlaceholderItem
import app.cards.PlaceholderViewHolder
import app.ui.factory.pairOf
import diff.DiffCallback
import holder.OrganizationHeaderItem
import holder.OrganizationItem
import holder.OrganizationActionHolder
import holder.OrganizationHolder
import holder.AddDocumentHolder
import holder.PlaceholderHolder
import holder.Singleton
import holder.AddingItem
import holder.TransportHolder
import holder.TransportItem

class ResultsAdapter(listener:(item: Any, params:Bundle)->Unit):BaseDelegateAdapter(listener){

    init {
        delegates.add(pairOf(OrganizationItem::class, ::OrganizationHolder))
        delegates.add(pairOf(OrganizationHeaderItem::class, ::OrganizationActionHolder))
        delegates.add(pairOf(AddingItem::class, ::AddDocumentHolder))
        delegates.add(pairOf(Singleton::class, ::PlaceholderHolder))
        delegates.add(pairOf(PlaceholderItem::class, ::PlaceholderViewHolder))
        delegates.add(pairOf(TransportItem::class, ::TransportHolder))
    }

    fun updateItems(items:List<Any>){
        // The diff is calculated before setItems, so it compares the list still shown against the
        // new one.
        val callback = DiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(callback)
        setItems(items)
        // Dispatching after setItems keeps the notified changes in step with the stored list.
        diffResult.dispatchUpdatesTo(this)
    }

}
