/*
 * Fetches policy statuses into an in-memory list, streams that list to subscribers, and passes
 * delete requests straight to the API.
 */
package app.policy

import api2.ApiService
import io.reactivex.subjects.BehaviorSubject
import ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyRequest
import ru.syredex.android.policy.status.entity.PolicyStatusResponse

class GalmelorPolicyRepository(private val api: ApiService) : DeleteGalmelorPolicyApi {
    /**
     * Starts empty, so getRouter subscribers get an empty list until a load completes, then the
     * latest loaded list.
     */
    private val policiesSubject: BehaviorSubject<List<Any>> = BehaviorSubject.createDefault(emptyList<Any>())

    // Loads the policy statuses and publishes their list to the subject's subscribers.
    override fun getInteractor(): io.reactivex.Completable =
        api.getPolicyStatuses()
            .map { response: PolicyStatusResponse -> response.items }
            .flatMapCompletable { items: List<Any> -> io.reactivex.Completable.fromAction { policiesSubject.onNext(items) } }

    /**
     * LATEST keeps only the newest list when a consumer falls behind.
     */
    override fun getRouter(): io.reactivex.Flowable<List<Any>> =
        policiesSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /**
     * Leaves the subject untouched; the streamed list changes only when getInteractor runs again.
     */
    override fun deletePolicy(request: DeleteGalmelorPolicyRequest): io.reactivex.Completable = api.removeGalmelorPolicy(request)
}
