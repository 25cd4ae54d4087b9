/*
 * Binds one selectable organization row: its name, a subtitle built from inn and kpp, the address,
 * and a radio button that shows the selection. Taps on the whole row go to the adapter callback.
 */
package transport.select

import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf

class OrganizationViewHolder(
	private val parent: ViewGroup
) : LayoutViewHolder(parent) {

	override val layoutRes: Int = R.layout.m_4_select_org

	private val titleView: TextView = findViewById(R.id.text_view_title)
	private val subtitleView: TextView = findViewById(R.id.text_view_subtitle)
	private val detailsView: TextView = findViewById(R.id.text_view_additional_info)
	private val checkBox: RadioButton = findViewById(R.id.radio_button)

	override fun bind(item: Any) {
        item as TransportOrganizationVO
		titleView.text = item.organization.name
		// An empty kpp uses the inn-only label; otherwise both values fill inn_kpp_label.
		subtitleView.text = if (item.organization.kpp.isEmpty()) {
			context.getString(R.string.inn_label, item.organization.inn)
		} else {
			context.getString(
				R.string.inn_kpp_label, item.organization.inn, item.organization.kpp)
		}

		detailsView.text = item.organization.address

		// The radio button ignores touches, so the selection changes only through the row click
		// callback, which passes an empty bundle.
		checkBox.isClickable = false
		checkBox.isChecked = item.isChecked

		itemView.setOnClickListener { callback?.invoke(item, bundleOf()) }
	}
}
