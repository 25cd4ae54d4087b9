/*
 * Publishes the combined number of fines and orders as one Int. Each stream is either a dedicated
 * count query or the size of the full list, depending on feature 298. produce() sums the two
 * latest counts, debounces bursts by 500 ms and delivers on the main thread.
 */
package app.custompopup

import app.core.FeatureFlags
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import app.usecase.HandleProducer
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
class FinesOrdersCountProvider(
    private val database: Database,
    private val featureManager: FeatureFlags
) : HandleProducer<Int>() {

    /**
     * With the feature on, uses the not-paid count query. Otherwise it counts every row the all
     * stream emits, or 0 for a non-list value.
     */
    private fun finesCountFlow(): Flowable<Int> {
        return if (isFeatureEnabled()) {
            (database.fineDao().observeNotPaidCount() as Flowable<Any>).map { it as Int }
        } else {
            (database.fineDao().all as Flowable<Any>).map { (it as? List<*>)?.size ?: 0 }
        }
            .distinctUntilChanged()
    }

    private fun ordersCountFlow(): Flowable<Int> {
        return if (isFeatureEnabled()) {
            (database.orderDao().observeActive() as Flowable<Any>).map { it as Int }
        } else {
            (database.orderDao().observeAll() as Flowable<Any>).map { (it as? List<*>)?.size ?: 0 }
        }
            .distinctUntilChanged()
    }

    private fun isFeatureEnabled(): Boolean {
        return featureManager.hasFeature(298)
    }

    /**
     * The flag is read while produce() builds the streams, so a change applies only to later
     * produce() calls. Example: 3 fines and 2 orders give 5.
     */
    override fun produce(): Flowable<Int> {
        return Flowable.combineLatest(
            finesCountFlow(),
            ordersCountFlow(),
            BiFunction<Int, Int, Int> { finesCount, ordersCount -> finesCount + ordersCount }
        )
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
