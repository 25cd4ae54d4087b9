/*
 * Thumbnail holder for a DocumentVO that shows only its icon. On tap it bundles the url, id, click
 * event string id and file type under extra_* keys for the adapter callback. DocumentsViewHolder
 * builds these items for its nested list.
 */
package app.details.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.ImageOnlyBinding
import adapters3.BindingViewHolder

class DocumentViewHolder(parent: ViewGroup) :
    BindingViewHolder<ImageOnlyBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ImageOnlyBinding =
        ImageOnlyBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as DocumentVO)

    fun bindItem(item: DocumentVO) = with(binding) {
        imageView.setImageResource(item.iconResId)

        itemView.setOnClickListener { onClick(item) }
    }

    private fun onClick(item: DocumentVO) {
        // The file type enum is stored as a Serializable by bundleOf, so the receiver must read
        // extra_type back as that enum.
        val args = bundleOf(
                "extra_url" to item.url,
                "extra_id" to item.id,
                "extra_event" to item.clickEvent,
                "extra_type" to item.fileType)
        callback?.invoke(item, args)
    }

}
