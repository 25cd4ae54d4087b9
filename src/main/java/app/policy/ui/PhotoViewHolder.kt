/*
 * Binds a PhotoVO into a rounded thumbnail cell loaded through Picasso, and reports clicks on the
 * cell to the inherited callback with the bound item.
 */
package app.policy.ui

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.common.RoundedTransformation
import app.ui.binding.ImageBinding
import com.squareup.picasso.RequestCreator
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class PhotoViewHolder(
    parent: ViewGroup
) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.policy_cell_photo

    private val picasso = App.appComponent.picasso()

    private val binding = ImageBinding.bind(itemView)

    override fun bind(item: Any) {
        bindItem(item as PhotoVO)
    }

    fun bindItem(item: PhotoVO) {
        // The listener is replaced on every bind so a recycled row reports the item it currently
        // shows.
        itemView.setOnClickListener {
            handleItemClick(item, it)
        }

        val requestCreator =
            if (item.file == null) {
                picasso.load(item.previewUrl)
            } else {
                picasso.load(item.file)
            }

        requestCreator.applyThumbnail()
    }

    private fun RequestCreator.applyThumbnail() {
        val transformation = RoundedTransformation(
            context.resources.getDimensionPixelSize(R.dimen.radius_large),
            context.resources.getDimensionPixelSize(R.dimen.radius_large)
        )
        // Both RoundedTransformation arguments use the radius_large dimension in pixels.
        transform(transformation).into(binding.imageView)
    }

    private fun handleItemClick(item: PhotoVO, view: View) {
        callback?.invoke(item, Bundle.EMPTY)
    }
}
