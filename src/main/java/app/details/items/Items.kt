package app.details.items

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.LatLng

/** A row with a title and a subtitle; a long click hands the title on. */
data class LongClickItem(val title: String, val subtitle: String)

/** A row with one button under a title. */
data class ButtonItem(val text: String)

/** The map row of the details: where to centre, how far to zoom and which marker to show. */
data class MapPoint(
    val point: LatLng,
    val zoom: Float,
    @DrawableRes val markerId: Int,
    val animated: Boolean = false
)
