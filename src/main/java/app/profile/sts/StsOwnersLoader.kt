package app.profile.sts

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.owner.TransportOwnerEntity
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.TransportOwner
import app.transport4.StsEntity
import app.usecase.ParamResultProducer

class StsOwnersLoader(
    private val database: Database
) : ParamResultProducer<Any, Pair<Sts, List<TransportOwner>>>() {

    override fun produce(param: Any): Single<Pair<Sts, List<TransportOwner>>> {
        // param must be a Long transport id; any other type throws ClassCastException.
        return getStsWithOwners(param as Long)
    }

    /**
     * Owners are matched by the STS's carId, not by transportId. Results arrive on the main
     * thread.
     */
    fun getStsWithOwners(transportId: Long): Single<Pair<Sts, List<TransportOwner>>> {
        return loadStsByTransportId(transportId)
            .flatMap { sts ->
                getOwners(sts.transportId)
                    .map { owners -> Pair(sts, owners.map { TransportOwner(it) }.toList()) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getOwners(carId: Long): Single<List<TransportOwnerEntity>> {
        return database.transportOwnerDao().getByCarId(carId)
    }

    /**
     * The id is the STS's own, as the STS screen gets it (its argument_id): the DAO's query by _id
     * answers the list of StsEntity rows. An empty list makes first() throw, which the Single emits
     * as an error.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadStsByTransportId(transportId: Long): Single<Sts> {
        return (database.stsDao().observeTransport(transportId) as Single<List<StsEntity>>)
            .map { it.first().toSts() }
    }

    private fun StsEntity.toSts(): Sts {
        return Sts(this)
    }
}
