/*
 * Binds a CallToActionItem into the item_call_to_action layout: title and subtitle text, a click
 * that reports the item with an empty Bundle, and an image loaded from its URL through Picasso.
 */
package app.ui.items

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.syredex.android.R

open class ItemViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutId: Int = R.layout.item_call_to_action

    private val image = findView<ImageView>(R.id.image)
    private val titleView = findView<TextView>(R.id.title)
    private val subtitleView = findView<TextView>(R.id.subtitle)

    override fun bind(item: Any) {
        // Any other item type throws ClassCastException here.
        item as CallToActionItem
        // The listener is replaced on every bind, so a recycled row reports its current item.
        itemView.setOnClickListener { callback?.invoke(item, Bundle.EMPTY) }

        titleView.text = item.title
        subtitleView.text = item.subtitle

        // Загружаем картинку.
        Picasso.get().cancelRequest(image)
        // The cancel just above keeps a late result for the previous item from landing in this
        // recycled view.
        Picasso.get().load(item.imageUrl).into(image)
    }

}
