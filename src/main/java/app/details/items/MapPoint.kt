package app.details.items

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng

/**
 * A map card of fine details: where to center, how close, and the marker drawn there. Once the
 * card has been shown animated is set, so a rebind shows the map without fading it in again.
 */
data class MapPoint(
    val point: LatLng,
    val zoom: Float,
    @DrawableRes val markerId: Int,
) {
    var animated: Boolean = false
}
