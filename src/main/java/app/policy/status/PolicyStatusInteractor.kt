/*
 * Exposes the repository's completable with its result delivered on the main thread, so
 * subscribers can update the UI directly.
 */
package app.policy.status

import app.common.observeOnMainThread
import app.policy.DeleteGalmelorPolicyApi
import app.usecase.Producer
import io.reactivex.Completable
class PolicyStatusInteractor(private val policyRepository: DeleteGalmelorPolicyApi) :
    Producer() {
    public override fun produce(): Completable {
        return policyRepository.interactor.observeOnMainThread()
    }

}
