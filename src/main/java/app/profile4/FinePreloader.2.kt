package app.profile4

import app.common.UiUtils
import app.driverlicense.DriverLicenseEntity
import app.organization.OrganizationEntity
import app.passport.data.PassportEntity
import app.inn2.InnEntity
import either.Either
import either.flatMapSuspend
import either.sequenceFlatMapSuspend
import ru.syredex.android.profile.entities.Transport

class FinePreloader {

    /**
     * Загружает данные предзагрузки и обновляет состояние
     */
    private suspend fun syncProfile() {
        // Idle is emitted first so collectors see the previous result cleared before a new run
        // begins.
        stateFlow.emit(PreloadState.Idle)
        clearAutoUpdateTimestamp()
        // The update time is recorded before the fetch, so it also advances when the fetch fails.
        setLastUpdateTime(System.currentTimeMillis())

        // Запрашиваем данные
        val preloadResult = preloadModel
            .fetchPreload("")
            .flatMapSuspend(PreloadHandler(this))
            .flatMapSuspend(LoadingStateStarter(this))
            .sequenceFlatMapSuspend(AutoUpdateLauncher(this))
        when (preloadResult) {
            is Either.Failure -> {
                val exception = preloadResult.failure as Exception
                UiUtils.ignoreError(exception)
                // Set to COMPLETE on failure as well, so the loading state ends either way.
                setState(LoadState.COMPLETE)
                stateFlow.value = PreloadState.Failed(exception)
            }
            is Either.Success -> {
                stateFlow.value = PreloadState.Complete()
                // Bonus sync and the report run only after a successful preload.
                bonusesSyncModel.sync()
                accessReportAll()
            }
        }
    }

    private suspend fun loadFinesIds(): List<Long> {
        return database
            .driverLicenseRepository()
            .loadAll()
            .map { it.id }
    }

    private suspend fun loadTicketIds(): List<Long> {
        return database
            .innRepository()
            .getAll()
            .map { it.entityId }
    }

    private suspend fun loadDocumentIds(): List<Long> {
        return database
            .transportRepository()
            .fetchUserInfo()
            .map { it.id }
    }

    /**
     * associateBy keeps the last item for a duplicate id.
     */
    private suspend fun transportsById(): Map<Long, Transport> {
        return database
            .fullTransportRepository()
            .clearAll()
            .map { it.toTransport() }
            .associateBy { it.id }
    }

    private suspend fun finesById(): Map<Long, DriverLicenseEntity> {
        return database
            .driverLicenseRepository()
            .loadAll()
            .associateBy { it.id }
    }

    private suspend fun ticketsById(): Map<Long, InnEntity> {
        return database
            .innRepository()
            .getAll()
            .associateBy { it.entityId }
    }

    private suspend fun recordsByCode(): Map<Long, PassportEntity> {
        return database
            .passportDataSource()
            .getAllPassports()
            .associateBy { it.id }
    }

    private suspend fun paymentsById(): Map<Long, OrganizationEntity> {
        return database
            .organizationRepository()
            .loadAll()
            .associateBy { it.id }
    }
}
