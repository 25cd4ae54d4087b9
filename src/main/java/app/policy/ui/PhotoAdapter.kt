/*
 * Feeds the photo strip by mapping PhotoVO and AddAttachmentItem entries to their view holders.
 * submitItems computes the DiffUtil diff before replacing the items, so it compares against the
 * old list.
 */
package app.policy.ui

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import diff.DiffCallback

class PhotoAdapter(
    listener: (Any, Bundle) -> Unit
) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(PhotoVO::class to ::PhotoViewHolder)
        delegates.add(AddAttachmentItem::class to ::AddPhotoViewHolder)
    }

    fun submitItems(photoItems: List<Any>) {
        val diff = DiffUtil.calculateDiff(DiffCallback(
            items,
            photoItems)
        )
        setItems(photoItems)
        diff.dispatchUpdatesTo(this)
    }
}
