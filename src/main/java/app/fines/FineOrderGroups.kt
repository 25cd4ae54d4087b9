/*
 * Splits fines and orders into display groups, each computed once as an eager property when the
 * object is built. Fines and orders are first sorted by descending id, so every group keeps that
 * order. The groups can overlap, and some items fall into none. The helper functions read
 * properties declared further down, so they give correct results only after construction finishes.
 */
package app.fines

import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order

/**
 * Контейнер сгруппированных штрафов и постановлений.
 */
class FineOrderGroups(
    val fines: List<Fine> = emptyList(),
    val orders: List<Order> = emptyList()
) {

    /**
     * Status strings must match exactly. Fines deleted by the user and order fines are left out.
     */
    val unpaidFines: List<Fine> =
        fines.filter { it.fineStatus == "notpaid" && !it.isDeletedByUser && !it.isOrderFine }
            .sortedByDescending { it.fineId }
    val additionalAccrualFines: List<Fine> =
        fines.filter { it.fineStatus == "additionalAccrual" && !it.isDeletedByUser && !it.isOrderFine }
            .sortedByDescending { it.fineId }
    private val sortedFines = fines.sortedByDescending { it.fineId }
    private val sortedOrders = orders.sortedByDescending { it.id }

    /**
     * Combines fine groups with order groups declared below.
     */
    fun hasAccrualItems(): Boolean = additionalAccrualFines.isNotEmpty() || pendingOrders.isNotEmpty()
    fun hasUnpaidItems(): Boolean = unpaidFines.isNotEmpty() || expiredOrders.isNotEmpty()

    /**
     * Counts every input item, including deleted ones and those in no group.
     */
    fun getTotalCount() = fines.size + orders.size

    // Штрафы
    val unpaidNoticeFines = unpaidFines.filter { it.isOverdue }
    /**
     * A fine that is both overdue and has an active discount appears here and in
     * unpaidNoticeFines.
     */
    val unpaidRecentFines = unpaidFines.filter { it.hasActiveDiscount() }
    /**
     * Holds unpaid fines that are in neither of the two lists above.
     */
    val otherFines =
        unpaidFines.filter { !it.hasActiveDiscount() && !it.isOverdue && !it.isAdditionalAccrual }
    /**
     * Holds fines flagged isDeletedByUser that are not order fines.
     */
    val paidFines = sortedFines.filter { it.isDeletedByUser && !it.isOrderFine }
    val overdueFines = sortedFines.filter { it.isFinished && !it.isDeletedByUser }
    val partiallyPaidFines = sortedFines.filter { it.isMovedToOrder && !it.isDeletedByUser }
    val disputedFines = sortedFines.filter { it.isInProgress && !it.isDeletedByUser && !it.isOrderFine }

    // Постановления
    val paidOrders = sortedOrders.filter { it.deletedByUser }
    val activeOrders = sortedOrders.filter { it.isFinished && !it.deletedByUser }
    val expiredOrders = sortedOrders.filter { it.isNotPaid && !it.deletedByUser && !it.isAdditionalAccrual }
    val pendingOrders = sortedOrders.filter { it.isAdditionalAccrual && !it.deletedByUser }
    val cancelledOrders = sortedOrders.filter { it.isInProgress && !it.deletedByUser }
}
