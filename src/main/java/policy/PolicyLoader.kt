/*
 * Given a car id, calls the API's deleteCarPolicy and, only after that completes, schedules a
 * refresh of the local policy for the same id. The combined Completable is subscribed on io and
 * observed on the main thread, and it fails if either step fails.
 */
package policy

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.usecase.ParamProducer
import io.reactivex.Completable
import ru.syredex.android.common.database.Database

class PolicyLoader(
    private val api: ApiService,
    private val database: Database
) : ParamProducer<Long>() {

    override fun produce(param: Long) = loadPolicy(param)

    private fun loadPolicy(carId: Long): Completable {
        return getRemotePolicy(carId)
            .andThen(getLocalPolicy(carId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getLocalPolicy(carId: Long) = database.policyDao().scheduleRefresh(carId)
    private fun getRemotePolicy(carId: Long) = api.deleteCarPolicy(carId)
}
