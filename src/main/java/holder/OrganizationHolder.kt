/*
 * Binds a plain organization row with the same field-to-view mapping as the header holder, but
 * with no action text or click handling. bind casts the item to OrganizationItem and fills the
 * name, inn, kpp and address views from its organization.
 */
package holder

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R
import ru.syredex.android.common.entities.Organization

class OrganizationHolder(private val parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.view_organization

    private val nameView: TextView = findView(R.id.tv_name) as TextView
    private val shortNameView: TextView = findView(R.id.tv_short_name) as TextView
    private val addressView: TextView = findView(R.id.tv_address) as TextView
    private val addressLabelView: TextView = findView(R.id.tv_address_label) as TextView
    private val codeView: TextView = findView(R.id.tv_code) as TextView

    private fun fillOrganization(organization: Organization) {
        nameView.text = organization.name
        shortNameView.text = organization.inn
        // The tv_address view holds kpp, while the organization address goes to tv_code.
        addressView.text = organization.kpp
        codeView.text = organization.address

        // The value and its label are hidden together when the value is empty
        addressView.visibility = if (organization.kpp.isNotEmpty()) View.VISIBLE else View.GONE
        addressLabelView.visibility = if (organization.kpp.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun bind(item: Any) {
        // Any other item type raises ClassCastException.
        bindItem(item as OrganizationItem)
    }

    fun bindItem(item: OrganizationItem) {
        fillOrganization(item.organization)
    }

}
