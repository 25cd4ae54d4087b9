/*
 * Serves the current user profile from an in-memory cache backed by the user DAO. loadCurrentUser
 * reuses the cache only while it is valid; otherwise it reads the database, reports the status to
 * the crash logger and caches the result. Saves and field updates change both the cache and the
 * database.
 */
package app.core

import android.util.Log
import ru.syredex.android.common.database.Database
import user.UserProfile
import app.common.logMessage
class UserInfoRepository(
    private val database: Database,
    private val crashlyticsManager: CrashlyticsLogger
) {

    private var cachedUser: UserProfile? = null

    suspend fun loadCurrentUser(): UserProfile {
        if (cachedUser?.isValid() == true) return cachedUser!!

        val currentUser = database.userDao().getUser()
        crashlyticsManager.setUserId(currentUser?.status)
        logMessage(Log.INFO, "User success")
        logMessage(Log.DEBUG, currentUser)
        val result = if (currentUser != null) {
            UserProfile(currentUser)
        } else {
            Exception("user is null").printStackTrace()
            // A missing row still produces a cached default profile; its validity decides whether
            // the next call reads the database again.
            UserProfile()
        }
        cachedUser = result
        return result
    }

    suspend fun fetchUserStatus(): Boolean {
        return loadCurrentUser().isValid()
    }

    suspend fun saveUser(user: UserProfile) {
        database.userDao().insertUser(user.toEntity())
        cachedUser = user
    }

    suspend fun updateEmail(email: String?) {
        // When nothing is cached, the cache stays null and only the database row changes.
        cachedUser = cachedUser?.copy(email = email)
        database.userDao().updateEmail(email)
    }

    suspend fun updateMsisdn(msisdn: String?) {
        cachedUser = cachedUser?.copy(msisdn = msisdn)
        database.userDao().updateMsisdn(msisdn)
    }
}
