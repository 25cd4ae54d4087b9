/*
 * Picasso helpers that load a possibly null URL into the receiving ImageView, either as is or
 * scaled to fit and centered.
 */
package app.menu

import android.widget.ImageView
import com.squareup.picasso.Picasso

internal fun ImageView.loadImage(picasso: Picasso, imageUrl: String?) {
    picasso.load(imageUrl).into(this)
}

internal fun ImageView.loadCenteredImage(picasso: Picasso, imageUrl: String?) {
    picasso.load(imageUrl)
        .fit()
        .centerInside()
        .into(this)
}
