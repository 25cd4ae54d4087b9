/*
 * Emits one total of newMessages plus the tax, fine and order counts. It is recomputed whenever
 * any of the four flows changes, and bursts are debounced by 500 ms.
 */
package app.custompopup

import app.counter.Counter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.syredex.android.common.database.Database

class CountersFlowProvider(
    private val database: Database,
    private val userNotificationRepository: Counter
) {

    @Suppress("UNCHECKED_CAST")
    fun countersFlow(): Flow<Int> {
        // combine waits for a first value from all four flows. Each flow must emit an Int, because
        // the casts throw otherwise. Example: 2, 1, 3 and 0 sum to 6.
        return combine(
            (userNotificationRepository.state as Flow<Int>).distinctUntilChanged(),
            database.taxDao().documentsFlow.map { it as Int }.distinctUntilChanged(),
            database.fineDao().count.map { it as Int }.distinctUntilChanged(),
            database.orderDao().observeDocuments().map { it as Int }.distinctUntilChanged()
        ) { newMessages: Int, taxesCount: Int, finesCount: Int, ordersCount: Int ->
            newMessages + taxesCount + finesCount + ordersCount
        }.debounce(500)
    }
}
