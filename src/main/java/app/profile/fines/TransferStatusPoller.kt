package app.profile.fines

import api2.ApiService
import app.common.UiUtils
import app.usecase.ParamHandleProducer
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ru.syredex.android.common.network.response.UserTransferStatusResponse
import ru.syredex.android.common.network.response.UserTransferStatusResponse.Status

class TransferStatusPoller(
    private val api: ApiService
) : ParamHandleProducer<TransferStatusPoller.Params, UserTransferStatusResponse>() {

    // Starts the transfer unless it is already running or finished, then polls its status every 5 seconds
    fun pollStatus(params: Params): Flowable<UserTransferStatusResponse> =
        api.getUserTransferStatus()
            .onErrorResumeNext(TransferErrorMapper)
            .map(RunFinishedCheck)
            .flatMapCompletable { transferIsRunOrFinished ->
                if (transferIsRunOrFinished) Completable.complete() else api.startUserTransfer(params.id, params.code)
            }
            .andThen(Flowable.interval(1L, 5L, TimeUnit.SECONDS).concatMapSingle { api.getUserTransferStatus() })
            .let(UiUtils::observeOnMainThread)

    data class Params(
        val id: Int,
        val code: String
    )

    private object TransferErrorMapper : (Throwable) -> Single<UserTransferStatusResponse> {
        override fun invoke(t: Throwable): Single<UserTransferStatusResponse> =
            Single.just(UserTransferStatusResponse(Status.ERROR))
    }

    /**
     * A transfer that is added, processing or finished counts as started; only an error lets the
     * start request run again.
     */
    private object RunFinishedCheck : (UserTransferStatusResponse) -> Boolean {
        override fun invoke(t: UserTransferStatusResponse): Boolean =
                Status.isNotError(t.status)
    }

    override fun produce(params: Params): Flowable<UserTransferStatusResponse> = pollStatus(params)

}
