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
    override fun getInteractor(): q6.b_2 =
        api.getPolicyStatuses()
            .o { response: PolicyStatusResponse -> response.items }
            .j { items: List<Any> -> q6.b_2.p { policiesSubject.q(items) } }

    override fun getRouter(): q6.h_2<List<Any>> =
        policiesSubject.j0(q6.a_2.LATEST)

    /**
     * Does not touch policiesSubject, so subscribers keep the old list until getInteractor runs
     * again.
     */
    override fun deletePolicy(request: DeleteGalmelorPolicyRequest): q6.b_2 = api.removeGalmelorPolicy(request)
}
