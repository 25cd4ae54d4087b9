/*
 * Backs a prepayment screen by reading stored orders, fines and taxes from the local database,
 * turning them into PaymentItem rows and totals, and remembering the chosen payment method in
 * preferences. Each loader builds a Single that reads from a DAO or the API, maps entities to
 * domain objects through toOrder, toFine or toTax, and then maps those to PaymentItem.
 * loadMissingDebts and loadTaxesByIds fetch from the server only the ids absent locally. Fetched
 * orders and fines are stored with status "paid", and fetched taxes are passed to
 * removeMatchingDocuments. Payment-method reads and writes share one key scheme: a per-debt-type
 * key, optionally prefixed by a payment-system name.
 */
package ru.syredex.android.prepay

import android.content.Context
import api2.ApiService
import api2.AutoPaymentApi
import app.common.DateUtils
import app.common.ResultObservables
import app.common.ignoreError
import app.core.FeatureFlags
import app.core.PreferencesManager
import app.core.SettingsRepository
import app.order.TaxRepository
import app.order.OrderEntity
import app.profile4.TaxPreloadRepository
import fine.dao.FineDao
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.toFlowable
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import payment.name.PaymentItem
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.network.response.TaxResponse
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse

/**
 * Holds no mutable state of its own. The database and the preferences manager are the shared
 * stores that the methods read and write.
 */
