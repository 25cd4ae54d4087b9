/*
 * Holds a user's id, optional contact fields and a mutable status.
 */
package app.user.data

data class UserEntity(
    val userId: Int,
    val salt: String?,
    val msisdn: String?,
    val email: String?,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var status: Int = 1

    companion object
}
