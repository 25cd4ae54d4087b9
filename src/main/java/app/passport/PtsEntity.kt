/*
 * Holds one vehicle passport record tied to a transport by its id; engine volume and both weights
 * may be null.
 */
package app.passport

data class PtsEntity(
        val id: Long,
        val transportId: Long,
        val number: String,
        val issueDate: String,
        val engineModel: String,
        val engineNumber: String,
        val engineVolume: Double?,
        val color: String,
        val grossWeight: Double?,
        val unladenWeight: Double?,
) {
    companion object {

    }
}
