/*
 * Holds one stored policy linked to a transport by transportId, with optional status, dates,
 * company and link fields; id defaults to 0 when omitted.
 */
package app.galmelor.db

data class GalmelorPolicyEntity(
    val id: Long = 0,
    val transportId: Long,
    val rsaId: Long?,
    val status: String?,
    val source: String,
    val series: String,
    val number: String,
    val startDate: Long?,
    val expirationDate: Long?,
    val companyName: String?,
    val companyLogoUrl: String?,
    val downloadUrl: String?,
    val previewUrl: String?,
) {

    companion object
}
