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

    suspend fun loadProfiles(): Either<*> {
        return api.getProfileList()
            .map { it.profiles }
            .sequenceFlatMapSuspend { profiles ->
                if (profiles.isNotEmpty()) {
                    // Only the first profile in the list is synced; any further profiles are
                    // ignored.
                    syncOrganizations(profiles.first())
                } else {
                    // An empty list falls back to the single-profile endpoint, which saves the
                    // profile but syncs no vehicles, documents or organizations.
                    loadProfile()
                }
            }
    }

    private suspend fun loadProfile(): Either<*> {
        return api.getProfile()
            .map { it.profile }
            .sequenceFlatMapSuspend { profile -> saveProfile(profile) }
    }

    private suspend fun saveProfile(profile: Profile) {
        database.getProfileDao().syncProfiles(profile.toEntity())
    }

    private suspend fun syncOrganizations(profile: Profile) {
        saveProfile(profile)
        syncTransports(profile.transports)
        syncProfileDocuments(profile.profileDocuments)
        database.getOrganizationDao().deleteMissing(*profile.organizations.map(Organization::toEntity).toTypedArray())
    }

    private suspend fun syncProfileDocuments(documents: List<ProfileDocument>) {
        // The nested lists are collected before any write, so every sync below sees the same
        // received document set.
        val licenses = documents.flatMap(ProfileDocument::driverLicenses)
        val inns = documents.flatMap(ProfileDocument::inns).map(Inn::toEntity)
        val passports = documents.flatMap(ProfileDocument::passports).map(Passport::toEntity)
        val snilses = documents.flatMap(ProfileDocument::snilses).map(Snils::toEntity)

        database.getProfileDocumentDao().syncEntries(*documents.map(ProfileDocument::toEntity).toTypedArray())
        syncLicenseFlags(licenses)
        syncInns(inns)
        syncPassports(passports)
        syncSnils(snilses)
    }

    private suspend fun syncLicenseFlags(licenses: List<Dl>) {
        // Flags are read before syncEntities replaces the rows; otherwise the stored values would
        // be lost. A license with no stored row, such as a newly added one, starts with
        // finesLoaded false.
        val finesLoadedById = database.getDlDao().loadAll().associate { it.id to it.finesLoaded }
        val entities = licenses.map { license ->
            val entity = license.toEntity()
            entity.finesLoaded = finesLoadedById[entity.id] ?: false
            entity
        }
        database.getDlDao().syncEntities(*entities.toTypedArray())
    }

    private suspend fun syncInns(inns: List<InnEntity>) {
        val stale = database.getInnDao().getAll().filterNot { existing ->
            inns.any { it.entityId == existing.entityId }
        }
        database.getInnDao().insertAll(*stale.toTypedArray())
        database.getInnDao().removeExistingEntries(*inns.toTypedArray())
        // This reports the number of INNs received from the server, which is 0 when no document
        // carries one.
        yandexMetricaProxy.reportNumber("inncount", inns.size)
    }

    private suspend fun syncPassports(passports: List<PassportEntity>) {
        val stale = database.getPassportDao().getAllPassports().filterNot { existing ->
            passports.any { it.id == existing.id }
        }
        database.getPassportDao().savePassports(*stale.toTypedArray())
        database.getPassportDao().filterPassports(*passports.toTypedArray())
    }

    private suspend fun syncSnils(snilses: List<SnilsEntity>) {
        val stale = database.getSnilsDao().getAll().filterNot { existing ->
            snilses.any { it.id == existing.id }
        }
        database.getSnilsDao().insert(*stale.toTypedArray())
        database.getSnilsDao().removeMissing(*snilses.toTypedArray())
    }

    private suspend fun syncTransports(transports: List<Transport>) {
        syncVehicleFlags(transports)
        // Vehicles without an STS add nothing here, so this array, like the next four, may be
        // empty.
        database.getStsDao().syncStsEntities(*transports.mapNotNull { it.sts?.toEntity() }.toTypedArray())
        database.getPtsDao().syncPts(*transports.mapNotNull { it.pts?.toEntity() }.toTypedArray())
        database.getDcDao().syncDocuments(*transports.mapNotNull { it.diagnosticCard?.toEntity() }.toTypedArray())
        database.getPolicySync().deleteStalePolicies(*transports.mapNotNull { it.policy?.toEntity() }.toTypedArray())
        database.getTransportOwnerDao().removeMissingTransports(*transports.mapNotNull { it.carOwner?.toEntity() }.toTypedArray())
    }

    // Keeps the locally stored fines state of each vehicle when its entity is replaced.
    private suspend fun syncVehicleFlags(transports: List<Transport>) {
        // The stored state is captured before syncTransports overwrites the rows.
        val flagsById = database.getTransportDao().loadAll()
            .associate { entity -> entity.id to (entity.finesLoaded to entity.finesCount) }
        val entities = transports.map { transport ->
            val entity = transport.toEntity()
            // A vehicle with no stored row gets (false, 0); one stored with (true, 3) keeps true
            // and 3 after replacement.
            val (fineLoaded, finesCount) = flagsById[entity.id] ?: (false to 0)
            entity.finesLoaded = fineLoaded
            entity.finesCount = finesCount
            entity
        }
        database.getTransportDao().syncTransports(*entities.toTypedArray())
    }
}
