/*
 * Shows ResolveInfoItem entries as list rows, each with an icon and a title inflated from
 * send_to_item2. Recycled rows reuse the view holder stored in the row's tag, so view lookups
 * happen once for each inflated row.
 */
package support3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import ru.syredex.android.R

class ResolveInfoAdapter(private val context: Context) : BaseAdapter() {

    private val items = mutableListOf<ResolveInfoItem>()

    abstract class BaseViewHolder

    /**
     * Appends items, including duplicates, and does not notify observers, so callers must refresh
     * the list themselves.
     */
    fun addItems(items: List<ResolveInfoItem>) {
        this.items.addAll(items)
    }

    override fun getItem(position: Int): ResolveInfoItem = items[position]

    override fun getCount(): Int = items.size

    /**
     * The id is the position, so an id does not stay with its item if the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val packageItem = getItem(position)
        val holder: ResolveInfoViewHolder

        val view = if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            val v = inflater.inflate(R.layout.send_to_item2, parent, false)
            holder = ResolveInfoViewHolder(v)
            v.tag = holder
            v
        } else {
            // Assumes every recycled view was inflated by this adapter, so its tag holds a
            // ResolveInfoViewHolder.
            holder = convertView.tag as ResolveInfoViewHolder
            convertView
        }

        holder.apply {
            bind(packageItem)
        }

        return view
    }

    class ResolveInfoViewHolder(view: View) : BaseViewHolder() {
        /**
         * Throws when the holder is built if the layout lacks these ids.
         */
        private val iconView: ImageView = view.findViewById<ImageView>(R.id.item_app_icon)!!
        private val titleView: TextView = view.findViewById<TextView>(R.id.item_app_name)!!

        fun bind(wrapper: ResolveInfoItem) {
            iconView.setImageDrawable(wrapper.icon)
            titleView.text = wrapper.title
        }
    }
}
