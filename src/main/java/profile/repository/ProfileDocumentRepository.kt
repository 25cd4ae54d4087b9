/*
 * Returns the profile document for the first stored profile, using the local table when it has a
 * row and otherwise loading it from the API and storing it.
 */
package profile.repository

import api2.ApiService
import either.Either
import either.sequenceFlatMapSuspend
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.ProfileDocument

class ProfileDocumentRepository(
    private val api: ApiService,
    private val database: Database,
) {

    suspend fun fetchDocument(): Either<Exception, ProfileDocument> {
        val profiles = database.profileDao().loadAll()

        // With no stored profile the id falls back to 0L, and both the local lookup and the API
        // call use that value.
        val id = profiles.firstOrNull()?.id ?: 0L
        val local = database.profileDocumentDao().fetchProfile(id)

        if (local.isNotEmpty()) {
            return Either.Success(ProfileDocument(local.first()))
        }

        // Nothing cached locally: load from the API and store the result
        return api.addProfileDocument(id).sequenceFlatMapSuspend {
            val profileDocument = it.profileDocument
            // The entry is saved before the document is returned.
            database.profileDocumentDao().syncEntries(profileDocument.toEntity())
            profileDocument
        }
    }
}
