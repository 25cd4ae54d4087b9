/*
 * Builds the list of status rows (InfoItem) shown for a fine or an order. It picks each row's
 * title, date text, icon and colors from the entity's flags and status string. fineInfoItems and
 * orderInfoItems test their branches in a fixed priority: deleted first, then (for fines only) the
 * order link, then the status string. For paid or closed statuses, both sort the progress list and
 * pass its first two entries to paymentInfoItems or statusInfoItems. Fixed single rows come from
 * the create helpers, the discount deadline text is computed from the current clock, and the only
 * state held is the Context used for string and plural resources.
 */
package app.webscreen

import android.content.Context
import app.common.DateUtils
import app.details.items.InfoItem
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.entities.PayStatus
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.info.InfoPresenter.InfoType.*

class InfoItemFactory(private val context: Context) {

    // Returns at most one row per branch except the paid/closed group, which can yield several;
    // "movedToOrder" and any status not listed leave the list empty. Branch order matters: a
    // deleted fine shows only the deleted row even if it is also an order fine.
    fun fineInfoItems(fine: Fine): List<InfoItem> {
        val items = mutableListOf<InfoItem>()
        when {
            // A null deletedDate still produces the deleted row, just with no date text.
            fine.isDeletedByUser -> items.add(
                createNoneItem(fine.deletedDate?.let { DateUtils.formatMillis(it, "yyyy-MM-dd HH:mm:ss") })
            )
            // Checked before the status string, so a fine linked to an order shows only the
            // open-order row whatever its fineStatus is.
            fine.isOrderFine -> items.add(createOpenOrderItem())
            else -> when (fine.fineStatus) {
                "in_progress" -> createInProgressItem().let(items::add)
                "closed", "additionalAccrual", "paid" -> {
                    // Sorting by position makes index 0 the payment step and index 1 the closing
                    // step; getOrNull gives null for missing entries, e.g. a single progress entry
                    // yields paid set and closed null, and an empty list yields both null.
                    val progress = fine.progress
                        .sortedWith { o1, o2 -> compareValues(o1.position, o2.position) }
                    val paid = progress.getOrNull(0)
                    val closed = progress.getOrNull(1)
                    val fileUrl = fine.fileUrl
                    when {
                        // Within the paid/closed group, additional accrual wins over
                        // closed-by-user, which wins over the "110" rule; only when none apply are
                        // the generic status rows built.
                        fine.isAdditionalAccrual -> items.addAll(
                            paymentInfoItems(
                                itemId = fine.fineId,
                                type = OffenceType.FINE,
                                paidStatus = paid,
                                closedStatus = closed
                            )
                        )
                        fine.isClosedByUser -> items.add(createClosedByUserItem())
                        // Compared as a string, so only the exact text "110" selects the
                        // statute-of-limitations row.
                        fine.fineStatusRule == "110" -> items.add(createStatuteOfLimitationsItem())
                        else -> items.addAll(
                            statusInfoItems(
                                itemId = fine.fineId,
                                type = OffenceType.FINE,
                                fileUrl = fileUrl,
                                fineStatus = fine.fineStatus,
                                paidStatus = paid,
                                closedStatus = closed,
                                isPaidAnotherWhere = fine.isPaidAnotherWhere
                            )
                        )
                    }
                }
                "movedToOrder" -> {}
                "notpaid" -> {
                    // The branch below is chosen by hasActiveDiscount, while key, title, icon and
                    // colors in every branch follow hasDiscount; the two are evaluated separately,
                    // so the styling does not depend on which branch was taken.
                    val hasDiscount = fine.hasDiscount()
                    when {
                        // Here the date text comes from formatDueText, i.e. from the discount
                        // deadline rather than from daysLeftToPay.
                        fine.hasActiveDiscount() -> items.add(
                            InfoItem(
                                key = if (hasDiscount) FINE_PARTIAL else FINE_NOT_PAID,
                                titleRes = if (hasDiscount) R.string.fine_details_partially_not_paid else R.string.fine_details_protocol_not_paid,
                                date = formatDueText(fine, this),
                                event = R.string.fine_details_to_protocol,
                                iconRes = if (hasDiscount) R.drawable.ic_info_order else R.drawable.ic_not_paid_timer,
                                iconTint = if (hasDiscount) R.color.orange else R.color.green_006
                            )
                        )
                        fine.isOverdue -> {
                            // abs turns a negative day count into a positive one for the plural
                            // text, e.g. daysLeftToPay of -3 gives the overdue timer with "3
                            // days"; a count of 0 leaves the date null.
                            val duration = abs(fine.daysLeftToPay)
                            val value = if (duration > 0) {
                                context.getString(
                                    R.string.fine_details_overdue_timer,
                                    context.resources.getQuantityString(R.plurals.days, duration, duration)
                                )
                            } else null
                            items.add(
                                InfoItem(
                                    key = if (hasDiscount) FINE_PARTIAL else FINE_OVERDUE,
                                    titleRes = if (hasDiscount) R.string.fine_details_partially_not_paid else R.string.fine_details_uppaid,
                                    date = value,
                                    event = R.string.fine_details_to_protocol,
                                    iconRes = if (hasDiscount) R.drawable.ic_info_order else R.drawable.ic_info_uppaid,
                                    iconTint = if (hasDiscount) R.color.orange else R.color.text_dark,
                                    textColor = if (hasDiscount) R.color.text_medium else R.color.text_dark,
                                    valueColor = if (hasDiscount) R.color.green_100 else R.color.text_dark,
                                    backgroundColor = if (hasDiscount) R.color.text_dark else R.color.notpaid_circle
                                )
                            )
                        }
                        else -> {
                            // Unlike the overdue branch there is no abs here: 5 days gives the
                            // to-pay timer, while zero or a negative count leaves the date null.
                            val value = if (fine.daysLeftToPay > 0) {
                                context.getString(
                                    R.string.fine_details_to_pay_timer,
                                    context.resources.getQuantityString(R.plurals.days, fine.daysLeftToPay, fine.daysLeftToPay)
                                )
                            } else null
                            items.add(
                                InfoItem(
                                    key = if (hasDiscount) FINE_PARTIAL else FINE_NOT_PAID,
                                    titleRes = if (hasDiscount) R.string.fine_details_partially_not_paid else R.string.fine_details_not_paid,
                                    date = value,
                                    event = R.string.fine_details_to_protocol,
                                    iconRes = if (hasDiscount) R.drawable.ic_info_order else R.drawable.ic_info_uppaid,
                                    iconTint = if (hasDiscount) R.color.orange else R.color.notpaid_circle
                                )
                            )
                        }
                    }
                }
            }
        }

        return items
    }

