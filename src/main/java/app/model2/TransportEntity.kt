/*
 * Stored row for one transport of a profile, whose fines count and loaded flag can change in
 * place.
 */
package app.model2

data class TransportEntity(
    val id: Long,
    val profileId: Long,
    val customName: String,
    val plateNumber: String?,
    val plateRegion: String?,
    var finesCount: Int,
    var isFinesLoaded: Boolean
) {
    companion object
}
