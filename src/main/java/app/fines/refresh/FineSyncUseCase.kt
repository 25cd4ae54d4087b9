package app.fines.refresh

import api2.ApiService
import app.common.ignoreError
import app.common.observeOnMainThread
import app.usecase.Producer
import io.reactivex.Completable
/**
 * Submits the tax report and delivers the completion on the main thread.
 */
class FineSyncUseCase(private val apiService: ApiService) : Producer() {
    // Errors are passed to the error handler and then swallowed, so the chain always completes.
    override fun produce(): Completable =
        apiService.submitTaxReport()
            .doOnError { ignoreError(it) }
            .onErrorComplete()
            .observeOnMainThread()
}
