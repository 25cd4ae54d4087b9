package app.profile

import io.reactivex.Completable
abstract class ProfileRepository {
    abstract fun observeProfiles(vararg profiles: ProfileEntity): Completable
    abstract suspend fun loadAll(): List<ProfileEntity>
    abstract suspend fun loadProfile(id: Long): ProfileEntity?
    abstract suspend fun saveProfiles(vararg profiles: ProfileEntity): List<Long>

    suspend fun syncProfiles(profiles: Array<ProfileEntity>) {
        val inserted = saveProfiles(*profiles)
        // If ids repeat, only the last profile with each id is kept.
        val query = profiles.associateBy { p -> p.id }.toMutableMap()
        // An id of -1 marks a profile that was not saved
        val notins = inserted.filter { i -> i != -1L }
        // Profiles whose ids came back are dropped; the rest are passed on
        val observables = (query - notins.toSet()).values.toTypedArray()
        observeProfiles(*observables)
    }
}
