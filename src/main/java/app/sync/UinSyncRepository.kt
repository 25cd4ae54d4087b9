/*
 * Turns a payment identifier (uin) into PrepayData. It asks the API for fine or tax details,
 * stores the returned fine, order or tax locally, and on success matches any profile in the
 * response against locally stored document ids. fetchUinInfoAuto picks the path: a uin passing
 * isCode182 goes straight to the tax lookup; otherwise the fine lookup runs first. PrepayData is
 * mutated in place along the way and ends up carrying ids, the unpaid flag and a
 * UinInfoNumberData. onUinInfoNumber later uses that data to refresh tax or fine preloads and
 * widgets.
 */
package app.sync

import android.content.Context
import api2.ApiService
import api2.InternalServerException
import api2.NoBannerException
import app.bonus.WidgetListRepository
import app.common.ignoreError
import app.common.isCode182
import app.common.isCode322
import app.prepay.PrepayData
import app.profile.ProfileEntity
import app.profile4.FinePreloader
import app.profile4.TaxPreloadRepository
import xe.isIpFssp
import either.Either
import either.flatMapSuspend
import either.foldFailureSuspend
import either.mapSuspend
import either.onFailureSuspend
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.profile.entities.Profile
import ru.syredex.android.profile.entities.Transport
import ru.syredex.android.uin.entity.FineUinInfoResponse
import ru.syredex.android.uin.entity.TaxUinInfoResponse
import ru.syredex.android.uin.entity.UinInfoNumberData

