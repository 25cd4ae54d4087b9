/*
 * Registers a driver licence number with the API under the profile document's id and returns the
 * new licence id on the main thread. The document comes from a suspend fetchDocument call on the
 * IO dispatcher. The API then adds the licence, and the licence is saved locally before its id is
 * emitted.
 */
package lookup

import api2.ApiService
import app.common.ResultObservables
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import profile.repository.ProfileDocumentRepository
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl

class DriverLicenseRepository(
    private val api: ApiService,
    private val database: Database,
    private val getOrCreateProfileDocumentUseCase: ProfileDocumentRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) : ParamResultProducer<String, Long>() {

    /**
     * Any failure in the three steps ends the Single with that error, so no id is emitted.
     */
    override fun produce(params: String): Single<Long> {
        return ResultObservables.fromSuspend(coroutineDispatcherProvider.io()) {
            getOrCreateProfileDocumentUseCase.fetchDocument()
        }
            .flatMap { fetchDriverLicense(it.id, params) }
            .flatMap { syncLicenseDocument(it) }
            .observeOnMainThread()
    }

    private fun fetchDriverLicense(profileDocumentId: Long, number: String): Single<Dl> {
        return api.addDriverLicense(profileDocumentId, number)
            .map { it.dl }
    }

    // Stores the licence locally, then emits its id.
    private fun syncLicenseDocument(dl: Dl): Single<Long> {
        // A failing save fails the whole chain even though the API call already succeeded.
        return rxCompletable { database.driverLicenseDao().saveEntities(dl.toEntity()) }
            .andThen(Single.just(dl.id))
    }
}
