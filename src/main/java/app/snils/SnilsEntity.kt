/*
 * Stored SNILS record: ids, number, optional name parts and display name.
 */
package app.snils

data class SnilsEntity(
    val id: Long,
    val profileDocumentId: Long,
    val number: String,
    val surname: String?,
    val name: String?,
    val patronymic: String?,
    val displayName: String?,
) {
    companion object
}
