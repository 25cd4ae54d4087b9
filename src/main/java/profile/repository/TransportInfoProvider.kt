/*
 * Streams pairs of the vehicle list and the whitespace-free driver licence numbers from two
 * database observations, so a change in either table emits a new pair. The work runs on the io
 * scheduler, and results are delivered on the Android main thread.
 */
package profile.repository

import app.common.removeWhitespace
import app.usecase.HandleProducer
import ru.syredex.android.common.database.Database

class TransportInfoProvider(private val database: Database) : HandleProducer<Pair<List<TransportInfoProvider.TransportInfo>, List<String>>>() {

    data class TransportInfo(
        val grzNumber: String,
        val stsNumber: String?,
        val is127Error: Boolean
    )

    override fun produce(): io.reactivex.Flowable<Pair<List<TransportInfo>, List<String>>> {
        return combineTransportFlows()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    private fun combineTransportFlows(): io.reactivex.Flowable<Pair<List<TransportInfo>, List<String>>> {
        // Whitespace is removed before distinctUntilChanged, so changes that only differ in
        // spacing emit nothing.
        val grzNumbers = database.driverLicenseDao().observeAll()
            .map { list -> list.map { it.number.removeWhitespace() } }
            .distinctUntilChanged()

        val transportInfos = database.transportDao().observeAll()
            .map { list -> list.map { it.toTransport() } }
            .map { list ->
                list.map { transport ->
                    TransportInfo(
                        transport.plate,
                        transport.sts?.number,
                        transport.sts?.is127Error == true
                    )
                }
            }
            .distinctUntilChanged()

        // Nothing is emitted until both flows have emitted once; after that, each change re-pairs
        // the latest values, with vehicles first.
        return io.reactivex.rxkotlin.Flowables.combineLatest(transportInfos, grzNumbers)
    }
}
