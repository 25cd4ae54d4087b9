/*
 * Keeps a live map from record id to display name that covers both transports and driver licenses.
 * The map is rebuilt from two database observers whenever either table changes, and it is
 * delivered on the main thread.
 */
package app.fines.loading

import app.common.observeOnMainThread
import app.driverlicense.DriverLicenseEntity
import app.model2.FullTransport
import app.usecase.HandleProducer
import io.reactivex.Flowable
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl

class TransportDlMapUseCase(private val database: Database) : HandleProducer<Map<Long, String>>() {

    override fun produce() = Flowable
        .combineLatest(
            loadTransportMap(),
            loadDlMap(),
            MergeMapsFunction::merge
        )
        .observeOnMainThread()


    private fun loadTransportMap() = database.transportDao().observeAll()
        .map(TransportMapper::toTransportMap)

    private fun loadDlMap(): Flowable<Map<Long, String>> = database.driverLicenseDao().observeAll()
        .map(DlMapper::toDlMap)

    private object MergeMapsFunction {
        // Map plus keeps the right-hand value when keys clash, so a driver license name replaces a
        // transport name with the same id.
        fun merge(transport: Map<Long, String>, dl: Map<Long, String>) = transport + dl
    }

    private object DlMapper {
        fun toDlMap(list: List<DriverLicenseEntity>): Map<Long, String> =
            list.map(::Dl).associate { dl -> dl.id to dl.formatName() }
    }

    private object TransportMapper {
        fun toTransportMap(list: List<FullTransport>): Map<Long, String> {
            return list
                .map(FullTransport::toTransport)
                .associate { transport -> (transport.sts?.id ?: 0L) to transport.displayName }
        }
    }

}
