/*
 * Builds payment list items and payment request data from local database records and the API, and
 * returns them as RxJava Single or Completable values. Fine payments zip stored fines with stored
 * orders, attach to each order the fine it refers to, and turn both into PaymentItem rows whose
 * button background depends on the row's place in the combined list; tax payments do the same from
 * stored taxes. getPaymentInfo writes the payment system into a PaymentData, and
 * buildPaymentParams later reads that field when processPayment sends the card payment. insertLog
 * stores an interceptor log item as JSON with a timestamp in seconds.
 */
package app.payment4

import android.content.Context
import api2.ApiService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.common.UiUtils
import kotlinx.coroutines.rx2.rxSingle
import app.order.OrderEntity
import com.squareup.moshi.Moshi
import app.log.LogEntity
import app.order.TaxRepository
import xe.isIpFssp
import xe.mapToIds
import app.ui.items.PaymentItem
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.network.interceptors.LoggingInterceptor
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentRecord
import ru.syredex.android.prepay.PrepayModel
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.taxes.entities.TaxPaymentDescription

class PaymentRepository(
    private val context: Context,
    private val prepayModel: PrepayModel,
    private val apiService: ApiService,
    private val database: Database,
    private val moshi: Moshi,
    private val getPaymentInfoUseCase: GetPaymentInfoUseCase
) {

    fun insertLog(logItem: LoggingInterceptor.LogItem): Completable {
        // Integer division truncates milliseconds to whole seconds, so 12_999 ms becomes 12.
        val date: Long = System.currentTimeMillis() / 1000
        val logInsertionTime: Long = date
        // A Moshi adapter is obtained on every call and serializes the whole log item into one
        // JSON string.
        val adapter = moshi.adapter(LoggingInterceptor.LogItem::class.java)
        val logs: String = adapter.toJson(logItem)
        return database.logDao().insertLogsAsync(LogEntity(logInsertionTime, logs))
    }

    /**
     * Returns the same PaymentData instance it was given, changed in place, rather than a copy.
     */
    fun getPaymentInfo(paymentData: PaymentData): Single<PaymentData> {
        val partialAmount: Long = paymentData.taxPartialPayAmount
        // A zero partial amount means the full amount is paid
        val partialAmountOrNull: Long? = if (partialAmount == 0L) null else partialAmount
        val params =
            GetPaymentInfoUseCase.Params(
                paymentData.debtIds,
                paymentData.type,
                partialAmountOrNull
            )
        val infoSingle = getPaymentInfoUseCase.getPaymentInfo(params)
        // The paymentSystem assignment happens only when the returned Single is subscribed and the
        // use case succeeds; on error the data is left unchanged.
        return infoSingle.map { it: GetPaymentInfoUseCase.PaymentInfoResult ->
            paymentData.paymentSystem = it.paymentSystem
            paymentData
        }
    }

    fun loadPaymentItems(
        paymentType: DebtType,
        fineIds: List<Long>,
        orderIds: List<Long>,
        taxIds: List<Long>
    ): Single<List<PaymentItem>> {
        // FINE ignores taxIds and TAX ignores fineIds and orderIds.
        return when (paymentType) {
            DebtType.FINE -> this.buildFineAndOrderPayments(fineIds, orderIds)
            DebtType.TAX -> this.loadTaxPayments(taxIds)
        }
    }

    fun loadTaxDescription(id: Long): Single<TaxPaymentDescription> {
        // The API takes the id as a string, and only the tax's payment description is kept from
        // the response.
        return apiService.getTax(id.toString()).map { it.tax.paymentDescription }
    }

    /**
     * The parameter map is built when this is called, not when the result is subscribed, so
     * paymentSystem must already be set by then.
     */
    fun processPayment(paymentData: PaymentData) =
        apiService.createCardPayment(paymentData.debtIds, this.buildPaymentParams(paymentData))

    private fun buildFineAndOrderPayments(
        fineIds: List<Long>,
        orderIds: List<Long>
    ): Single<List<PaymentItem>> {
        // The zip emits only after both sources succeed, and an error from either fails the whole
        // result.
        return Single.zip(
            this.loadFines(fineIds),
            this.loadOrdersAndFines(orderIds),
            BiFunction { fines, orders ->
                val items: MutableList<PaymentItem> = ArrayList()
                // Fines come first and orders after them in one list, so positions and icons run
                // across both groups: two fines and one order give top, middle, bottom.
                val allItems: MutableList<Any> = ArrayList()
                allItems.addAll(fines)
                allItems.addAll(orders)
                var index: Int = 0

                for (item in allItems) {
                    when (item) {
                        is Fine -> {
                            val description = item.getOffenceShortDescriptionOrDefault(
                                context.getString(R.string.payment_item_default_description)
                            )
                            val icon: Int = iconForPosition(
                                allItems.size,
                                index
                            )
                            val paymentItem =
                                PaymentItem(PaymentRecord(item.ordinanceNumber, description, item.payableAmount, icon, item.id, PaymentData.PaymentIdKind.FINE, false))
                            items.add(paymentItem)
                        }
                        is Order -> {
                            val description: String
                            val fine: Fine? = item.fine
                            // An order whose fine is missing, or whose fine yields no description,
                            // falls back to the proxy description text.
                            if (fine != null) {
                                description = fine.getOffenceShortDescriptionOrDefault(
                                    context.getString(R.string.payment_item_default_description)
                                ) ?: context.getString(R.string.payment_item_default_proxy_description)
                            } else {
                                description = context.getString(R.string.payment_item_default_proxy_description)
                            }

                            val icon: Int = iconForPosition(
                                allItems.size,
                                index
                            )
                            val paymentItem =
                                PaymentItem(PaymentRecord(item.number, description, item.payableAmount, icon, item.id, PaymentData.PaymentIdKind.ORDER, true))
                            items.add(paymentItem)
                        }
                    }
                    // The index counts every element of the combined list, so it matches the
                    // position used for the icon.
                    index++
                }

                items
            }
        )
    }

    private fun loadFines(fineIds: List<Long>): Single<List<Fine>> {
        return database.fineDao().loadAllByIds(fineIds).map { entities -> entities.map { it.toFine() } }
    }

    private fun loadOrdersAndFines(orderIds: List<Long>): Single<List<Order>> {
        val saveOrders: TaxRepository = database.orderDao()
        // Every stored fine is loaded here, not just those for the given orders, so the lookup map
        // covers any fineId.
        val loadFines = database.fineDao()
        @Suppress("UNCHECKED_CAST")
        val ordersSingle = (saveOrders.getByIds(orderIds) as Single<List<OrderEntity>>).map { entities -> entities.map { it.toOrder() } }
        // Attaches to each order the stored fine it refers to
        return Single.zip(
            ordersSingle,
            rxSingle { loadFines.loadAll() }.map { entities ->
                entities.map { it.toFine() }.associateBy { it.id }
            },
            BiFunction { orders, finesById ->
                for (order in orders) {
                    // With duplicate fine ids, associateBy keeps the last fine for that id.
                    val fineId = order.fineId
                    // Orders with a null fineId are left unchanged. When no stored fine has a
                    // matching key, the fine becomes null.
                    if (fineId != null) {
                        order.fine = finesById[fineId]
                    }
                }

                orders
            }
        )
    }

    private fun loadTaxPayments(taxIds: List<Long>): Single<List<PaymentItem>> {
        val taxDao = database.taxDao()
        // The stored tax documents pass through mapToIds and then become PaymentItem rows in the
        // same order.
        return taxDao.observeDocuments(taxIds).map { it.mapToIds() }.map(::mapTaxList)
    }

    private fun mapTaxList(list: List<Tax>): List<PaymentItem> {
        val items: MutableList<PaymentItem> = ArrayList()
        var index: Int = 0

        for (tax in list) {
            // Icons are chosen by position within the tax list alone.
            val icon: Int = iconForPosition(list.size, index)
            val paymentItem =
                PaymentItem(PaymentRecord(tax.ordinanceNumber, tax.typeText, tax.amount, icon, tax.id, PaymentData.PaymentIdKind.TAX, tax.isIpFssp()))
            items.add(paymentItem)
            index++
        }

        return items
    }

    // Picks the button background by the item's place in the list
    private fun iconForPosition(size: Int, position: Int): Int {
        // Size 1 gives single; size 2 gives top then bottom; size 4 gives top, middle, middle,
        // bottom.
        if (size == 1) {
            return R.drawable.ic_payment_button_single
        } else if (position == 0) {
            return R.drawable.ic_payment_button_top
        } else {
            return if (position == size - 1) R.drawable.ic_payment_button_bottom else R.drawable.ic_payment_button_middle
        }
    }

    private fun buildPaymentParams(data: PaymentData): MutableMap<String, Any> {
        // A LinkedHashMap keeps keys in insertion order, so the optional keys are placed before
        // the fixed ones.
        val params: MutableMap<String, Any> = LinkedHashMap()
        var patronymic: CharSequence = data.person.patronymic
        // An empty patronymic is sent as "-" rather than as an empty string.
        if (patronymic.length == 0) {
            patronymic = "-"
        }

        val isSaveCard: Boolean? = data.isSaveCard
        // Optional values are added only when non-null, so a null leaves the key out entirely.
        if (isSaveCard != null) {
            params["isSaveCard"] = isSaveCard.toString()
        }

        val recurringTransactionId: Long? = data.recurringPaymentTransactionId
        if (recurringTransactionId != null) {
            params["recurringTransactionId"] = recurringTransactionId.toString()
        }

        val paymentType: String? = data.paymentType
        if (paymentType != null) {
            params["paymentType"] = paymentType
        }

        params["paymentSystem"] = data.paymentSystem
        params["lastName"] = data.person.surname
        params["firstName"] = data.person.name
        params["patronymic"] = patronymic
        params["type"] = data.type.value
        params["totalAmount"] = data.fullAmount.toString()
        // Stored as a Boolean, not a string like the other flags; it is true exactly when
        // getPaymentInfo passed a non-null partial amount.
        params["isPartialPayment"] = data.taxPartialPayAmount != 0L

        params["useBonuses"] = data.useBonuses.toString()
        val usePseudonative: Boolean? = data.usePseudonative
        if (usePseudonative != null) {
            // Sent as the string form of UiUtils.booleanToInt's result, not as "true" or "false".
            params["usePseudonative"] = UiUtils.booleanToInt(usePseudonative).toString()
        }

        val paymentToken: String? = data.paymentToken
        if (paymentToken != null) {
            // Without a token the key is omitted.
            params["paymentToken"] = paymentToken
        }

        return params
    }

}
