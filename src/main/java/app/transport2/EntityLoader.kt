package app.transport2

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import io.reactivex.Completable
import ru.syredex.android.common.database.Database
import app.usecase.ParamProducer

/**
 * Both the API call and the local lookup receive the same Long id passed to produce.
 */
class EntityLoader(
    private val api: ApiService,
    private val database: Database,
) : ParamProducer<Long>() {
    override fun produce(param: Long) = loadEntity(param)

    // The local call is deferred so it only starts after the API call completes.
    private fun loadEntity(params: Long): Completable {
        return loadFromApi(params)
            .andThen(Completable.defer { loadFromDatabase(params) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadFromApi(params: Long): Completable = api.deleteOrganization(params)

    /**
     * Uses the same id as loadFromApi, so the local record matches the remote one.
     */
    private fun loadFromDatabase(params: Long): Completable = database.organizationDao().findById(params)
}
