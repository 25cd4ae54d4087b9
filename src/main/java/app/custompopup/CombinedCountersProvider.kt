/*
 * Watches six database sources and publishes their current counts together as one Counters value.
 * produce() reads the Android version once, then either combines the six count streams or returns
 * an empty stream. The result is debounced, built on the computation scheduler and delivered on
 * the main thread.
 */
package app.custompopup

import app.common.BuildVersionChecks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function6
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asFlowable
import ru.syredex.android.common.database.Database
import app.usecase.HandleProducer
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
class CombinedCountersProvider(
    private val database: Database,
    private val androidVersionProvider: BuildVersionChecks
) : HandleProducer<CombinedCountersProvider.Counters>() {

    data class Counters(
        val taxesCount: Int,
        val finesCount: Int,
        val ordersCount: Int,
        val dlCount: Int,
        val innCount: Int,
        val stsCount: Int
    )

    /**
     * Single.just reads isAndroid7OrLater eagerly, when produce() is called, so the version branch
     * is fixed for each returned stream.
     */
    private fun androidVersionFlow() =
        Single.just(androidVersionProvider.isAndroid7OrLater())

    override fun produce(): Flowable<Counters> {
        /**
         * Each source is reduced to an Int. List sources become their size, or 0 when the value is
         * not a list; the sts source keeps its value when it is an Int, else 0. A per-source
         * distinctUntilChanged stops unchanged counts from re-triggering combineLatest. debounce
         * keeps only the last Counters of a burst: if taxes change and fines change 200 ms later,
         * one Counters is emitted 500 ms after the second change.
         */
        return androidVersionFlow()
            .flatMapPublisher<Counters> { isAndroid7OrLater ->
                if (isAndroid7OrLater) {
                    // Emits only after all six sources have emitted once. After that, any single
                    // change re-emits a full Counters.
                    Flowable.combineLatest(
                        (database.taxDao().observeAll as Flowable<Any>).map { (it as? List<*>)?.size ?: 0 }.distinctUntilChanged(),
                        (database.fineDao().all as Flowable<Any>).map { (it as? List<*>)?.size ?: 0 }.distinctUntilChanged(),
                        (database.orderDao().observeAll() as Flowable<Any>).map { (it as? List<*>)?.size ?: 0 }.distinctUntilChanged(),
                        database.driverLicenseDao().observeAll().map { it.size }.distinctUntilChanged(),
                        database.innDao().preferences.asFlowable().map { it.size }.distinctUntilChanged(),
                        (database.stsDao().getStsRequests() as Flowable<Any>).map { (it as? Int) ?: 0 }.distinctUntilChanged(),
                        Function6<Int, Int, Int, Int, Int, Int, Counters> { taxesCount, finesCount, ordersCount, dlCount, innCount, stsCount ->
                            Counters(taxesCount, finesCount, ordersCount, dlCount, innCount, stsCount)
                        }
                    )
                } else {
                    // Below Android 7 the stream completes without ever emitting a Counters.
                    Flowable.empty<Counters>()
                }
            }
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
