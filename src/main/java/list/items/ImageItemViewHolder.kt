/*
 * Binds an ImageItem row. Picasso loads the item's image URL into a rounded, centered ImageView
 * while a progress bar is shown. Taps and long presses both report the item to the callback, with
 * an is_long flag in the Bundle telling them apart.
 */
package list.items

import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import app.common.RoundedTransformation
import com.squareup.picasso.Callback
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class ImageItemViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutId: Int = R.layout.item_image

    private val picasso = App.instance.picasso()

    private val imageView = findView(R.id.iv_image) as ImageView
    private val progressBar = findView(R.id.pb) as ProgressBar

    override fun bind(data: Any) {
        bindItem(data as ImageItem)
    }

    fun bindItem(item: ImageItem) {
        val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.notification_corner_radius)

        // Clears the old drawable and shows the progress bar before loading, so a reused row does
        // not show the previous image while the new one loads.
        imageView.setImageDrawable(null)
        progressBar.visibility = View.VISIBLE
        picasso.load(item.image.url)
                .fit()
                .centerInside()
                .transform(RoundedTransformation(cornerRadius, 0))
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        progressBar.visibility = View.GONE
                    }

                    // Only a successful load hides the progress bar; on error the bar stays
                    // visible and the stack trace is printed.
                    override fun onError(e: Exception) {
                        e.printStackTrace()
                    }
                })

        itemView.setOnClickListener {
            callback?.invoke(
                    item,
                    bundleOf("is_long" to false)
            )
        }
        itemView.setOnLongClickListener {
            callback?.invoke(
                    item,
                    bundleOf("is_long" to true)
            )
            // Returning true marks the long press as consumed, so the view does not treat the
            // gesture as a normal click as well.
            return@setOnLongClickListener true
        }
    }

    companion object

}
