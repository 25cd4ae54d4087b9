/*
 * Edits a policy by sending the new series, number and expiration date with the old rsaId to the
 * API, then upserting a copy of the old entity with those three fields changed, then renaming the
 * cached file from the old series and number to the new ones under the same vehicle plate. The
 * steps run in that order, so an API failure leaves the database and file as they were, and rename
 * failures are ignored. The result is observed on the main thread.
 */
package ru.syredex.android.galmelor.policy.info

import api2.ApiService
import app.common.DateUtils
import app.common.observeOnMainThread
import app.galmelor.db.GalmelorPolicyEntity
import app.storage.CacheDirectories
import ru.syredex.android.common.database.Database
import io.reactivex.Completable
import app.usecase.ParamProducer

class EditGalmelorPolicyUseCase(
    private val filesProvider: CacheDirectories,
    private val database: Database,
    private val api: ApiService
) : ParamProducer<EditGalmelorPolicyUseCase.Params>() {

    override fun produce(params: Params): Completable {
        return api.editGalmelorPolicy(buildEditRequest(params))
            .andThen(database.galmelorPolicyDao().upsertPolicies(buildUpdatedPolicy(params)))
            .andThen(renamePolicyFileAsync(params))
            .observeOnMainThread()
    }

    private fun renamePolicyFileAsync(params: Params): Completable {
        return Completable
            .fromCallable { renamePolicyFile(params) }
            .onErrorComplete()
    }

    /**
     * renameTo returns false, for example when the old file is missing, and that result is
     * dropped, so the edit still completes.
     */
    private fun renamePolicyFile(params: Params): Boolean {
        val oldPolicy = params.oldPolicy
        val oldFile = filesProvider.getNamedFile(params.vehiclePlate, oldPolicy.series, oldPolicy.number)
        val newFile = filesProvider.getNamedFile(params.vehiclePlate, params.newSeries, params.newNumber)
        return oldFile.renameTo(newFile)
    }

    /**
     * copy keeps every other field of the old entity unchanged.
     */
    private fun buildUpdatedPolicy(params: Params): GalmelorPolicyEntity {
        val oldPolicy = params.oldPolicy
        return oldPolicy.copy(
            series = params.newSeries,
            number = params.newNumber,
            expirationDate = params.newExpirationDate
        )
    }

    private fun buildEditRequest(params: Params): EditGalmelorPolicyRequest {
        return EditGalmelorPolicyRequest(
            rsaId = params.oldPolicy.rsaId,
            series = params.newSeries,
            number = params.newNumber,
            vehiclePlate = params.vehiclePlate,
            expirationDate = DateUtils.formatMillis(params.newExpirationDate, "yyyy-MM-dd")
        )
    }

    data class Params(
        val vehiclePlate: String,
        val oldPolicy: GalmelorPolicyEntity,
        val newSeries: String,
        val newNumber: String,
        val newExpirationDate: Long
    )
}
