/*
 * Row holder that shows an organization's name, its INN with address, and its KPP, and reports a
 * click on the whole row with the organization attached.
 */
package app.util.singletons

import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.factory.pairOf

class OrganizationHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.organization_item

    private val nameView = findViewById<TextView>(R.id.name)

    private val locationView = findViewById<TextView>(R.id.location)

    private val detailView = findViewById<TextView>(R.id.detail)

    override fun bind(item: Any) {
        item as OrganizationItem
        nameView.text = item.organization.name
        // An empty address shows the INN alone. Otherwise the INN and address are
        // combined.
        locationView.text =
            if (item.organization.address.isEmpty()) context.getString(R.string.default_location, item.organization.inn)
            else context.getString(R.string.search_location, item.organization.inn, item.organization.address)
        // The KPP is shown as is, without a format string.
        detailView.text = item.organization.kpp

        // The listener is set anew on every bind, so a recycled row reports the item it currently
        // shows, under the key "organization".
        itemView.setOnClickListener { callback?.invoke(item, bundleOf(pairOf("organization" , item.organization))) }
    }
}
