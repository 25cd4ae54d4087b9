/*
 * One INN record, tied to a profile document by profileDocumentId.
 */
package app.inn2

data class InnEntity(
    val id: Long,
    val number: String,
    val name: String,
    val surname: String,
    val patronymic: String,
    val profileDocumentId: Long,
    val displayName: String?
) {
    companion object;
}
