/*
 * Immutable passport record; birthday is held as a Long, and displayName is the only optional
 * field.
 */
package app.passport.data

data class PassportEntity(
    val id: Long,
    val profileDocumentId: Long,
    val surname: String,
    val name: String,
    val patronymic: String,
    val birthday: Long,
    val number: String,
    val displayName: String?,
) {

    companion object
}