class PrepayModel(
    private val context: Context,
    private val apiService: ApiService,
    private val apiPaymentService: AutoPaymentApi,
    private val preferencesManager: PreferencesManager,
    private val settingsManager: SettingsRepository,
    private val featureManager: FeatureFlags,
    private val database: Database,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    taxSyncModel: TaxPreloadRepository,
) {

    /**
     * Maps the fetched responses to DTOs and hands them to removeMatchingDocuments. It is called
     * only from loadTaxPayments, inside a block run on the io dispatcher.
     */
    private val taxSyncFunction: suspend (List<TaxResponse>) -> Unit = { taxes -> database.taxDao().removeMatchingDocuments(taxes.map { it.tax.toDto() }) }

    // Preferences key of the saved payment method for the given debt type
    private fun paymentMethodKey(type: DebtType) = when (type) {
        // The same key is also used as a suffix after a payment-system name, e.g. system "gp" with
        // TAX gives "gpextra_payment_method_tax".
        DebtType.TAX -> "extra_payment_method_tax"
        DebtType.FINE -> "extra_payment_method"
    }

    /**
     * The debt type is sent as "1" for TAX and "0" for FINE. Any error is turned into a response
     * built with null, so callers never see this Single fail.
     */
    fun loadRecurringInfo(type: DebtType, paymentSystem: String): Single<PaymentRecurringInfoResponse> {
        return apiPaymentService.getRecurringInfo(if (type == DebtType.TAX) "1" else "0", paymentSystem)
            .onErrorReturn { defaultRecurringInfo(it) }
    }

    /**
     * The prefixed per-system key is read first. When it yields NOTHING, the unprefixed key read
     * by getDefaultPaymentMethod is used instead.
     */
    fun getSavedPaymentMethod(paymentSystem: String, type: DebtType): PrepayPresenter.PaymentMethod {
        val key = paymentSystem + paymentMethodKey(type)
        val method = PrepayPresenter.PaymentMethod.fromValue(preferencesManager.getString(key))
        return if (method == PrepayPresenter.PaymentMethod.NOTHING) getDefaultPaymentMethod(type) else method
    }

    /**
     * Reads only the unprefixed key, so the result can itself be NOTHING when nothing was saved
     * there.
     */
    fun getDefaultPaymentMethod(type: DebtType): PrepayPresenter.PaymentMethod {
        return paymentMethodKey(type)
            .let { key -> preferencesManager.getString(key) }
            .let { PrepayPresenter.PaymentMethod.fromValue(it) }
    }

    /**
     * Values are read when this method is called, not on subscription. A setting absent from the
     * cache becomes a null field.
     */
    fun loadSettings(): Single<Settings> {
        val settings = settingsManager.getCachedSettings()
        return Single.just(
            Settings(
                settings[SettingsRepository.SettingKey.DEBTS_PREPAY_COMMISSION.value]?.toString(),
                settings[SettingsRepository.SettingKey.DEBTS_PREPAY_COMMISSION_FULL_AMOUNT.value]?.toString(),
                settings[SettingsRepository.SettingKey.FINES_PREPAY_COMMISSION.value]?.toString(),
                settings[SettingsRepository.SettingKey.FINES_PREPAY_COMMISSION_FULL_AMOUNT.value]?.toString(),
                settings[SettingsRepository.SettingKey.COMMISSION_DESCRIPTION_TEXT.value]?.toString(),
                settings[SettingsRepository.SettingKey.FINES_PREPAY_COMMISSION_SUBTITLE.value]?.toString(),
                settings[SettingsRepository.SettingKey.DEBTS_PREPAY_COMMISSION_SUBTITLE.value]?.toString(),
            )
        )
    }

    /**
     * The count is the number of requested ids, not of rows found. For example, fineIds [1,2] with
     * only 1 stored counts 2 but sums one fine's amount. The sum uses the fines' amountToPay plus
     * the orders' amount.
     */
    fun loadTotal(fineIds: List<Long>, orderIds: List<Long>): Single<Pair<Long, Int>> {
        return Singles.zip(loadFineAmounts(fineIds), loadOrderAmounts(orderIds))
            .map { (finesAmount, ordersAmount) -> (finesAmount + ordersAmount) to (fineIds.size + orderIds.size) }
    }

    /**
     * An empty id list returns at once without touching the database. A null selectedTaxId leaves
     * every item unselected.
     */
    fun loadTaxes(taxIds: List<Long>, selectedTaxId: Long?): Single<List<PaymentItem>> {
        return if (taxIds.isEmpty()) Single.just(emptyList())
        else database.taxDao()
            .observeDocuments(taxIds)
            .map { entities -> entities.map { it.toTax() } }
            .map { taxes -> taxes.map { tax -> tax.toPaymentItem(selectedTaxId) } }
    }

    /**
     * Both lists are loaded in full. The zip fails if either query fails.
     */
    fun loadAllOrdersAndFines(): Single<Pair<List<Order>, List<Fine>>> {
        val orders = rxSingle { database.orderDao().getAll() }
            .map { entities -> entities.map { it.toOrder() } }
        val fines = rxSingle { database.fineDao().loadAll() }
            .map { entities -> entities.map(FineEntity::toFine) }
        return Singles.zip(orders, fines)
    }

    /**
     * Fines come from loadOrderFines and are filtered in memory to those whose orderId equals id.
     */
    fun loadOrderFines(id: Long): Single<Pair<List<Order>, List<Fine>>> {
        val orders = (database.orderDao().getById(id) as Single<OrderEntity>)
            .map { entity -> listOf(entity.toOrder()) }
        val fines = rxSingle { database.fineDao().loadOrderFines() }
            .map { entities -> entities.filter { it.orderId == id }.map(FineEntity::toFine) }
        return Singles.zip(orders, fines)
    }

    /**
     * The order is queried twice: once for the order list, once to read its fineId. A null fineId
     * passes an empty list to loadAllByIds.
     */
    fun loadOrderAndFine(id: Long): Single<Pair<List<Order>, List<Fine>>> {
        val orders = (database.orderDao().getById(id) as Single<OrderEntity>)
            .map { entity -> listOf(entity.toOrder()) }
        val fines = (database.orderDao().getById(id) as Single<OrderEntity>)
            .flatMap { entity -> database.fineDao().loadAllByIds(listOfNotNull(entity.fineId)) }
            .map { entities -> entities.map(FineEntity::toFine) }
        return Singles.zip(orders, fines)
    }

    /**
     * The reverse of loadOrderAndFine: all orders are loaded and kept only when their fineId
     * equals the fine id.
     */
    fun loadFineAndOrder(id: Long): Single<Pair<List<Order>, List<Fine>>> {
        val orders = rxSingle { database.orderDao().getAll() }
            .map { entities -> entities.filter { it.fineId == id }.map { it.toOrder() } }
        val fines = database.fineDao().loadAllByIds(listOf(id))
            .map { entities -> entities.map(FineEntity::toFine) }
        return Singles.zip(orders, fines)
    }

    // Loads from the server the orders and fines that are not stored locally yet
    fun loadMissingDebts(orderIds: List<Long>, fineIds: List<Long>): Single<List<Long>> {
        // Missing ids come from list subtraction. For example, orderIds [1,2,3] with stored [2]
        // leaves [1,3].
        val existingOrderIds = (database.orderDao().getByIds(orderIds) as Single<List<OrderEntity>>)
            .map { orders -> orders.map { it.id } }
        val existingFineIds = database.fineDao().loadAllByIds(fineIds)
            .map { fines -> fines.map { it.id } }

        return Singles.zip(existingOrderIds, existingFineIds)
            .map { (storedOrderIds, storedFineIds) ->
                (orderIds - storedOrderIds.toSet()) to (fineIds - storedFineIds.toSet())
            }
            .flatMap { missedIds ->
                if (missedIds.first.isEmpty() && missedIds.second.isEmpty()) {
                    // Nothing missing means no network request at all.
                    Single.just(emptyList<Long>())
                } else {
                    // Orders are fetched first, then fines. The result holds order ids followed by
                    // fine ids, counting only debts fetched and saved successfully.
                    loadOrderPayments(missedIds.first)
                        .flatMap { loadedOrderIds ->
                            loadFineItems(missedIds.second).map { loadedFineIds -> loadedOrderIds + loadedFineIds }
                        }
                }
            }
    }

    /**
     * Returns server responses only for ids not stored locally, or an empty list when all are
     * stored.
     */
    fun loadTaxesByIds(taxesIds: List<Long>): Single<List<TaxResponse>> {
        return database.taxDao().observeDocuments(taxesIds)
            .map { taxes -> taxes.map { it.id } }
            .map { storedIds -> taxesIds - storedIds.toSet() }
            .flatMap { missing -> if (missing.isEmpty()) Single.just(emptyList()) else loadTaxPayments(missing) }
    }

    fun loadAllTaxes(): Single<List<Tax>> {
        // Runs the DAO call through rxSingle and maps the entities it returns to Tax.
        return rxSingle { database.taxDao().clearDocuments() }
            .map { entities -> entities.map { it.toTax() } }
    }

    /**
     * The isNew flag is cleared for the loaded fines before items are built. Sorting puts
     * non-additional accruals first (false before true), then orders by effectiveTimestamp
     * ascending.
     */
    fun loadQuareRexItems(fineIds: List<Long>): Single<List<PaymentItem>> {
        return if (fineIds.isEmpty()) Single.just(emptyList())
        else database.fineDao().loadAllByIds(fineIds)
            .flatMap { fines ->
                database.fineDao().clearIsNewFlag(fines.map { it.id })
                    .andThen(Single.just(fines.map(FineEntity::toFine)))
            }
            .map { fines ->
                fines
                    .sortedWith(compareBy<Fine> { it.isAdditionalAccrual }.thenBy { it.effectiveTimestamp })
                    .map { fine ->
                        val description: String = if (fine.isAdditionalAccrual) {
                            // Additional accruals get a string built from the statement date.
                            // Other fines use the offence short description or a default string.
                            context.getString(2131953478, fine.formatStatementDate())
                        } else {
                            fine.getOffenceShortDescriptionOrDefault(context.getString(2131952803))
                        }!!
                        // Additional accruals get no date column.
                        val date = if (fine.isAdditionalAccrual) null
                        else DateUtils.formatMillis(fine.effectiveTimestamp, "dd MMMM yyyy")

                        PaymentItem(
                            fine.fineId,
                            PaymentData.PaymentIdKind.FINE,
                            description,
                            date,
                            fine.payableAmount,
                            fine.ordinanceNumber
                        )
                    }
            }
    }

    /**
     * Writes the unprefixed key, the one getDefaultPaymentMethod reads.
     */
    fun savePaymentMethod(type: DebtType, method: PrepayPresenter.PaymentMethod) {
        paymentMethodKey(type)
            .let { key -> saveMethod(key, method.value) }
    }

    /**
     * Sums amountToPay over the fines the DAO returns. Ids not found add nothing, and no fines
     * gives 0.
     */
    fun loadFineAmounts(fineIds: List<Long>): Single<Long> {
        return database.fineDao().loadAllByIds(fineIds)
            .map { fines -> fines.sumOf { it.amountToPay } }
    }

    fun saveSystemPaymentMethod(paymentSystem: String, type: DebtType, method: PrepayPresenter.PaymentMethod) {
        val key = paymentSystem + paymentMethodKey(type)
        // GOOGLE_PAY is also written under the unprefixed key. That makes it the fallback
        // getSavedPaymentMethod returns for systems with no saved value. Other methods go only
        // under the prefixed key.
        when (method) {
            PrepayPresenter.PaymentMethod.GOOGLE_PAY -> {
                saveMethod(key, method.value)
                savePaymentMethod(type, method)
            }
            else -> saveMethod(key, method.value)
        }
    }

    fun loadTaxDocument(document: Tax.Document): Single<List<Tax>> {
        // The DAO call runs on the io dispatcher with the document's type value and number.
        return rxSingle(coroutineDispatcherProvider.io()) {
            database.taxDao().updateDocument(document.type.value, document.number)
        }
            .map { entities -> entities.map { it.toTax() } }
    }

    fun loadOrderPaymentItems(orderIds: List<Long>): Single<List<PaymentItem>> {
        // An empty id list skips the database. Otherwise the orders are loaded and joined with
        // their fines.
        return if (orderIds.isEmpty()) Single.just(emptyList())
        else (database.orderDao().getByIds(orderIds) as Single<List<OrderEntity>>)
            .flatMap { loadFinePayments(it) }
    }

    /**
     * Sums the amount field, not payableAmount, over the orders found.
     */
    fun loadOrderAmounts(orderIds: List<Long>): Single<Long> {
        return (database.orderDao().getByIds(orderIds) as Single<List<OrderEntity>>)
            .map { orders -> orders.sumOf { it.amount } }
    }

    /**
     * Orders without a fineId contribute no lookup. Each order gets its fine attached, or null
     * when none is found, before conversion. Output keeps the order of the orders list.
     */
    private fun loadFinePayments(orders: List<OrderEntity>): Single<List<PaymentItem>> {
        val fineDao = database.fineDao()

        return fineDao.loadAllByIds(orders.mapNotNull { it.fineId })
            .map { fines -> fines.map(FineEntity::toFine) }
            .flatMap { fines ->
                database.fineDao().clearIsNewFlag(fines.map { it.fineId })
                    .andThen(Single.just(fines.associateBy { it.fineId }))
            }
            .map { finesById ->
                orders.map { order -> toPaymentItem(order.toOrder().apply { fine = finesById[order.fineId] }) }
            }
    }

    /**
     * Ids are fetched through flatMap, so results may come out in a different order than the
     * input. A failed fetch is dropped instead of failing the whole Single. Each fetched fine is
     * marked paid and then inserted.
     */
    private fun loadFineItems(list: List<Long>): Single<List<Long>> {
        val fineDao = database.fineDao()

        return list.toFlowable()
            .flatMap { id ->
                apiService.getFine(id)
                    .toFlowable()
                    .map { it.fine }
                    .map { markFinePaid(it) }
                    .onErrorResumeNext(Flowable.empty())
            }
            .flatMapSingle { fine -> markFineAsPaid(fineDao, fine) }
            .toList()
    }

    private fun markFineAsPaid(fineDao: FineDao, fine: Fine): Single<Long> {
        // The id is emitted only after the insert completes.
        return rxCompletable { fineDao.insertFines(arrayOf(fine.toEntity())) }
            .andThen(Single.just(fine.fineId))
    }

    private fun markFinePaid(fine: Fine): Fine {
        return fine.copy(fineStatus = "paid")
    }

    /**
     * Same pattern as loadFineItems, for orders: failed fetches are dropped, and each order is
     * marked paid before saving.
     */
    private fun loadOrderPayments(list: List<Long>): Single<List<Long>> {
        val orderDao = database.orderDao()
        val fineDao = database.fineDao()

        return list.toFlowable()
            .flatMap { id ->
                ResultObservables.single { apiService.getOrder(id) }
                    .toFlowable()
                    .map { it.order }
                    .map { markOrderPaid(it) }
                    .onErrorResumeNext(Flowable.empty())
            }
            .flatMapSingle { order -> markOrderAsPaid(orderDao, fineDao, order) }
            .toList()
    }

    private fun markOrderAsPaid(orderDao: TaxRepository, fineDao: FineDao, order: Order): Single<Long> {
        // The order is inserted first, then its attached fine if any. The order id is emitted only
        // after both writes.
        return rxCompletable { orderDao.insert(arrayOf(order.toEntity())) }
            .andThen(Single.just(order))
            .flatMap { savedOrder ->
                savedOrder.fine?.let { fine ->
                    rxCompletable { fineDao.insertFines(arrayOf(fine.toEntity())) }
                        .andThen(Single.just(savedOrder.id))
                } ?: Single.just(savedOrder.id)
            }
    }

    private fun markOrderPaid(order: Order): Order {
        val paid = order.copy(status = "paid")
        // The fine is set explicitly on the copy, marked paid and flagged as an order fine, so
        // markOrderAsPaid stores it that way.
        paid.fine = order.fine?.copy(fineStatus = "paid")?.apply { isOrderFine = true }
        return paid
    }

    private fun loadTaxPayments(list: List<Long>): Single<List<TaxResponse>> {
        // Guards the zip below, since zipping an empty list of Singles in RxJava 2 signals an
        // error instead of an empty result.
        if (list.isEmpty()) {
            return Single.just(emptyList())
        } else {
            // One request is made per id. A failure is replaced by a response wrapping an empty
            // Tax, so the zip never fails on a single request.
            val singles = list.map { id ->
                apiService.getTax(id.toString())
                    .onErrorReturn { defaultTaxResponse(it) }
            }

            // The zipper receives an untyped array, hence the cast. The responses are emitted
            // after taxSyncFunction has run on the io dispatcher.
            return Single.zip(singles) { results -> results.map { it as TaxResponse } }
                .flatMap { taxes ->
                    ResultObservables.singleWith(coroutineDispatcherProvider.io()) {
                        taxSyncFunction(taxes)
                        taxes
                    }
                }
        }
    }

    private fun saveMethod(key: String, value: String) {
        preferencesManager.putString(key, value)
    }

    private fun defaultRecurringInfo(it: Throwable): PaymentRecurringInfoResponse {
        return PaymentRecurringInfoResponse(null)
    }

    /**
     * Additional accruals use a formatted order date as the title and have no description. Other
     * orders use the order number with a fixed description. Order items are always built with
     * fixed = true.
     */
    private fun toPaymentItem(order: Order): PaymentItem {
        val description: String? = if (order.isAdditionalAccrual) {
            null
        } else {
            context.getString(2131953159)
        }
        val title: String = if (order.isAdditionalAccrual) {
            val formatted = DateUtils.formatMillis(order.date, "dd MMM yyyy")
            context.getString(2131953479, formatted)
        } else {
            order.number
        }!!
        return PaymentItem(
            order.id,
            PaymentData.PaymentIdKind.ORDER,
            title,
            description,
            order.payableAmount,
            order.uin,
            fixed = true
        )
    }

    /**
     * Selected only when the tax id equals selectedTaxId.
     */
    private fun Tax.toPaymentItem(selectedTaxId: Long?) =
        PaymentItem(id, PaymentData.PaymentIdKind.TAX, typeText, document.number, amount, ordinanceNumber)
            .apply { selected = id == selectedTaxId }

    private fun defaultTaxResponse(it: Throwable): TaxResponse {
        // The error goes to ignoreError, and an empty Tax stands in for the failed response.
        ignoreError(it)
        val tax = Tax()
        return TaxResponse(tax)
    }

    /**
     * Filled positionally in loadSettings, so the argument order there must match this field
     * order, with the fines subtitle before the debts subtitle.
     */
    data class Settings(
        val debtsFeeAmountTitle: String? = null,
        val debtsFullAmountTitle: String? = null,
        val finesFeeAmountTitle: String? = null,
        val finesFullAmountTitle: String? = null,
        val commissionDescriptionText: String? = null,
        val finesFeeAmountSubtitle: String? = null,
        val debtsFeeAmountSubtitle: String? = null,
    )

    companion object
}
