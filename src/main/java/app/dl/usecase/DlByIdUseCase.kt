/*
 * Reads one driver licence by id from the database, wraps it in Dl, and runs the query on the IO
 * scheduler while delivering the result on the main thread.
 */
package app.dl.usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.usecase.ParamResultProducer
import io.reactivex.Single
import app.driverlicense.DriverLicenseEntity
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl

class DlByIdUseCase(
    private val database: Database
) : ParamResultProducer<Any?, Dl>() {

    override fun produce(params: Any?): Single<Dl> {
        // Params that are null or not a Number throw ClassCastException before any query runs.
        val id = (params as Number).toLong()
        return observeDl(id)
    }

    fun observeDl(id: Long): Single<Dl> {
        return database.driverLicenseDao()
            .observeStatus(id)
            .map { Dl(it as DriverLicenseEntity) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
