/*
 * Holds ids, a number, holder names and dates as plain strings; isFinesLoaded is the only mutable
 * field.
 */
package app.driverlicense

data class DlEntity(
        val id: Long,
        val profileDocumentId: Long,
        val number: String,
        val issueDate: String,
        val experienceStartDate: String,
        val name: String,
        val surname: String,
        val patronymic: String,
        var isFinesLoaded: Boolean
) {

    companion object

}
