package payments.usecases

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ResultProducer
import io.reactivex.Single
import ru.syredex.android.common.network.response.Bank

class GetSbpBanksUseCase(private val api: ApiService) : ResultProducer<List<Bank>>() {
    /**
     * Only produce delivers on the main thread; fetchBanks stays unscheduled so it can be
     * composed.
     */
    override fun produce(): Single<List<Bank>> = fetchBanks().observeOnMainThread()

    // keeps only the banks whose name is set
    internal fun fetchBanks(): Single<List<Bank>> = api.getSbpBanks()
            .map { response -> response.banks.filter { bank -> bank.bankName.isNotEmpty() } }
}
