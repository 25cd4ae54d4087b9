/*
 * Renders an add-document row. bind casts the list item to DocumentItem, and bindItem picks a
 * title by document type, colours the row by the highlighted flag and sends taps to the holder's
 * callback with the item and an empty Bundle. The class and bindItem are open so that subclasses
 * can change the binding.
 */
package app.documents

import android.os.Bundle
import android.view.ViewGroup
import adapters3.LayoutViewHolder
import app.common.getColorCompat
import app.menu.DocumentType.DL
import app.menu.DocumentType.INN
import app.menu.DocumentType.ORGANIZATION
import app.menu.DocumentType.PASSPORT
import app.menu.DocumentType.SNILS
import app.menu.DocumentType.TRANSPORT
import ru.syredex.android.R
import ru.syredex.android.common.ui.widget.AddDocumentLayout

open class AddDocumentViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.notification_list_item

    private val addDocumentLayout = findView<AddDocumentLayout>(R.id.add_document_card)

    override fun bind(any: Any) {
        bindItem(any as DocumentItem)
    }

    open fun bindItem(item: DocumentItem) {
        itemView.setOnClickListener { callback?.invoke(item, Bundle.EMPTY) }

        // Only DL, INN, PASSPORT, SNILS, ORGANIZATION and TRANSPORT have a title. Any other type,
        // BANK_CARD for example, throws IllegalArgumentException before any colour is set.
        val title = context.getString(when (item.type) {
            DL -> R.string.documents_add_driver_license
            INN -> R.string.documents_add_inn
            PASSPORT -> R.string.documents_add_passport
            SNILS -> R.string.documents_add_snils
            ORGANIZATION -> R.string.documents_add_organization
            TRANSPORT -> R.string.documents_add_transport
            else -> throw IllegalArgumentException("Unknown DocumentType")
        })
        addDocumentLayout.title = title

        // Highlighted rows use brand_50 for the border, icon and title. Otherwise the border gets
        // grey_100, and the icon and title share grey_40.
        addDocumentLayout.borderColor = getColorCompat(context, if (item.highlighted) R.color.brand_50 else R.color.grey_100)
        val iconTitleColor = getColorCompat(context, if (item.highlighted) R.color.brand_50 else R.color.grey_40)
        addDocumentLayout.iconColor = iconTitleColor
        addDocumentLayout.titleColor = iconTitleColor
    }
}
