package app.custompopup

import app.core.FeatureFlags
import app.scheduler.android.AndroidSchedulers
import app.callback2.Flowable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import app.usecase.HandleProducer
import java.util.concurrent.TimeUnit

class FinesOrdersCountProvider(
    private val database: Database,
    private val featureManager: FeatureFlags
) : HandleProducer() {

    private fun finesCountFlow(): Flowable<Int> {
        // The feature check runs once per produce() call. When it is on, only active rows are
        // counted. A later flag change does not switch a stream that is already built.
        return if (isFeatureEnabled()) {
            database.finesDao().countActive()
        } else {
            database.finesDao().countAll()
        }
            .distinctUntilChanged()
    }

    private fun ordersCountFlow(): Flowable<Int> {
        return if (isFeatureEnabled()) {
            database.ordersDao().countActive()
        } else {
            database.ordersDao().countAll()
        }
            .distinctUntilChanged()
    }

    private fun isFeatureEnabled(): Boolean {
        return featureManager.hasFeature(298)
    }

    /**
     * Waits until both counts have emitted, then sums them: 4 fines plus 1 order gives 5. Within
     * 500 ms only the last sum passes, and it is delivered on the main thread.
     */
    override fun produce(): Flowable<Int> {
        return Flowable.combineLatest(
            finesCountFlow(),
            ordersCountFlow(),
            BiFunction { finesCount, ordersCount -> finesCount + ordersCount }
        )
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
