package user

import app.user.data.UserEntity

/** The signed-in user as the backend registered it: its id and salt, with the contacts it gave. */
data class UserProfile(
    val id: Int = 0,
    val salt: String? = null,
    val msisdn: String? = null,
    val email: String? = null,
    val status: Int = 1,
) {
    constructor(entity: UserEntity) : this(entity.userId, entity.salt, entity.msisdn, entity.email, entity.status)

    /** A user the backend has registered: one with an id and a salt. */
    fun isValid(): Boolean = id > 0 && !salt.isNullOrEmpty()

    fun toEntity(): UserEntity = UserEntity(id, salt, msisdn, email).also { it.status = status }
}
