package app.custompopup

import app.common.BuildVersionChecks
import app.scheduler.android.AndroidSchedulers
import app.callback2.Flowable
import app.callback2.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import app.usecase.HandleProducer
import java.util.concurrent.TimeUnit

class CombinedCountersProvider(
    private val database: Database,
    private val androidVersionProvider: BuildVersionChecks
) : HandleProducer() {

    /**
     * One snapshot of all six counts, always emitted together.
     */
    data class Result(
        val taxesCount: Int,
        val finesCount: Int,
        val ordersCount: Int,
        val dlCount: Int,
        val innCount: Int,
        val stsCount: Int
    )

    /**
     * Single.just reads the version when produce() builds the stream, not again on each
     * subscription.
     */
    private fun androidVersionFlow() =
        Single.just(androidVersionProvider.isAndroid7OrLater())

    override fun produce(): Flowable<Result> {
        return androidVersionFlow()
            .flatMapPublisher { isAndroid7OrLater ->
                if (isAndroid7OrLater) {
                    // Emits only after all six sources have emitted once. After that, any single
                    // change re-emits a full Result.
                    Flowable.combineLatest(
                        database.taxesDao().countAll().distinctUntilChanged(),
                        database.finesDao().countAll().distinctUntilChanged(),
                        database.ordersDao().countAll().distinctUntilChanged(),
                        database.driverLicensesDao().countFlow().distinctUntilChanged(),
                        database.innDao().countFlow().distinctUntilChanged(),
                        database.stsDao().countFlow().distinctUntilChanged()
                    ) { taxesCount, finesCount, ordersCount, dlCount, innCount, stsCount ->
                        Result(taxesCount, finesCount, ordersCount, dlCount, innCount, stsCount)
                    }
                } else {
                    // Below Android 7 the stream completes without ever emitting a Result.
                    Flowable.empty()
                }
            }
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
