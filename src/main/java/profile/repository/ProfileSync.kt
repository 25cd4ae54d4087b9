/*
 * Syncs the user's profile from the API into the local database, including vehicles, their
 * documents, personal documents and organizations. loadProfiles is the only public entry point; it
 * picks between the profile list and the single-profile endpoint and routes the data through the
 * private sync steps. Each step converts API entities to database entities and hands them to a
 * DAO. Locally kept fines flags on licenses and vehicles are read before their rows are rewritten,
 * so those flags survive a sync.
 */
package profile.repository

import analytics.UserPropertyReporter
import api2.ApiService
import app.inn2.InnEntity
import app.passport.data.PassportEntity
import app.snils.SnilsEntity
import either.Either
import either.map
import either.sequenceFlatMapSuspend
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Profile
import ru.syredex.android.profile.entities.ProfileDocument
import ru.syredex.android.profile.entities.Snils
import ru.syredex.android.profile.entities.Transport

/**
 * Синхронизация данных профиля пользователя. Загружает профили из API,
 * сохраняет их в локальную базу данных и актуализирует связанные документы и автомобили.
 */
class ProfileSync(
    private val api: ApiService,
    private val database: Database,
    private val yandexMetricaProxy: UserPropertyReporter
) {

    /**
     * The result type is Any because the two branches yield different success values; failures
     * from getProfiles are carried in the Either rather than thrown here.
     */
    suspend fun loadProfiles(): Either<Exception, Any> {
        return api.getProfiles()
            .map { it.profiles }
            .sequenceFlatMapSuspend { profiles ->
                if (profiles.isNotEmpty()) {
                    // With several profiles, only the first is synced. The others are ignored.
                    syncOrganizations(profiles.first())
                } else {
                    // With an empty list, the single-profile endpoint is used. That path saves
                    // only the profile row, with no transports, documents or organizations.
                    loadProfile()
                }
            }
    }

    private suspend fun loadProfile(): Either<Exception, Unit> {
        return api.getProfile()
            .map { it.profile }
            .sequenceFlatMapSuspend { profile -> saveProfile(profile) }
    }

    private suspend fun saveProfile(profile: Profile) {
        database.profileDao().syncProfiles(arrayOf(profile.toEntity()))
    }

    private suspend fun syncOrganizations(profile: Profile) {
        // The profile row is written first, then transports, documents and organizations in that
        // order.
        saveProfile(profile)
        syncTransports(profile.transports)
        syncProfileDocuments(profile.profileDocuments)
        database.organizationDao().upsert(*profile.organizations.map(Organization::toEntity).toTypedArray())
    }

    private suspend fun syncProfileDocuments(documents: List<ProfileDocument>) {
        // Licenses stay as Dl here because syncLicenseFlags converts them itself after merging
        // local flags. The other kinds are converted right away.
        val licenses = documents.flatMap(ProfileDocument::dls)
        val inns = documents.flatMap(ProfileDocument::inns).map(Inn::toEntity)
        val passports = documents.flatMap(ProfileDocument::passports).map(Passport::toEntity)
        val snilses = documents.flatMap(ProfileDocument::snilses).map(Snils::toEntity)

        database.profileDocumentDao().syncEntries(*documents.map(ProfileDocument::toEntity).toTypedArray())
        syncLicenseFlags(licenses)
        syncInns(inns)
        syncPassports(passports)
        syncSnils(snilses)
    }

    private suspend fun syncLicenseFlags(licenses: List<Dl>) {
        // Stored flags are read before syncEntities writes, so an existing license keeps its
        // value. For example, stored id 5 with true stays true, and a license new to the device
        // gets false.
        val finesLoadedById = database.driverLicenseDao().loadAll().associate { it.id to it.isFinesLoaded }
        val entities = licenses.map { license ->
            val entity = license.toEntity()
            entity.isFinesLoaded = finesLoadedById[entity.id] ?: false
            entity
        }
        database.driverLicenseDao().syncEntities(*entities.toTypedArray())
    }

    private suspend fun syncInns(inns: List<InnEntity>) {
        // Stale rows are local rows whose id is absent from the incoming list. For local ids
        // {1,2,3} and incoming {2,4}, stale is {1,3}. Each check scans the whole incoming list.
        val stale = database.innDao().getAll().filterNot { existing ->
            inns.any { it.id == existing.id }
        }
        database.innDao().insertAll(stale.toTypedArray())
        database.innDao().removeExistingEntries(inns.toTypedArray())
        // Reports the incoming count, which is zero when the profile has no INNs.
        yandexMetricaProxy.reportNumber("inncount", inns.size)
    }

    private suspend fun syncPassports(passports: List<PassportEntity>) {
        // Uses the same stale-id rule as syncInns.
        val stale = database.passportDao().getAllPassports().filterNot { existing ->
            passports.any { it.id == existing.id }
        }
        database.passportDao().savePassports(stale.toTypedArray())
        database.passportDao().filterPassports(passports.toTypedArray())
    }

    private suspend fun syncSnils(snilses: List<SnilsEntity>) {
        // Uses the same stale-id rule as syncInns.
        val stale = database.snilsDao().getAll().filterNot { existing ->
            snilses.any { it.id == existing.id }
        }
        database.snilsDao().insert(stale.toTypedArray())
        database.snilsDao().removeMissing(snilses.toTypedArray())
    }

    private suspend fun syncTransports(transports: List<Transport>) {
        // Vehicle rows are written before their documents. mapNotNull below skips transports
        // lacking that document, so an empty array is passed when none has it.
        syncVehicleFlags(transports)
        database.stsDao().syncStsEntities(*transports.mapNotNull { it.sts?.toEntity() }.toTypedArray())
        database.ptsDao().savePts(*transports.mapNotNull { it.pts?.toEntity() }.toTypedArray())
        database.dcDao().syncDocuments(*transports.mapNotNull { it.dc?.toEntity() }.toTypedArray())
        database.policyDao().savePolicies(transports.mapNotNull { it.policy?.toEntity() }.toTypedArray())
        database.transportOwnerDao().removeMissingTransports(transports.mapNotNull { it.transportOwner?.toEntity() }.toTypedArray())
    }

    // Keeps the locally stored fines state of each vehicle when its entity is replaced.
    private suspend fun syncVehicleFlags(transports: List<Transport>) {
        // Flags are loaded before syncTransports overwrites rows.
        val flagsById = database.transportDao().loadAll()
            .associate { entity -> entity.id to (entity.isFinesLoaded to entity.finesCount) }
        val entities = transports.map { transport ->
            val entity = transport.toEntity()
            // An unknown id, such as a newly added vehicle, starts unloaded with zero fines.
            // Stored id 7 with (true, 3) keeps true and 3.
            val (fineLoaded, finesCount) = flagsById[entity.id] ?: (false to 0)
            entity.isFinesLoaded = fineLoaded
            entity.finesCount = finesCount
            entity
        }
        database.transportDao().syncTransports(entities.toTypedArray())
    }
}