    // Follows the same pattern as fineInfoItems but has no order-link check and no "110" rule;
    // "notpaid" always gives one fixed row with no date, and statuses not listed return an empty
    // list.
    fun orderInfoItems(order: Order): List<InfoItem> {
        val items = mutableListOf<InfoItem>()
        when {
            order.deletedByUser -> items.add(
                createNoneItem(order.deletedDate?.let { DateUtils.formatMillis(it, "yyyy-MM-dd HH:mm:ss") })
            )
            else -> when (order.status) {
                "in_progress" -> createInProgressItem().let(items::add)
                "notpaid" -> InfoItem(
                    key = ORDER_NOT_PAID,
                    titleRes = R.string.order_details_overdue_title,
                    date = null,
                    event = R.string.fine_details_to_protocol,
                    iconRes = R.drawable.ic_info_uppaid,
                    iconTint = R.color.notpaid_circle
                ).let(items::add)
                "closed", "additionalAccrual", "paid" -> {
                    val progress = order.progress
                        .sortedWith { o1, o2 -> compareValues(o1.position, o2.position) }
                    val paid = progress.getOrNull(0)
                    val closed = progress.getOrNull(1)
                    val fileUrl = order.fileUrl
                    // For orders, isFileUrlEmpty is passed where fines pass isPaidAnotherWhere, so
                    // a true value suppresses the paid row in statusInfoItems.
                    when {
                        order.isAdditionalAccrual -> items.addAll(
                            paymentInfoItems(
                                itemId = order.id,
                                type = OffenceType.ORDER,
                                paidStatus = paid,
                                closedStatus = closed
                            )
                        )
                        order.closedByUser -> items.add(createClosedByUserItem())
                        else -> items.addAll(
                            statusInfoItems(
                                itemId = order.id,
                                type = OffenceType.ORDER,
                                fileUrl = fileUrl,
                                fineStatus = order.status,
                                paidStatus = paid,
                                closedStatus = closed,
                                isPaidAnotherWhere = order.isFileUrlEmpty
                            )
                        )
                    }
                }
            }
        }

        return items
    }

