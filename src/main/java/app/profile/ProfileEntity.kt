/*
 * Wraps a profile's Long id and has an empty companion object.
 */
package app.profile

data class ProfileEntity(
    val id: Long
) {

    companion object
}
