/*
 * Loads the fuel payment history from the API and flattens it into one list for the adapter. The
 * list is a TextItem month header followed by that month's PaymentHistoryItemVO rows. Months run
 * newest first, and within a month payments run by date descending, with refunds first when
 * timestamps tie. All date handling goes through the private dateUtils object, which reuses one
 * Calendar and one SimpleDateFormat for every call. A date that fails to parse throws
 * ParseException inside map, so the Single ends with an error instead of a list.
 */
package app.history

import api2.ApiService
import app.common.DateTimeUtils
import app.common.observeOnMainThread
import app.usecase.ResultProducer
import payment.history.ui.TextItem
import io.reactivex.Single
import ru.syredex.android.carbox.meldetro.entity.history.MeldetroPaymentsHistoryResponse
import ru.syredex.android.carbox.meldetro.entity.history.HistoryPayment
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PaymentHistoryInteractor(
    private val api: ApiService,
) : ResultProducer<List<Any>>() {

    /**
     * Grouping runs on the API's emission scheduler; only the final result is moved to the main
     * thread.
     */
    override fun produce(): Single<List<Any>> =
        api.getFuelPaymentHistory()
            .map { response: MeldetroPaymentsHistoryResponse ->
                groupPayments(response.historyPayments)
            }
            .observeOnMainThread()

    private fun groupPayments(items: List<HistoryPayment>): List<Any> {
        if (items.isEmpty()) return emptyList()

        // Example: two March 2023 payments and one January 2023 payment give [TextItem(March
        // name), row, row, TextItem(January name), row].
        return items
            .groupBy { dateUtils.yearOf(it.date) }
            .mapValues { (_, yearItems) ->
                yearItems
                    .groupBy { dateUtils.monthKey(it.date) }
                    .toSortedMap(KeyDescComparator())
            }
            .toSortedMap(YearDescComparator())
            .flatMap { (_, months) ->
                months.flatMap { (monthKey, monthItems) ->
                    listOf<Any>(TextItem(monthKey.first)) + monthItems.sortByDateDesc().toItems()
                }
            }
    }

    /**
     * Date strings are compared as text. Because "yyyy-MM-dd HH:mm:ss" is zero-padded and runs
     * from largest to smallest unit, text order matches time order.
     */
    private fun List<HistoryPayment>.sortByDateDesc() =
        sortedWith(
            RefundFirstComparator(PaymentDateComparator())
        )

    private fun List<HistoryPayment>.toItems() = map(::toItem)

    private fun toItem(item: HistoryPayment): PaymentHistoryItemVO {
        return PaymentHistoryItemVO(
            id = item.id,
            iconUrl = item.iconUrl,
            brand = item.brand,
            date = DateTimeUtils.reformatDate(
                item.date,
                "yyyy-MM-dd HH:mm:ss",
                "dd MMMM HH:mm"
            ),
            sumInKopecks = item.sumInKopecks,
            fuelName = item.fuelName,
            fuelPriceInKopecks = item.fuelPriceInKopecks,
            type = item.type,
            fueledInMilliliters = item.fueledInMilliliters,
            receiptUrl = item.receiptUrl,
            address = item.address,
            location = item.location,
        )
    }

    private class YearDescComparator : Comparator<Int> {
        /**
         * The arguments are swapped so that larger years sort first; this ordering is used for the
         * outer year map.
         */
        override fun compare(o1: Int?, o2: Int?): Int = compareValues(o2, o1)
    }

    private class KeyDescComparator : Comparator<Pair<String, Int>> {
        /**
         * Only the second element, year*12+month, is compared, so later months come first.
         */
        override fun compare(o1: Pair<String, Int>, o2: Pair<String, Int>): Int = compareValues(o2.second, o1.second)
    }

    private class PaymentDateComparator : Comparator<HistoryPayment> {
        override fun compare(o1: HistoryPayment, o2: HistoryPayment): Int = compareValues(o2.date, o1.date)
    }

    private class RefundFirstComparator(
        private val delegate: Comparator<HistoryPayment>
    ) : Comparator<HistoryPayment> {
        /**
         * Ties on the delegate's ordering are broken by putting refunds first. If o1 is a refund
         * and o2 is not, compareValues(false, true) returns -1, so o1 sorts earlier.
         */
        override fun compare(o1: HistoryPayment, o2: HistoryPayment): Int {
            var compare = delegate.compare(o1, o2)
            if (compare != 0) return compare
            val isSecondRefund = o2.type == HistoryPayment.Type.REFUND
            val isFirstRefund = o1.type == HistoryPayment.Type.REFUND
            compare = compareValues(isSecondRefund, isFirstRefund)
            return compare
        }
    }

    private object dateUtils {

        /**
         * The second element is year*12+month. For March 2023, Calendar.MONTH is 2, giving
         * 2023*12+2 = 24278. The first element is the Russian standalone month name.
         */
        fun monthKey(date: String): Pair<String, Int> = calendar.apply {
            time = date.parseDate()
        }.run { time.toMonthKey(get(Calendar.YEAR) * 12 + get(Calendar.MONTH)) }

        fun yearOf(date: String): Int = calendar.apply {
            time = date.parseDate()
        }.run { get(Calendar.YEAR) }

        private fun Date.toMonthKey(year: Int): Pair<String, Int> = monthFormat.format(this) to year

        /**
         * A failed parse turns into ParseException, with the input as the message and 0 as the
         * error offset.
         */
        private fun String.parseDate(): Date =
            DateTimeUtils.parse(this, "yyyy-MM-dd HH:mm:ss") ?: throw ParseException(this, 0)

        /**
         * "LLLL" gives the standalone full month name, used as the header text.
         */
        private val monthFormat = SimpleDateFormat("LLLL", Locale("RU"))
        private val calendar = Calendar.getInstance()
    }
}
