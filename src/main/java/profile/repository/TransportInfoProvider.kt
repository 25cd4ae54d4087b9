package profile.repository

import app.common.removeWhitespace
import app.usecase.HandleProducer
import ru.syredex.android.common.database.Database

class TransportInfoProvider(private val database: Database) : HandleProducer() {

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
        val grzNumbers = database.driverLicenseDao().observeAll()
            .I { list -> list.map { it.number.removeWhitespace() } }
            .q()

        val transportInfos = database.transportDao().observeAllWithRelations()
            .I { list -> list.map { it.toTransport() } }
            .I { list ->
                list.map { transport ->
                    TransportInfo(
                        transport.plate,
                        transport.sts?.number,
                        transport.sts?.isError127() == true
                    )
                }
            }
            .q()

        // The argument order matches the Pair type: transport infos come first and grzNumbers
        // second.
        return O6.b_2.a(transportInfos, grzNumbers)
    }
}
