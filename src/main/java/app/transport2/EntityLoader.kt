package app.transport2

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import io.reactivex.Completable
import ru.syredex.android.common.database.Database
import app.usecase.ParamProducer

/**
 * Deletes an organization: on the server, then its stored record, both by the id passed to produce.
 */
class EntityLoader(
    private val api: ApiService,
    private val database: Database,
) : ParamProducer<Long>() {
    override fun produce(param: Long) = deleteEntity(param)

    // The local call is deferred so it only starts after the API call completes.
    private fun deleteEntity(params: Long): Completable {
        return deleteFromApi(params)
            .andThen(Completable.defer { deleteFromDatabase(params) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun deleteFromApi(params: Long): Completable = api.deleteOrganization(params)

    /**
     * Uses the same id as deleteFromApi, so the local record matches the remote one.
     */
    private fun deleteFromDatabase(params: Long): Completable = database.organizationDao().deleteById(params)
}
