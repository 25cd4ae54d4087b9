/*
 * Renders a saved document row from DocumentData. bindItem formats the number by type and shows
 * the description as subtitle. It toggles the divider, sets the icon with its size, and sets a
 * title for four of the types. The row click passes the item to the holder's callback with an
 * empty Bundle.
 */
package app.documents

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapters3.LayoutViewHolder
import app.common.formatCardNumber
import app.menu.DocumentType.BANK_CARD
import app.menu.DocumentType.DL
import app.menu.DocumentType.INN
import app.menu.DocumentType.PASSPORT
import app.menu.DocumentType.SNILS
import ru.syredex.android.R
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Snils

class DocumentViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.transport_list_item

    private val titleView: TextView = findView(R.id.title)
    private val iconView: ImageView = findView(R.id.icon)
    private val numberView: TextView = findView(R.id.number)
    private val subtitleView: TextView = findView(R.id.subtitle)
    private val dividerView: View = findView(R.id.divider)

    override fun bind(any: Any) {
        bindItem(any as DocumentData)
    }

    fun bindItem(item: DocumentData) {
        bindNumber(item)

        // The description is hidden when it only repeats the number
        val subtitle = item.description.takeIf { it != item.number }
        // Example: number "1234" with description "1234" gives an empty subtitle, and so does the
        // default empty description.
        subtitleView.text = subtitle ?: ""

        // visible controls only the divider, not the row itself.
        dividerView.visibility = if (item.visible) View.VISIBLE else View.GONE

        bindIcon(item)

        // BANK_CARD runs after bindIcon, so bank_card_icon_size replaces the default size just
        // set, while other types keep document_default_icon_size. BANK_CARD and unlisted types set
        // no title here.
        when (item.type) {
            PASSPORT -> titleView.setText(R.string.document_default_passport_title)
            DL -> titleView.setText(R.string.document_default_driver_license_title)
            SNILS -> titleView.setText(R.string.document_default_snils_title)
            INN -> titleView.setText(R.string.document_default_inn_title)
            BANK_CARD -> setIconSize(R.dimen.bank_card_icon_size)
            else -> {}
        }

        itemView.setOnClickListener { callback?.invoke(item, Bundle.EMPTY) }
    }

    private fun bindIcon(item: DocumentData) {
        iconView.setImageResource(item.icon)
        setIconSize(R.dimen.document_default_icon_size)
    }

    /**
     * Writes one dimension into both width and height of the icon's existing layout params,
     * keeping the icon square.
     */
    private fun setIconSize(iconSizeDimenId: Int) {
        val iconSize = resources.getDimensionPixelSize(iconSizeDimenId)
        val layoutParams = iconView.layoutParams
        layoutParams.width = iconSize
        layoutParams.height = iconSize
    }

    private fun bindNumber(item: DocumentData) {
        // PASSPORT and SNILS go through their entity formatters, and BANK_CARD through
        // formatCardNumber inside the bank_card_number string. Every other type shows the raw
        // number.
        numberView.text = when (item.type) {
            PASSPORT -> Passport.formatSeriesAndNumber(item.number)
            DL -> item.number
            SNILS -> Snils.formatSnils(item.number)
            INN -> item.number
            BANK_CARD -> context.getString(R.string.bank_card_number, formatCardNumber(item.number))
            else -> item.number
        }
    }
}