    // Produces up to three rows, none with a divider: a paid row if the payment step is marked
    // done, a closed row if the closing step is marked done, and always the additional-accrual row
    // last. Only the paid row carries itemId, and it has no url.
    private fun paymentInfoItems(itemId: Long, type: OffenceType, paidStatus: PayStatus?, closedStatus: PayStatus?): List<InfoItem> {
        val items = mutableListOf<InfoItem>()
        if (paidStatus?.status == true) {
            items.add(
                InfoItem(
                    key = when (type) {
                        // The paid row's key follows the entity type, whereas the closed row below
                        // always uses FINE_CLOSED, even for orders.
                        OffenceType.FINE -> FINE_PAID
                        OffenceType.ORDER -> ORDER_PAID
                    },
                    titleRes = R.string.fine_details_paid,
                    date = paidStatus.date?.let { DateUtils.formatShortDate(context.resources, it) },
                    event = R.string.fine_details_order,
                    iconRes = R.drawable.ic_info_paid,
                    iconTint = R.color.green_006,
                    hasDivider = false,
                    itemId = itemId
                )
            )
        }
        // A null or false closing step adds nothing here; unlike statusInfoItems there is no error
        // row for an unclosed payment.
        if (closedStatus?.status == true) {
            items.add(
                InfoItem(
                    key = FINE_CLOSED,
                    titleRes = R.string.fine_details_order_close,
                    date = closedStatus.date?.let { DateUtils.formatShortDate(context.resources, it) },
                    event = R.string.fine_details_closed_desc,
                    iconRes = R.drawable.ic_info_close,
                    iconTint = R.color.green_006,
                    hasDivider = false
                )
            )
        }
        // Appended unconditionally, so this method never returns an empty list.
        items.add(
            InfoItem(
                key = when (type) {
                    OffenceType.FINE -> FINE_ADDITIONAL_ACCRUAL
                    OffenceType.ORDER -> ORDER_ADDITIONAL_ACCRUAL
                },
                titleRes = R.string.fine_details_additional_accruals,
                date = null,
                event = when (type) {
                    OffenceType.FINE -> R.string.fine_details_additional_accrual_desc
                    OffenceType.ORDER -> R.string.order_details_website_order
                },
                iconRes = R.drawable.ic_info_additional,
                iconTint = R.color.notpaid_circle
            )
        )
        return items
    }

    // Produces zero to two rows. The paid row needs a done payment step and isPaidAnotherWhere
    // false, and it carries fileUrl as its url. After it comes a closed row when the closing step
    // is done, or an error row when that step exists but is not done and the status is "paid".
    private fun statusInfoItems(
        itemId: Long, type: OffenceType, fileUrl: String?, fineStatus: String,
        paidStatus: PayStatus?, closedStatus: PayStatus?, isPaidAnotherWhere: Boolean
    ): List<InfoItem> {
        val items = mutableListOf<InfoItem>()
        // The paid row gets a divider only when closedStatus is null, i.e. when no closing step
        // follows it; when the closing step exists but yields no row, the divider is still off.
        if (paidStatus?.status == true && !isPaidAnotherWhere) {
            items.add(
                InfoItem(
                    key = when (type) {
                        OffenceType.FINE -> FINE_PAID
                        OffenceType.ORDER -> ORDER_PAID
                    },
                    titleRes = R.string.fine_details_paid,
                    date = paidStatus.date?.let { DateUtils.formatShortDate(context.resources, it) },
                    event = R.string.fine_details_order,
                    iconRes = R.drawable.ic_info_paid,
                    iconTint = R.color.green_006,
                    url = fileUrl,
                    hasDivider = closedStatus == null,
                    itemId = itemId
                )
            )
        }

        // With no closing step at all, nothing follows the paid row; with an undone closing step
        // and a status of "closed" or "additionalAccrual", no closing row is added either.
        if (closedStatus != null) {
            if (closedStatus.status) {
                items.add(
                    InfoItem(
                        key = FINE_CLOSED,
                        titleRes = R.string.fine_details_order_close,
                        date = closedStatus.date?.let { DateUtils.formatShortDate(context.resources, it) },
                        event = R.string.fine_details_closed_desc,
                        iconRes = R.drawable.ic_info_close,
                        iconTint = R.color.green_006
                    )
                )
            } else if (fineStatus == "paid") {
                items.add(
                    InfoItem(
                        key = when (type) {
                            OffenceType.FINE -> FINE_CLOSED
                            OffenceType.ORDER -> ORDER_PAID
                        },
                        titleRes = R.string.fine_details_order_close_error,
                        date = null,
                        event = R.string.fine_details_order,
                        iconRes = R.drawable.ic_info_other,
                        iconTint = R.color.text_medium,
                        hasDivider = true
                    )
                )
            }
        }

        return items
    }

