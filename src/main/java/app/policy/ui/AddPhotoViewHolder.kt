/*
 * Row for the add-photo cell: a click on it hands its AddAttachmentItem to the inherited callback
 * with an empty Bundle.
 */
package app.policy.ui

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import ru.syredex.android.R

class AddPhotoViewHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.policy_cell_addphoto

    override fun bind(item: Any) {
        // Unchecked cast: an item of any other type throws ClassCastException.
        bindItem(item as AddAttachmentItem)
    }

    fun bindItem(item: AddAttachmentItem) {
        itemView.setOnClickListener {
            handleClick(item, it)
        }
    }

    private fun handleClick(item: AddAttachmentItem, view: View) {
        callback?.invoke(item, Bundle.EMPTY)
    }
}
