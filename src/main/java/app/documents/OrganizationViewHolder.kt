/*
 * Renders an organization row: the name, a details line built from inn and kpp, and an optional
 * count. A click passes the item to the holder's callback with an empty Bundle.
 */
package app.documents

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapters3.LayoutViewHolder
import ru.syredex.android.R

internal class OrganizationViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.organization_list_item

    private val nameView: TextView = findView(R.id.name)
    private val detailsView: TextView = findView(R.id.details)
    private val countView: TextView = findView(R.id.count)

    override fun bind(any: Any) {
        bindItem(any as OrganizationItem)
    }

    fun bindItem(item: OrganizationItem) {
        nameView.text = item.name

        // An empty kpp picks the string that takes inn alone. Otherwise inn and kpp both fill
        // documents_organization_details.
        detailsView.text = if (item.kpp.isEmpty()) context.getString(R.string.documents_organization_details_without_kpp, item.inn) else
            context.getString(R.string.documents_organization_details, item.inn, item.kpp)

        itemView.setOnClickListener { callback?.invoke(item, Bundle.EMPTY) }

        // A null count hides the view. A count of 0 shows documents_organization_not_exist. A
        // count of 3 calls getQuantityString with quantity 3 and 3 as the format argument.
        if (item.count == null) {
            countView.visibility = View.GONE
        } else {
            val count = item.count
            if (count == 0) countView.text = context.resources.getString(R.string.documents_organization_not_exist) else
                countView.text = context.resources.getQuantityString(R.plurals.organization_fines_count, count, count)

            countView.visibility = View.VISIBLE
        }
    }
}
