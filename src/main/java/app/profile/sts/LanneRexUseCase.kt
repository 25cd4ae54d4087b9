/*
 * Creates an STS record for a transport and, when owner fields are filled in, updates its owner as
 * well. produce zips two chains. One fetches the STS from the API, saves it through the STS DAO
 * and then refreshes the fine preloader. The other sends the owner to the API and saves it
 * locally, or emits the emptyOwner sentinel, which the zip turns into null. Work is subscribed on
 * the IO scheduler and results are observed on the main thread.
 */
package app.profile.sts

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.profile4.FinePreloader
import app.usecase.ParamResultProducer
import io.reactivex.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.TransportOwner
import ru.syredex.android.profile.transport.sts.ProfileStsPresenter.StsData
import ru.syredex.android.profile.transport.sts.ProfileStsPresenter.TransportOwnerData
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Создание записи СТС
 */
class LanneRexUseCase(private val api: ApiService, private val database: Database, private val fineSyncModel: FinePreloader) : ParamResultProducer<LanneRexUseCase.Params, Pair<Sts, TransportOwner?>>() {
    /**
     * transportId keys the remote requests.
     */
    data class Params(val transportId: Long, val stsData: StsData, val ownerData: TransportOwnerData)

    companion object {
        /**
         * Sentinel whose two ids are both -1, meaning "owner not updated"; produce replaces any
         * owner equal to it with null.
         */
        private val emptyOwner = TransportOwner(-1, -1)

        fun getEmptyOwner(): TransportOwner = emptyOwner
    }

    /**
     * Single.zip waits for both chains, and an error in either one fails the combined result.
     */
    override fun produce(params: Params): Single<Pair<Sts, TransportOwner?>> = params.let {
        Single.zip(
                syncStsRecord(it.transportId, it.stsData),
                syncOwnerData(it.transportId, it.ownerData),
                BiFunction<Sts, TransportOwner, Pair<Sts, TransportOwner?>> { sts, owner ->
                    sts to (if (owner == emptyOwner) null else owner)
                }
        )
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Order: fetch from the API, store locally, then refresh fines.
     */
    private fun syncStsRecord(transportId: Long, stsData: StsData) =
            fetchStsFromApi(transportId, stsData)
                    .map { it.sts }
                    .syncStsRecord()
                    .syncSyncPotentialFines()

    private fun syncOwnerData(transportId: Long, ownerData: TransportOwnerData) =
            hasOwnerFields(ownerData)
                    .flatMap { ownerChanged ->
                        if (ownerChanged) {
                            updateOwnerRemote(transportId, ownerData)
                                    .map { it.transportOwner }
                                    .saveOwner()
                        } else Single.just(emptyOwner)
                    }

    /**
     * Example: name, surname and patronymic empty but address "Main st" gives true, so the owner
     * is sent to the API; all four empty gives false and no owner request is made.
     */
    private fun hasOwnerFields(ownerData: TransportOwnerData) = Single.just(ownerData.name.isNotEmpty() || ownerData.surname.isNotEmpty()
            || ownerData.patronymic.isNotEmpty() || ownerData.address.isNotEmpty())

    private fun fetchStsFromApi(transportId: Long, stsData: StsData) =
            api.getTransportSts(transportId, stsData.toRequestMap())

    /**
     * andThen(Single.just(it)) re-emits the same Sts once the save completes, so the later steps
     * and the zip still receive the record.
     */
    private fun Single<Sts>.syncStsRecord() = flatMap { saveSts(it).andThen(Single.just(it)) }

    private fun Single<Sts>.syncSyncPotentialFines() = flatMap { markSyncCompleted().andThen(Single.just(it)) }

    private fun saveSts(sts: Sts) =
            rxCompletable { database.stsDao().syncStsEntities(sts.toEntity()) }

    /**
     * fromAction defers the refresh until the chain reaches it, so it runs only after the STS has
     * been saved.
     */
    private fun markSyncCompleted() = io.reactivex.Completable.fromAction { fineSyncModel.refresh(true) }

    private fun updateOwnerRemote(transportId: Long, ownerData: TransportOwnerData) =
            api.getTransportOwner(transportId, ownerData.toMap())

    /**
     * As with the STS, the owner returned by the API is saved first and then re-emitted unchanged.
     */
    private fun Single<TransportOwner>.saveOwner() = flatMap {
        saveOwnerLocal(it).andThen(Single.just(it))
    }

    private fun saveOwnerLocal(it: TransportOwner) =
            rxCompletable { database.transportOwnerDao().removeMissingTransports(arrayOf(it.toEntity())) }
}
