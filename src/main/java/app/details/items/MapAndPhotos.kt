package app.details.items

/**
 * The map and the violation photos of a fine or order, shown as one card; map is null when the
 * offence has no coordinates.
 */
data class MapAndPhotos(
    val orderId: Long?,
    val map: MapPoint?,
    val photos: PhotosVO,
)
