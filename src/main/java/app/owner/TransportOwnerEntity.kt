/*
 * Value record for one owner, linked to a transport by transportId.
 */
package app.owner

data class TransportOwnerEntity(
	val id: Long,
	val transportId: Long,
	val surname: String,
	val name: String,
	val patronymic: String,
	val address: String
) {
	companion object
}
