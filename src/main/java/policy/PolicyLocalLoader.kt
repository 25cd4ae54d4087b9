/*
 * Reads the stored policies for a car id and emits the first one wrapped as a Policy, working on
 * io and delivering on the main thread.
 */
package policy

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.usecase.ParamResultProducer
import io.reactivex.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Policy

class PolicyLocalLoader(
    private val database: Database
) : ParamResultProducer<Long, Policy>() {

    override fun produce(param: Long) = loadPolicies(param)

    private fun loadPolicies(carId: Long): Single<Policy> {
        return database.policyDao().loadPolicies(carId)
            .map { Policy(it.first()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
