/*
 * Binds a NotPaidOrderVO to the unpaid-order card. Text fields are copied straight in. The
 * new-fine flag switches a marker and the description font. Two images are loaded through Picasso:
 * the map image falls back to a placeholder drawable. The photo slot is first cleared, then filled
 * with a rounded remote photo, with a padded generic icon when the fine only has coordinates, or
 * left transparent. A tap hands the order id to the holder's callback under the "order_id" key.
 */
package app.cards

import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import adapters3.LayoutViewHolder
import app.common.CircleTransformation
import app.common.formatAmount
import app.common.loadFont
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/**
 * The views are looked up once, when the holder is built, and every bind call writes into them
 * again.
 */
internal class NotPaidOrderHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.card_order_not_paid

    private val amountView: TextView = findView(R.id.PayableAmount)
    private val dateView: TextView = findView(R.id.Date)
    private val statusView: TextView = findView(R.id.TransportStatus)
    private val descriptionView: TextView = findView(R.id.Description)
    private val modelView: TextView = findView(R.id.Model)
    private val mapView: ImageView = findView(R.id.Map)
    private val newMarkView: ImageView = findView(R.id.order_cr_is_new)
    private val photoView: ImageView = findView(R.id.Photo)
    /**
     * Picasso instance from the app component, used for both the map load and the photo load.
     */
    private val picasso: Picasso = App.component.picasso()

    override fun bind(item: Any) {
        // The cast throws ClassCastException if any other item type reaches this holder.
        item as NotPaidOrderVO
        with(item) {

            // Заполнение данных
            dateView.text = date
            amountView.text = amount.formatAmount(context)
            descriptionView.text = shortDescription
            modelView.text = model

            // Показ того, что номер машины (или номер начисления, если не привязан)
            modelView.visibility = if (!model.isNullOrEmpty()) View.VISIBLE else View.GONE

            // Если штраф новый
            if (isNewFine) {
                newMarkView.visibility = View.VISIBLE
                descriptionView.typeface = loadFont(context, R.font.roboto_medium)
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so the layout does not
                // shift between new and old items.
                newMarkView.visibility = View.INVISIBLE
                descriptionView.typeface = loadFont(context, R.font.roboto_regular)
            }

            // The amount on an unpaid card is always drawn in red.
            amountView.setTextColor(ContextCompat.getColor(context, R.color.red1))

            // статус оплаты штрафа не показываем
            statusView.visibility = View.GONE

            // Заполнение картинок
            if (!mapUrl.isNullOrEmpty()) {
                picasso.load(mapUrl)
                        .fit()
                        .placeholder(R.drawable.car_image_unknown)
                        .error(R.drawable.car_image_unknown)
                        .onlyScaleDown()
                        .into(mapView)
            } else {
                // Cancelling first stops a load started by an earlier bind into this view from
                // replacing the placeholder later.
                picasso.cancelRequest(mapView)
                mapView.setImageResource(R.drawable.car_image_unknown)
            }

            // Очистка изображения штрафа
            picasso.cancelRequest(photoView)
            resetImage()

            with(context.resources) {
                val roundingRadius = getDimensionPixelSize(R.dimen.image_radius)
                if (!photoUrl.isNullOrEmpty()) {
                    // Padding is zeroed because the coordinates branch may have set it on an
                    // earlier bind of this holder.
                    photoView.setPadding(0, 0, 0, 0)
                    picasso.load(photoUrl)
                            .transform(CircleTransformation(roundingRadius.toFloat()))
                            .fit()
                            .onlyScaleDown()
                            .into(photoView, object : Callback {
                                override fun onSuccess() {
                                    // The oval background is set only after a successful load, so
                                    // a pending or failed load shows no frame.
                                    photoView.setBackgroundResource(R.drawable.oval_item_photo)
                                }

                                override fun onError(e: Exception?) {
                                    // On failure the slot goes back to a transparent image and
                                    // background.
                                    resetImage()
                                }
                            })

                } else if (hasCoordinates) {
                    // With no photo but with coordinates, a padded generic photo icon stands in.
                    getDimensionPixelSize(R.dimen.image_padding).also {
                        photoView.setPadding(it, it, it, it)
                    }

                    photoView.setImageResource(R.drawable.ic_photo)
                }
            }

            itemView.setOnClickListener {
                // When callback is null, the tap does nothing.
                callback?.invoke(this, bundleOf("order_id" to item.id))
            }
        }
    }

    /**
     * Clears both the image and the oval background that onSuccess may have set.
     */
    private fun resetImage() {
        photoView.setImageResource(android.R.color.transparent)
        photoView.setBackgroundResource(android.R.color.transparent)
    }
}
