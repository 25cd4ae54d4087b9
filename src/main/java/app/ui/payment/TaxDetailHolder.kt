/*
 * Renders a TaxDetailVo as an icon loaded with Picasso, a title and a value, and an optional
 * "incorrect" action. The styling of the title and value depends on whether the detail type is
 * MAIN. Row taps send the item with an empty Bundle. The action view, shown only when highlighted
 * is true, sends a bundle with "is_incorrect_button_click" set to true. bindItem resets every view
 * on each call because a recycled holder keeps what the previous item set.
 */
package app.ui.payment

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.squareup.picasso.Picasso
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.taxes.entities.TaxDetail

class TaxDetailHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.layout_tax_detail

    private val icon: ImageView = findViewById(R.id.img_icon)
    private val titleView: TextView = findViewById(R.id.txt_title)
    private val valueView: TextView = findViewById(R.id.txt_value)
    private val actionView: TextView = findViewById(R.id.btn_incorrect)

    /**
     * With a null url any pending load is cancelled and the view's image is cleared.
     */
    private fun loadIcon(url: String?) {
        // Both branches cancel the request for this ImageView, so a late response for an earlier
        // item cannot overwrite the current image.
        url?.let {
            val picasso = Picasso.get()
            // Drop any pending load for a recycled view before starting a new one
            picasso.cancelRequest(icon)
            picasso.load(it).into(icon)
        } ?: run {
            Picasso.get().cancelRequest(icon)
            icon.setImageDrawable(null)
        }
    }

    private fun bindTitle(title: String, type: TaxDetail.Type) {
        titleView.text = title

        // A MAIN detail gets a tertiary colour and medium font. Every other type gets a primary
        // colour and regular font.
        val (colorResId, fontResId) = if (type == TaxDetail.Type.MAIN) {
            R.color.content_tertiary to R.font.rubik_medium
        } else {
            R.color.content_primary to R.font.rubik_regular
        }

        titleView.setTextColor(UiUtils.getColorCompat(context, colorResId))
        titleView.typeface = UiUtils.getFontCompat(context, fontResId)
    }

    private fun bindValue(value: String, type: TaxDetail.Type) {
        valueView.text = value

        // The value colours mirror bindTitle: for MAIN the value is primary and the title
        // tertiary, and for other types the reverse.
        val colorResId = if (type == TaxDetail.Type.MAIN) {
            R.color.content_primary
        } else {
            R.color.content_tertiary
        }

        valueView.setTextColor(UiUtils.getColorCompat(context, colorResId))
    }

    private fun onItemClick(item: TaxDetailVo, view: View) {
        callback?.invoke(item, Bundle.EMPTY)
    }

    private fun onIncorrectClick(item: TaxDetailVo, view: View) {
        callback?.invoke(item, bundleOf("is_incorrect_button_click" to true))
    }

    override fun bind(item: Any) {
        bindItem(item as TaxDetailVo)
    }

    fun bindItem(item: TaxDetailVo) {
        // The subtitle field is what serves as the icon URL.
        loadIcon(item.subtitle)

        bindTitle(item.title, item.type)
        bindValue(item.value, item.type)

        itemView.setOnClickListener { onItemClick(item, it) }

        // Visibility is set in both cases so a reused holder does not keep the previous item's
        // action. While the view is GONE it receives no taps, even though a listener is attached.
        val actionVisibility = if (item.highlighted) View.VISIBLE else View.GONE
        actionView.visibility = actionVisibility
        actionView.setOnClickListener { onIncorrectClick(item, it) }
    }

}