    // The date field holds a fixed resource string rather than a formatted date, resolved through
    // context on every call.
    private fun createOpenOrderItem() = InfoItem(
        key = FINE_OPEN_ORDER,
        titleRes = R.string.fine_details_open_order,
        date = context.getString(R.string.fine_details_sended_order),
        event = R.string.fine_details_open_order_desc,
        iconRes = R.drawable.ic_info_ic_dynamic_no_feed_black,
        iconTint = R.color.blue_200
    )

    // Shared by fines and orders for the "in_progress" status; it has no date.
    private fun createInProgressItem() = InfoItem(
        key = FINE_IN_PROGRESS,
        titleRes = R.string.fine_details_redirect_title,
        date = null,
        event = R.string.fine_details_redirect,
        iconRes = R.drawable.ic_info_other,
        iconTint = R.color.text_medium
    )

    // Uses the same closed icon, tint and description as the regular closed row, with its own key
    // and title.
    private fun createStatuteOfLimitationsItem() = InfoItem(
        key = FINE_STATUTE_OF_LIMITATIONS,
        titleRes = R.string.fine_details_statute_of_limitations,
        date = null,
        event = R.string.fine_details_closed_desc,
        iconRes = R.drawable.ic_info_close,
        iconTint = R.color.green_006
    )

    // Shared by deleted fines and deleted orders; the caller passes the already formatted deletion
    // time, or null.
    private fun createNoneItem(date: String?) = InfoItem(
        key = NONE,
        titleRes = R.string.fine_details_expired,
        date = date,
        event = R.string.fine_details_expired_desc,
        iconRes = R.drawable.ic_trash,
        iconTint = R.color.notpaid_circle
    )

    // Shared by fines and orders whose closed-by-user flag is set inside the paid/closed group.
    private fun createClosedByUserItem() = InfoItem(
        key = FINE_CLOSED_BY_USER,
        titleRes = R.string.fine_details_statuses_close_own_risk_title,
        date = null,
        event = R.string.fine_details_closed_by_user_desc,
        iconRes = R.drawable.ic_info_close,
        iconTint = R.color.green_006
    )

    companion object {
        // Lives in the companion, so it takes the factory as a parameter to reach its context. The
        // clock is read on each call, so the same fine can produce different text over time.
        private fun formatDueText(fine: Fine, factory: InfoItemFactory): String? {
            val now = System.currentTimeMillis()
            // A null discountDate becomes 0, which makes diff negative and always selects the
            // "soon" text.
            val discount = fine.discountDate?.let { DateUtils.parseIsoToMillis(it) } ?: 0L
            val diff = discount - now
            // The comparison is strict: a deadline three days away (diff above 86,400,000 ms)
            // shows the date as "dd MMM", while one exactly 24 hours away, 12 hours away or
            // already past shows the "soon" text.
            return if (diff > TimeUnit.DAYS.toMillis(1)) {
                factory.context.getString(R.string.fine_details_to_pay, DateUtils.formatMillis(discount, "dd MMM"))
            } else {
                factory.context.getString(R.string.fine_details_soon_to_pay)
            }
        }
    }
}
