package app.fines2

import app.usecase.HandleProducer
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.syredex.android.common.database.Database

/**
 * Emits whenever the stored STS records change; subscribers reload what depends on them.
 */
class StsListSource(private val database: Database) : HandleProducer<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun produce(): Flowable<Any> =
        (database.stsDao().getStsRequests() as Flowable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
