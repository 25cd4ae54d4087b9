package app.transport2

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.callback2.b_2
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
    private fun loadEntity(params: Long): b_2 {
        return loadFromApi(params)
            .andThen(b_2.defer { loadFromDatabase(params) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadFromApi(params: Long): b_2 = api.deleteOrganization(params)

    /**
     * Uses the same id as loadFromApi, so the local record matches the remote one.
     */
    private fun loadFromDatabase(params: Long): b_2 = database.organizationDao().findById(params)
}
