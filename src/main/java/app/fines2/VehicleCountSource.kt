package app.fines2

import app.usecase.ResultProducer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import ru.syredex.android.common.database.Database

/**
 * Counts the stored organizations, so the delete-car dialog can say whether the car may belong to
 * one.
 */
class VehicleCountSource(private val database: Database) : ResultProducer<Int>() {

    override fun produce(): Single<Int> =
        rxSingle { database.organizationDao().loadAll().size }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
