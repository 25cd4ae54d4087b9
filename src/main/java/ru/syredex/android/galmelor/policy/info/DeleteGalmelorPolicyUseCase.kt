/*
 * Deletes a policy in three chained steps: the remote delete request built from series and number,
 * then the database row with the given policyId, then the cached file named by plate, series and
 * number. Because andThen runs each step only after the previous one completes, a failing remote
 * call leaves the row and file in place, while file errors are swallowed. The result is observed
 * on the main thread.
 */
package ru.syredex.android.galmelor.policy.info

import app.common.observeOnMainThread
import app.storage.CacheDirectories
import app.policy.DeleteGalmelorPolicyApi
import ru.syredex.android.common.database.Database
import io.reactivex.Completable
import io.reactivex.Single
import app.usecase.ParamProducer

class DeleteGalmelorPolicyUseCase(
    private val filesProvider: CacheDirectories,
    private val policyRepository: DeleteGalmelorPolicyApi,
    private val database: Database
) : ParamProducer<DeleteGalmelorPolicyUseCase.Params>() {

    override fun produce(params: Params): Completable {
        return Single
            .fromCallable { params.toRequest() }
            .flatMapCompletable(policyRepository::deletePolicy)
            .andThen(database.galmelorPolicyDao().deleteByTransportIdAsync(params.policyId))
            .andThen(deleteFilesIgnoringErrors(params.vehiclePlate, params.series, params.number))
            .observeOnMainThread()
    }

    private fun Params.toRequest(): DeleteGalmelorPolicyRequest {
        return DeleteGalmelorPolicyRequest(series, number)
    }

    /**
     * Any exception from removing the file becomes normal completion, so the whole delete still
     * succeeds once the remote and database steps have passed.
     */
    private fun deleteFilesIgnoringErrors(vehiclePlate: String, policySeries: String, policyNumber: String): Completable {
        return Completable
            .fromCallable { deleteFiles(vehiclePlate, policySeries, policyNumber) }
            .onErrorComplete()
    }

    private fun deleteFiles(vehiclePlate: String, policySeries: String, policyNumber: String): Boolean {
        val policyFile = filesProvider.getNamedFile(vehiclePlate, policySeries, policyNumber)
        // deleteRecursively also removes a directory's contents, and its false result on partial
        // failure is dropped by fromCallable.
        return policyFile.deleteRecursively()
    }

    data class Params(
        val policyId: Long,
        val vehiclePlate: String,
        val series: String,
        val number: String
    )
}
