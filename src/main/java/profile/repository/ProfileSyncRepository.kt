/*
 * Pulls the user's profiles from the API and mirrors them into the local database. A sync writes
 * the profile row first, then its transports and their documents, then its personal documents,
 * then its organizations. Fines flags already stored locally are carried over onto the incoming
 * rows. When a profile fetch fails with InternalServerException and no user is stored, a new user
 * is registered and the request is repeated at most once.
 */
package profile.repository

import api2.ApiService
import api2.InternalServerException
import app.core.UserInfoRepository
import user.UserProfile
import either.Either
import either.flatMapSuspend
import either.sequenceFlatMapSuspend
import either.map
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.network.response.ProfileListResponse
import ru.syredex.android.common.network.response.ProfileResponse
import ru.syredex.android.profile.entities.Profile
import ru.syredex.android.profile.entities.ProfileDocument
import ru.syredex.android.profile.entities.Transport

class ProfileSyncRepository(
    private val api: ApiService,
    private val database: Database,
    private val userController: UserInfoRepository,
) {
    /**
     * With profiles already stored and no transfer requested, this returns Success(Unit) without
     * any network call; a null params counts as no transfer. Otherwise only the first listed
     * profile is synced, and an empty list falls back to the single-profile endpoint.
     */
    suspend fun syncWithParams(params: Params?): Either<Exception, Any> {
        val needSync = hasProfiles().not() || params?.isTransfer == true
        if (!needSync) return Either.Success(Unit)

        return fetchProfilesWithRetry(true).map { it.profiles }.flatMapSuspend {
            if (it.isNotEmpty()) {
               Either.Success(syncProfile(it.first()))
            } else {
                fetchProfileList().also {
                    when (it) {
                        is Either.Failure -> it.failure.printStackTrace()
                        is Either.Success -> it.success
                    }
                }
            }
        }
    }

    /**
     * The job runs in GlobalScope, so it is not tied to any caller's lifecycle and its outcome
     * shows only in the database.
     */
    fun launchSync() = GlobalScope.launch {
        fetchProfilesWithRetry(true).map { it.profiles }.sequenceFlatMapSuspend {
            if (it.isNotEmpty()) {
                syncProfile(it.first())
            }

            it
        }
    }

    private suspend fun syncProfile(profile: Profile) {
        database.profileDao().syncProfiles(arrayOf(profile.toEntity()))
        syncTransportDetails(profile.transports)
        syncProfileDocuments(profile.profileDocuments)

        saveOrganizations(profile.organizations)
    }

    private suspend fun syncTransportDetails(transports: List<Transport>) {
        // Runs before the sts, pts and dc rows are written.
        updateTransportFlags(transports)
        // mapNotNull skips transports without sts, pts or dc, so these arrays can be shorter than
        // the transport list.
        database.stsDao().syncStsEntities(*transports.mapNotNull { it.sts?.toEntity() }.toTypedArray())
        database.ptsDao().savePts(*transports.mapNotNull { it.pts?.toEntity() }.toTypedArray())
        database.dcDao().syncDocuments(*transports.mapNotNull { it.dc?.toEntity() }.toTypedArray())

        val policies = transports.mapNotNull { it.policy }.toTypedArray()
        database.policyDao().savePolicies(policies.map { it.toEntity() }.toTypedArray())

        val owners = transports.mapNotNull { it.transportOwner }.toTypedArray()
        database.transportOwnerDao().removeMissingTransports(owners.map { it.toEntity() }.toTypedArray())
    }

    private suspend fun syncProfileDocuments(documents: List<ProfileDocument>) {
        // Licenses, INNs and passports from all documents are merged, so each DAO is called once.
        val licenses = documents.map { it.dls }.flatten()
        val allInn = documents.map { it.inns }.flatten().map { it.toEntity() }.toTypedArray()
        val allPassports = documents.map { it.passports }.flatten().map { it.toEntity() }.toTypedArray()

        database.profileDocumentDao().syncEntries(*documents.map { it.toEntity() }.toTypedArray())
        updateCheckedStates(licenses)
        database.innDao().removeExistingEntries(allInn)
        database.passportDao().filterPassports(allPassports)
    }

    private suspend fun hasProfiles(): Boolean = database.profileDao().loadAll().isNotEmpty()

    /**
     * Only an InternalServerException on the first attempt (refresh true) reaches onFailure. Any
     * other failure, or one on the repeat, is returned unchanged, which limits the retry to one.
     */
    private suspend fun fetchProfilesWithRetry(refresh: Boolean): Either<Exception, ProfileListResponse> {
        return when (val result = api.getProfiles()) {
            is Either.Success -> result
            is Either.Failure -> when (result.failure) {
                is InternalServerException -> if (refresh) {
                    onFailure(result.failure)
                } else {
                    result
                }

                else -> result
            }
        }
    }

    private suspend fun saveOrganizations(organizations: List<Organization>) {
        database.organizationDao().upsert(*organizations.map { it.toEntity() }.toTypedArray())
    }

    private suspend fun updateTransportFlags(transports: List<Transport>) {
        // Snapshot of the stored transports keyed by id, taken before syncTransports overwrites
        // them.
        val states =
            database.transportDao().loadAll().map { it.id to (it.isFinesLoaded to it.finesCount) }
                .toMap()
        database.transportDao()
            .syncTransports(transports.map { transport -> transport.toEntity().also { take ->
                take.isFinesLoaded = states[take.id]?.first ?: false
                take.finesCount = states[take.id]?.second ?: 0
            } }.toTypedArray())
    }

    private suspend fun updateCheckedStates(licenses: List<Dl>): Map<Long, Boolean> {
        // Read before syncEntities, so the returned map holds the states from before this sync.
        val loadedStates = database.driverLicenseDao().loadAll().map { it.id to it.isFinesLoaded }.toMap()
        database.driverLicenseDao().syncEntities(*Array(licenses.size) {
            licenses[it].toEntity().also { x ->
                x.isFinesLoaded = loadedStates[x.id] ?: false
            }
        })

        return loadedStates
    }

    private suspend fun fetchProfileList(): Either<Exception, ProfileResponse> {
        // Stores the single returned profile and passes the response on unchanged.
        return api.getProfile().sequenceFlatMapSuspend {
            database.profileDao().syncProfiles(arrayOf(it.profile.toEntity()))
            it
        }
    }

    private suspend fun requestAuthToken(): Either<Exception, UserProfile> {
        return api.registerNewUser("").map { UserProfile(it.id, it.salt) }
    }

    // Registers a new user, then requests the profile list again without a further retry
    private suspend fun refreshSession(): Either<Exception, ProfileListResponse> {
        // saveUser runs only on a successful registration; the fetch below is repeated in either
        // case.
        requestAuthToken().sequenceFlatMapSuspend { saveUser(it) }
        return fetchProfilesWithRetry(false)
    }

    private suspend fun onFailure(exception: Exception): Either<Exception, ProfileListResponse> {
        // With a user already stored, no registration is tried and the original exception is
        // returned.
        return if (database.userDao().getUser() != null) {
            Either.Failure(exception)
        } else {
            refreshSession()
        }
    }

    private suspend fun saveUser(profile: UserProfile) {
        userController.saveUser(profile)
    }

    /**
     * isTransfer true forces a sync even when profiles are stored locally.
     */
    data class Params(val isTransfer: Boolean)
}
