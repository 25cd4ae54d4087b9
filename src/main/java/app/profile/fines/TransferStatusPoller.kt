package app.profile.fines

import api2.ApiService
import app.common.UiUtils
import app.usecase.ParamHandleProducer
import java.util.concurrent.TimeUnit
import app.callback2.b_2
import app.callback2.h_2
import app.callback2.s_2
import app.callback2.w_2
import ru.syredex.android.common.network.response.UserTransferStatusResponse
import ru.syredex.android.common.network.response.UserTransferStatusResponse.Status2

class TransferStatusPoller(
    private val api: ApiService
) : ParamHandleProducer<TransferStatusPoller.Params>() {

    // Starts the transfer unless it is already running or finished, then polls its status every 5 seconds
    fun pollStatus(params: Params): h_2<*> =
        api.userTransferStatus
            .r(TransferErrorMapper)
            .o(RunFinishedCheck)
            .j { transferIsRunOrFinished ->
                if (transferIsRunOrFinished) b_2.g() else api.startUserTransfer(params.id, params.code)
            }
            .d(h_2.E(1L, 5L, TimeUnit.SECONDS).z { api.userTransferStatus })
            .let(UiUtils::observeOnMainThread)

    /**
     * id and code go only to startUserTransfer; the status reads take no parameters.
     */
    data class Params(
        val id: Int,
        val code: String
    )

    /**
     * Any failure, whatever its type, becomes a response with ERROR status; the throwable itself
     * is dropped.
     */
    private object TransferErrorMapper : (Throwable) -> w_2<UserTransferStatusResponse> {
        override fun invoke(t: Throwable): w_2<UserTransferStatusResponse> =
            s_2.n(UserTransferStatusResponse(Status2.ERROR))
    }

    /**
     * True only when Status2.isRunOrFinished accepts the status; then the start request is
     * skipped.
     */
    private object RunFinishedCheck : (UserTransferStatusResponse) -> Boolean {
        override fun invoke(t: UserTransferStatusResponse): Boolean =
                Status2.isRunOrFinished(t.status)
    }

    override fun produce(param: Params): h_2<*> = pollStatus(param)

}
