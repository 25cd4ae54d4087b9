/*
 * Saves an edited STS (vehicle registration certificate) and its transport owner to the server and
 * mirrors the results into the local database, emitting both saved objects as a pair. The two
 * chains run side by side through a zip. The STS chain uploads the changed fields, stores the
 * returned STS, and clears dependent records when the number changed. It then triggers a fine
 * refresh on the preloader. The owner chain creates or updates the owner remotely, then writes it
 * locally.
 */
package app.profile.sts

import api2.ApiService
import app.common.removeWhitespace
import app.common.returnOrThrow
import app.profile4.FinePreloader
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.network.response.StsResponse
import ru.syredex.android.profile.entities.TransportOwner
import ru.syredex.android.profile.transport.sts.ProfileStsPresenter
import app.usecase.ParamResultProducer

class StsFineSyncUseCase(
    private val api: ApiService,
    private val database: Database,
    private val fineSyncModel: FinePreloader
) : ParamResultProducer<StsFineSyncUseCase.Params, Pair<Sts, TransportOwner>>() {

    override fun produce(params: Params): Single<Pair<Sts, TransportOwner>> = execute(params)

    /**
     * Zip emits only after both chains succeed, and an error in either fails the result. The work
     * is subscribed on the io scheduler and results are delivered on the main thread.
     */
    fun execute(params: Params): Single<Pair<Sts, TransportOwner>> {
        return params
            .let {
                Singles.zip(
                    saveStsFlow(it.sts, it.stsData),
                    fetchOwner(
                        transportId = it.transportId,
                        ownerId = it.ownerId,
                        ownerData = it.ownerData
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Sends the owner data as new when no owner id is known yet, otherwise updates the existing owner.
    private fun fetchOwner(
        transportId: Long,
        ownerId: Long?,
        ownerData: ProfileStsPresenter.TransportOwnerData
    ): Single<TransportOwner> {
        // The null check is wrapped in a Single so the create-or-update choice happens inside the
        // chain when it is subscribed.
        return isOwnerMissing(ownerId)
            .flatMap { missing ->
                if (missing) {
                    sendOwnerData(transportId, ownerData)
                } else {
                    // This branch runs only when ownerId is non-null.
                    loadOwner(ownerId, ownerData)
                }
            }
            .map { it.transportOwner }
            .flatMap { saveOwner(it).andThen(Single.just(it)) }
    }

    /**
     * The steps run strictly in order, and a failure stops the later ones. Number checks compare
     * the stored sts.number with the raw entered number, which still has its whitespace. So "12
     * 34" against a stored "1234" counts as a change.
     */
    private fun saveStsFlow(sts: Sts, stsData: ProfileStsPresenter.StsData): Single<Sts> {
        return uploadSts(sts, stsData)
            .map { it.sts }
            .flatMap { savedSts ->
                saveSts(savedSts)
                    .andThen(Single.just(savedSts))
            }
            .flatMap { savedSts ->
                removeStaleRecords(
                    transportId = sts.id,
                    number = stsData.number,
                    storedNumber = sts.number
                )
                    .andThen(Single.just(savedSts))
            }
            .flatMap { savedSts ->
                updateTransport(
                    transportId = sts.transportId,
                    number = stsData.number,
                    storedNumber = sts.number
                )
                    .andThen(Single.just(savedSts))
            }
            .flatMap { savedSts ->
                enableFineSyncAction().andThen(Single.just(savedSts))
            }
    }

    private fun sendOwnerData(
        transportId: Long,
        ownerData: ProfileStsPresenter.TransportOwnerData
    ) = api.getTransportOwner(transportId, ownerData.toMap())

    private fun loadOwner(
        ownerId: Long?,
        ownerData: ProfileStsPresenter.TransportOwnerData
    ) = ownerId
        ?.let { api.updateTransportOwner(it, ownerData.toMap()) }
        .returnOrThrow()

    private fun isOwnerMissing(ownerId: Long?): Single<Boolean> {
        return Single.just(ownerId == null)
    }

    private fun saveOwner(owner: TransportOwner): Completable {
        // The owner's entity is passed to the DAO as a one-element array.
        return rxCompletable {
            database.transportOwnerDao().removeMissingTransports(arrayOf(owner.toEntity()))
        }
    }

    private fun uploadSts(sts: Sts, stsData: ProfileStsPresenter.StsData): Single<StsResponse> {
        // Null values are sent as empty strings, so a field cleared to null reaches the server as
        // "".
        return api.updateSts(sts.id, buildStsParams(sts, stsData).mapValues { it.value ?: "" })
    }

    private fun buildStsParams(sts: Sts, stsData: ProfileStsPresenter.StsData): Map<String, Any?> {
        return LinkedHashMap<String, Any?>().apply {
            // The number is always sent, with whitespace stripped, even when it is unchanged.
            put("stsNumber", stsData.number.removeWhitespace())
            putIfChanged("issueDate", sts.issueDate, stsData.issueDate)
            putIfChanged("vin", sts.vin, stsData.vin)
            putIfChanged("bodyNumber", sts.bodyNumber, stsData.bodyNumber)

            // Mark and model are joined with one space before comparing. For example, "Lada" and
            // "Vesta" give "Lada Vesta", and both ids are sent only if this differs from the
            // entered markModel.
            if (sts.mark + " " + sts.model != stsData.markModel) {
                put("markId", stsData.markId)
                put("modelId", stsData.modelId)
            }

            // Engine power is sent as a Double only when present and is otherwise omitted, so it
            // is never cleared this way.
            stsData.enginePower?.let {
                put("enginePower", it.toDouble())
            }
        }
    }

    private fun MutableMap<String, Any?>.putIfChanged(
        key: String,
        oldValue: Any?,
        newValue: Any?
    ) {
        // A value cleared to null still counts as a change and is sent empty.
        if (oldValue != newValue) {
            put(key, newValue)
        }
    }

    private fun saveSts(sts: Sts): Completable {
        return rxCompletable {
            database.stsDao().syncStsEntities(sts.toEntity())
        }
    }

    // Stored records are only cleared when the STS number has changed.
    private fun removeStaleRecords(
        transportId: Long,
        number: String,
        storedNumber: String
    ): Completable {
        return if (storedNumber == number) {
            Completable.complete()
        } else {
            // The fines stored for the old number are deleted.
            deleteTransportRecord(transportId)
        }
    }

    /**
     * Deletes by the id this is given, which saveStsFlow takes from sts.id.
     */
    private fun deleteTransportRecord(transportId: Long) = database.fineDao().deleteByStsId(transportId)

    private fun updateTransport(
        transportId: Long,
        number: String,
        storedNumber: String
    ): Completable {
        return if (storedNumber == number) {
            Completable.complete()
        } else {
            // Uses sts.transportId, not the transportId from Params.
            database.transportDao().getDcByTransport(transportId)
        }
    }

    private fun enableFineSyncAction(): Completable {
        return Completable.fromAction {
            // Runs last, after the STS and any stale records have been written, so the refresh
            // sees the new data.
            fineSyncModel.refresh(true)
        }
    }

    /**
     * transportId addresses the owner request, while the STS steps use ids from sts. ownerId null
     * means the owner is created rather than updated.
     */
    data class Params(
        val transportId: Long,
        val sts: Sts,
        val stsData: ProfileStsPresenter.StsData,
        val ownerId: Long?,
        val ownerData: ProfileStsPresenter.TransportOwnerData
    )
}
