/*
 * Binds an ActionVO to a row with a title and two images, tinting each image only when the model
 * gives a tint. A click on the row passes the model and an empty Bundle to the inherited callback.
 */
package app.holder


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.setTintRes

abstract class ActionViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.view_holder_action_with_icon

    private val titleView: TextView = findViewById(R.id.title_view) as TextView
    private val imageView: ImageView = findViewById(R.id.image_view) as ImageView
    private val secondaryImageView: ImageView = findViewById(R.id.secondary_image_view) as ImageView

    override fun bind(what: Any) {
        bindItem(what as ActionVO)
    }

    fun bindItem(vo: ActionVO) {
        itemView.setOnClickListener {
            this.callback?.invoke(vo, Bundle.EMPTY)
        }
        titleView.text = vo.title
        imageView.apply {
            setImageResource(vo.imageRes)
            // A null tint skips setTintRes, so the image keeps whatever tint it already has.
            vo.tintRes?.let { setTintRes(it) }
        }
        secondaryImageView.apply {
            setImageResource(vo.secondaryImageRes)
            vo.secondaryTintRes?.let { setTintRes(it) }
        }
    }
}
