package app.profile.sts

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.profile4.FinePreloader
import app.usecase.ParamResultProducer
import app.callback2.s_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.TransportOwner
import ru.syredex.android.profile.transport.sts.ProfileStsPresenter.StsData
import ru.syredex.android.profile.transport.sts.ProfileStsPresenter.TransportOwnerData
import u7.c
import v6.b_2

/**
 * Создание записи СТС
 */
class LanneRexUseCase(private val api: ApiService, private val database: Database, private val fineSyncModel: FinePreloader) : ParamResultProducer<LanneRexUseCase.Params>() {
    /**
     * transportId keys both the remote requests and the temporary STS record that gets deleted.
     */
    data class Params(val transportId: Long, val stsData: StsData, val ownerData: TransportOwnerData)

    companion object {
        /**
         * Sentinel owner with ids -1, compared with == in produce and mapped to null, so callers
         * see "no owner change" as null.
         */
        private val emptyOwner = TransportOwner(-1, -1)

        fun getEmptyOwner(): TransportOwner = emptyOwner
    }

    /**
     * Both syncs run as one result; an unchanged owner comes back as null in the pair.
     */
    override fun produce(params: Params): s_2<Pair<Sts, TransportOwner?>> = params.let {
        s_2.F(
                syncStsRecord(it.transportId, it.stsData),
                syncOwnerData(it.transportId, it.ownerData),
                b_2<Sts, TransportOwner, Pair<Sts, TransportOwner?>> { sts, owner ->
                    sts to (if (owner == emptyOwner) null else owner)
                }
        )
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Order: fetch from the API, store locally, refresh fines, and only then delete the temporary
     * record.
     */
    private fun syncStsRecord(transportId: Long, stsData: StsData) =
            fetchStsFromApi(transportId, stsData)
                    .o { it.sts }
                    .syncStsRecord()
                    .syncSyncPotentialFines()
                    .removeTempStsRecord(transportId)

    private fun syncOwnerData(transportId: Long, ownerData: TransportOwnerData) =
            hasOwnerFields(ownerData)
                    .i { ownerChanged ->
                        if (ownerChanged) {
                            updateOwnerRemote(transportId, ownerData)
                                    .o { it.transportOwner }
                                    .saveOwner()
                        } else s_2.n(emptyOwner)
                    }

    /**
     * Owner is sent remotely only if at least one of name, surname, patronymic or address is
     * non-empty; otherwise the sentinel is returned.
     */
    private fun hasOwnerFields(ownerData: TransportOwnerData) = s_2.n(ownerData.name.isNotEmpty() || ownerData.surname.isNotEmpty()
            || ownerData.patronymic.isNotEmpty() || ownerData.address.isNotEmpty())

    private fun fetchStsFromApi(transportId: Long, stsData: StsData) =
            api.getTransportSts(transportId, stsData.toRequestMap())

    /**
     * Each step performs its side effect and passes the same Sts on to the next step.
     */
    private fun s_2<Sts>.syncStsRecord() = i { saveSts(it).e(s_2.n(it)) }

    private fun s_2<Sts>.syncSyncPotentialFines() = i { markSyncCompleted().e(s_2.n(it)) }

    private fun s_2<Sts>.removeTempStsRecord(transportId: Long) =
            i { removeStsById(transportId).e(s_2.n(it)) }

    private fun removeStsById(transportId: Long) = database.tempStsDao().deleteById(transportId)

    private fun saveSts(sts: Sts) =
            c { database.stsDao().syncStsEntities(arrayOf(sts.toEntity())) }

    private fun markSyncCompleted() = io.reactivex.Completable.fromAction { fineSyncModel.refresh(skip = true) }

    private fun updateOwnerRemote(transportId: Long, ownerData: TransportOwnerData) =
            api.getTransportOwner(transportId, ownerData.toMap())

    private fun s_2<TransportOwner>.saveOwner() = i {
        saveOwnerLocal(it).e(s_2.n(it))
    }

    private fun saveOwnerLocal(it: TransportOwner) =
            c { database.transportOwnerDao().removeMissingTransports(arrayOf(it.toEntity())) }
}
