/*
 * A user record that converts field by field to and from UserEntity. Only a positive id counts as
 * valid, so the default of 0 does not.
 */
package app.fines3

import app.user.data.UserEntity

data class User(
    val id: Int = 0,
    val salt: String? = null,
    val msisdn: String? = null,
    val email: String? = null
) {

    constructor(userEntity: UserEntity) : this(
        userEntity.userId,
        userEntity.salt,
        userEntity.msisdn,
        userEntity.email
    )

    fun isValid() = id > 0

    fun toEntity() = UserEntity(id, salt, msisdn, email)
}
