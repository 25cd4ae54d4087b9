/*
 * Feeds a RecyclerView from a mixed list in which SpaceVO entries become blank gaps and
 * WelcomeTabItem entries become feature cards. Assigning items reloads the whole list.
 * getItemViewType picks a holder kind per position, and onCreateViewHolder builds a bare Space or
 * inflates the card layout. onBindViewHolder then sizes the gap or fills the card.
 */
package app.taxes.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.holder.SpaceVO
import ru.syredex.android.R
import welcomeitems.WelcomeTabItem

/**
 * Shows the cards of the taxes welcome tab and the spaces between them.
 */
class FeaturesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any> = emptyList()
        set(value) {
            // notifyDataSetChanged rebinds every row, because no difference between the old and
            // new list is computed.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is SpaceVO) TYPE_SPACE else TYPE_FEATURE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_SPACE) {
            // The Space gets no layout params here. onBindViewHolder assigns them, with full width
            // and a height taken from the item's dimension resource.
            object : RecyclerView.ViewHolder(Space(parent.context)) {}
        } else {
            FeatureHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_welcome_tab_feature, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item that is neither SpaceVO nor WelcomeTabItem gets a feature holder from
        // getItemViewType, but nothing is bound to it here.
        when (val item = items[position]) {
            is SpaceVO -> holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                holder.itemView.resources.getDimensionPixelSize(item.size)
            )
            is WelcomeTabItem -> (holder as FeatureHolder).bind(item)
        }
    }

    private class FeatureHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the inflated layout lacks the id, so a broken layout fails
         * when the holder is created rather than when it is bound.
         */
        private val imageView: ImageView = view.requireViewById<ImageView>(R.id.iv_feature_image)
        private val titleView: TextView = view.requireViewById<TextView>(R.id.tv_feature_title)
        private val descriptionView: TextView = view.requireViewById<TextView>(R.id.tv_feature_description)

        fun bind(item: WelcomeTabItem) {
            imageView.setImageResource(item.imageRes)
            titleView.setText(item.titleRes)
            descriptionView.setText(item.descriptionRes)
        }
    }

    private companion object {
        const val TYPE_FEATURE = 0
        const val TYPE_SPACE = 1
    }
}
