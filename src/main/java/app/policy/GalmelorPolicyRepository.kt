package app.policy

import api2.ApiService
import ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyRequest
import ru.syredex.android.policy.status.entity.PolicyStatusResponse

class GalmelorPolicyRepository(private val api: ApiService) : DeleteGalmelorPolicyApi {
    /**
     * Seeded with an empty list and written only by getInteractor.
     */
    private val policiesSubject: Q6.a_2<List<Any>> = Q6.a_2.m0(emptyList<Any>())

    // Loads the policy statuses and publishes their list to the subject's subscribers.
    override fun getInteractor(): io.reactivex.Completable =
        api.getPolicyStatuses()
            .o { response: PolicyStatusResponse -> response.items }
            .j { items: List<Any> -> io.reactivex.Completable.fromAction { policiesSubject.q(items) } }

    override fun getRouter(): io.reactivex.Flowable<List<Any>> =
        policiesSubject.j0(io.reactivex.BackpressureStrategy.LATEST)

    /**
     * Does not touch policiesSubject, so subscribers keep the old list until getInteractor runs
     * again.
     */
    override fun deletePolicy(request: DeleteGalmelorPolicyRequest): io.reactivex.Completable = api.removeGalmelorPolicy(request)
}