class UinSyncRepository(
    private val context: Context,
    private val apiService: ApiService,
    private val database: Database,
    private val taxSyncModel: TaxPreloadRepository,
    private val fineSyncModel: FinePreloader,
    private val widgetSyncModel: WidgetListRepository,
    private val coDispatcherProvider: CoroutineDispatcherProvider2
) {
    /**
     * Any failure from reportUinFailure is passed to ignoreError before the Either is returned.
     */
    suspend fun fetchUinInfoLogged(uin: String): Either<Exception, Unit> =
        apiService.reportUinFailure(uin).onFailureSuspend { ignoreError(it) }

    suspend fun queryStoredUin(uin: String) = database.stsDao().findTransportByNumber(uin)

    /**
     * isCode182 is checked first, so it wins over isCode322. For a code-182 uin the tax lookup
     * runs with tax=false, so tax visibility then depends only on isIpFssp.
     */
    suspend fun fetchUinInfoAuto(uin: String): Either<Exception, PrepayData> {
        return if (isCode182(uin)) {
            fetchUinInfoOnline(uin, false)
        } else {
            fetchUinInfo(uin, isCode322(uin))
        }
    }

    /**
     * Only an InternalServerException while tax is true falls back to the tax endpoint. Every
     * other failure, or any failure when tax is false, is returned unchanged.
     */
    private suspend fun fetchUinInfo(uin: String, tax: Boolean): Either<Exception, PrepayData> {
        return apiService.getFineUinInfo(uin)
            .flatMapSuspend { resolveFineUinInfo(PrepayData(DebtType.FINE), it) }
            .foldFailureSuspend { value ->
                if (value is InternalServerException && tax) fetchUinInfoOnline(uin, tax) else Either.Failure(value)
            }
    }

    /**
     * The tax flag is passed on to applyTaxInfo, where it forces the tax to be visible.
     */
    private suspend fun fetchUinInfoOnline(uin: String, tax: Boolean): Either<Exception, PrepayData> {
        return apiService.getTaxUinInfo(uin)
            .flatMapSuspend { resolveTaxUinInfo(PrepayData(DebtType.TAX), it, tax) }
    }

    private suspend fun resolveFineUinInfo(
        prepay: PrepayData,
        response: FineUinInfoResponse
    ): Either<Exception, PrepayData> {
        // An order takes precedence over a standalone fine. A response with neither becomes a
        // NoBannerException failure, and then matchProfile never runs.
        val orderResult: Either<Exception, PrepayData> = response.order?.let { persistOrder(prepay, it) }
            ?: response.fine?.let { persistFine(prepay, it, false) }
            ?: Either.Failure(NoBannerException())

        return orderResult.mapSuspend { matchProfile(prepay, response.profile) }
    }

    /**
     * The fine is always stored. Only a standalone fine (fromOrder false) writes unpaid and fineId
     * into prepay, so a fine nested in an order cannot overwrite the order's unpaid status.
     */
    private suspend fun persistFine(
        prepay: PrepayData,
        fineInfo: Fine,
        fromOrder: Boolean,
    ): Either<Exception, PrepayData> = fineInfo
        .apply { isOrderFine = fromOrder }
        .also { database.fineDao().insertFines(arrayOf(it.toEntity())) }
        .also {
            if (!fromOrder) {
                prepay.setUnpaid(it.isUnpaid)
                prepay.setFineId(it.fineId)
            }
        }
        .let { Either.Success(prepay) }

    /**
     * The order is stored and sets the order id and unpaid flag (from isNotPaid) on prepay before
     * its nested fine, if any, is stored with fromOrder=true.
     */
    private suspend fun persistOrder(
        prepay: PrepayData,
        orderInfo: Order
    ): Either<Exception, PrepayData> = orderInfo
        .also { it.closedDate = it.fine?.fineId }
        .also { database.orderDao().insert(arrayOf(it.toEntity())) }
        .also { prepay.setOrderId(it.id) }
        .also { prepay.setUnpaid(it.isNotPaid) }
        .let { currentOrder ->
            currentOrder.fine?.let { persistFine(prepay, it, true) } ?: Either.Success(prepay)
        }

    /**
     * INN_NUMBER refreshes the tax preload and any other type refreshes the fine preload. Widgets
     * are updated in both cases.
     */
    fun onUinInfoNumber(infoNumberData: UinInfoNumberData)
    {
        if (infoNumberData.newNumberType == "INN_NUMBER")
        {
            taxSyncModel.refresh()
        }
        else
        {
            fineSyncModel.refresh()
        }
        widgetSyncModel.updateWidgets()
    }

    /**
     * Returns null and leaves prepay untouched when the response carries no tax. The tax counts as
     * visible if the caller's flag is set or the tax passes isIpFssp.
     */
    private suspend fun applyTaxInfo(taxUinResponse: TaxUinInfoResponse, prepay: PrepayData, tax: Boolean): PrepayData? {
       return taxUinResponse.tax?.let { t ->
           database.taxDao().insertDocuments(listOf(t.toDto()))
           prepay.setUnpaid(t.status == Tax.Status.NOT_PAID)
           prepay.setTaxId(t.id)
           prepay.setTaxVisible(tax || t.isIpFssp())
           prepay
       }
    }

    private suspend fun resolveTaxUinInfo(
        prepay: PrepayData,
        taxUinResponse: TaxUinInfoResponse,
        tax: Boolean
    ): Either<Exception, PrepayData> {
        // The result of applyTaxInfo is ignored because prepay is mutated in place. The call
        // therefore succeeds even when the response has no tax.
        applyTaxInfo(taxUinResponse, prepay, tax)
        return matchProfile(prepay, taxUinResponse.profile)
            .let { Either.Success(it) }
    }

    /**
     * Without a profile, prepay is returned as is and nothing from the profile is stored.
     */
    private suspend fun matchProfile(prepay: PrepayData, profile: Profile?): PrepayData {
        return if (profile == null) {
            prepay
        } else {
            // Inside run, first, second and third are the stored transport, driver license and INN
            // ids from loadProfileData.
            loadProfileData().run {
                withContext(coDispatcherProvider.getIO()) {
                    val transportMap = profile.transports
                        .map { it.id to it }
                        .toMap()
                    val dlMap = profile.profileDocuments
                        .flatMap { it.dls }
                        .map { it.id to it }
                        .toMap()
                    val innMap = profile.profileDocuments
                        .flatMap { it.inns }
                        .map { it.id to it }
                        .toMap()

                    // Each id is the first profile id that is also stored locally. For example, if
                    // the profile has transports 5 and 7 and only 7 is stored, transportId is 7.
                    // The maps are built from lists, so a duplicate id keeps its last entry.
                    val transportId = transportMap.keys.intersect(first).firstOrNull()
                    val dlId = dlMap.keys.intersect(second).firstOrNull()
                    val innId = innMap.keys.intersect(third).firstOrNull()

                    val transport = transportId?.let { transportMap[it] }
                    val dl = dlId?.let { dlMap[it] }
                    val inn = innId?.let { innMap[it] }

                    // Only one document is synced, in this priority: driver license, then
                    // transport, then INN.
                    return@withContext when {
                        dl != null -> syncDriverLicense(prepay, profile, dl)
                        transport != null -> syncVehicle(prepay, profile, transport)
                        inn != null -> syncInn(prepay, profile, inn)
                        else -> prepay
                    }
                }
            }
        }
    }

    // Ids of stored transports, driver licenses and INNs
    private suspend fun loadProfileData(): Triple<List<Long>, List<Long>, List<Long>> {
        return Triple(
            database.transportDao().loadAll().map { it.id },
            database.driverLicenseDao().loadAll().map { it.id },
            database.innDao().getAll().map { it.id }
        )
    }

    private suspend fun syncDriverLicense(
        prepay: PrepayData,
        profile: Profile,
        dl: Dl
    ): PrepayData {
        // A profile row must exist for this id before the profile's documents and the matched
        // document are written.
        waitAndMarkSynced(profile.id)
        database.profileDocumentDao()
            .syncEntries(*profile.profileDocuments.map { it.toEntity() }.toTypedArray())

        database.driverLicenseDao().syncEntities(dl.toEntity())

        // A driver license is recorded with id 0 and a false flag, and its number is tagged
        // DRIVER_NUMBER.
        prepay.setUinInfoNumber(UinInfoNumberData(0, false, dl.number, "DRIVER_NUMBER"))
        syncOrganizations(profile)
        return prepay
    }

    private suspend fun syncVehicle(
        prepay: PrepayData,
        profile: Profile,
        transport: Transport
    ): PrepayData {
        waitAndMarkSynced(profile.id)
        database.transportDao().syncTransports(arrayOf(transport.toEntity()))

        transport.sts?.also {
            database.stsDao().syncStsEntities(it.toEntity())
        }
        // Holds the transport id, whether a plate is present, and the STS number, or an empty
        // string when the transport has no STS.
        val uinInfoNumberData = UinInfoNumberData(
            transport.id,
            transport.plate.isNotEmpty(),
            transport.sts?.number ?: "",
            "STS_NUMBER"
        )
        prepay.setUinInfoNumber(uinInfoNumberData)
        syncOrganizations(profile)
        return prepay
    }

    /**
     * This branch writes the profile documents and the INN but, unlike the other two branches,
     * does not write organizations.
     */
    private suspend fun syncInn(prepay: PrepayData, profile: Profile, inn: Inn): PrepayData {
        waitAndMarkSynced(profile.id)
        database.profileDocumentDao()
            .syncEntries(*profile.profileDocuments.map { it.toEntity() }.toTypedArray())

        database.innDao().upsertAll(inn.toEntity())

        prepay.setUinInfoNumber(UinInfoNumberData(0, false, inn.number, "INN_NUMBER"))
        return prepay
    }

    /**
     * Upserts every organization of the profile in a single call.
     */
    private suspend fun syncOrganizations(profile: Profile) {
        profile.organizations.map { it.toEntity() }.let {
            database.organizationDao().upsert(*it.toTypedArray())
        }
    }

    /**
     * Inserts a ProfileEntity holding only the id when no profile with that id is stored. An
     * existing row is left as it is.
     */
    private suspend fun waitAndMarkSynced(profileId: Long) {
        if (database.profileDao().loadProfile(profileId) == null) {
            database.profileDao().syncProfiles(arrayOf(ProfileEntity(profileId)))
        }
    }

    companion object
}
