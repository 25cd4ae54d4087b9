/*
 * Binds an organization header row that has an action message. bind casts the item to
 * OrganizationHeaderItem; bindItem then builds a message whose inserted label reports the item to
 * the shared callback, and finally fills the organization views. Name, inn, kpp and address go to
 * the tv_name, tv_short_name, tv_address and tv_code views. The tv_address view and its label are
 * shown only when kpp is non-empty.
 */
package holder

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.common.setClickableText
import ru.syredex.android.R
import ru.syredex.android.common.entities.Organization

class OrganizationActionHolder(private val parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.vm_organization_action

    private val nameView: TextView = findView(R.id.tv_name) as TextView
    private val shortNameView: TextView = findView(R.id.tv_short_name) as TextView
    private val addressView: TextView = findView(R.id.tv_address) as TextView
    private val addressLabelView: TextView = findView(R.id.tv_address_label) as TextView
    private val codeView: TextView = findView(R.id.tv_code) as TextView
    private val actionView: TextView = findView(R.id.tv_action) as TextView

    private fun fillOrganization(organization: Organization) {
        nameView.text = organization.name
        shortNameView.text = organization.inn
        addressView.text = organization.kpp
        codeView.text = organization.address

        // The value and its label are hidden together when the value is empty
        addressView.visibility = if (organization.kpp.isNotEmpty()) View.VISIBLE else View.GONE
        addressLabelView.visibility = if (organization.kpp.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun bind(item: Any) {
        // A ClassCastException is thrown if the adapter passes any other item type.
        bindItem(item as OrganizationHeaderItem)
    }

    fun bindItem(item: OrganizationHeaderItem) {
        val textLabel: String = context.getString(R.string.common_find_out_here)
        // The label is inserted through the format argument, so the same string appears inside the
        // message handed to setClickableText and can be matched there.
        val text: String = context.getString(R.string.organization_unbind_info_msg, textLabel)

        // Only the [textLabel] part of the message reacts to clicks
        actionView.setClickableText(text, textLabel) {
            callback?.invoke(item, bundleOf())
        }

        fillOrganization(item.organization)
    }

}
