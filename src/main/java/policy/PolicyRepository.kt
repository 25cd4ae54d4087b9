/*
 * Takes a photo id, removes that photo on the server, and brings the local database in line with
 * the policy the server sends back. It runs on io and delivers the result on the main thread.
 */
package policy

import kotlinx.coroutines.rx2.rxCompletable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.usecase.ParamResultProducer
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import io.reactivex.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Policy

class PolicyRepository(
    private val api: ApiService,
    private val database: Database,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : ParamResultProducer<Long, Policy>() {

    override fun produce(param: Long) = deletePhoto(param)

    /**
     * Deletes the policy photo on the server, replaces the stored copy of the policy it came back
     * with and emits that policy.
     */
    private fun deletePhoto(photoId: Long): Single<Policy> {
        return deletePhotoOnServer(photoId)
            .flatMap { policy -> deletePolicy(policy.transportId).andThen(savePolicy(policy)).andThen(Single.just(policy)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun deletePhotoOnServer(photoId: Long) = api.deletePolicyPhoto(photoId).map { it.policy }
    /**
     * The parameter named carId receives the policy's transportId at its only call site.
     */
    private fun deletePolicy(carId: Long) = database.policyDao().scheduleCleanup(carId)

    /**
     * rxCompletable is cold, so the suspending store runs on the io dispatcher only when the chain
     * subscribes to it after cleanup.
     */
    private fun savePolicy(policy: Policy) = rxCompletable(coroutineDispatcherProvider.io()) {
        database.policyDao().storePolicies(policy.toEntity())
    }
}
