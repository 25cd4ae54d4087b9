package app.custompopup

import app.counter.Counter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import ru.syredex.android.common.database.Database

class CountersFlowProvider(
    private val database: Database,
    private val userNotificationRepository: Counter
) {

    fun countersFlow(): Flow<Int> {
        // Emits nothing until all four sources have emitted. For example, 2 messages, 1 tax, 3
        // fines and 0 orders give 6. A sum replaced within 500 ms is dropped.
        return combine(
            userNotificationRepository.state.distinctUntilChanged(),
            database.taxesDao().countFlow().distinctUntilChanged(),
            database.finesDao().countFlow().distinctUntilChanged(),
            database.ordersDao().countFlow().distinctUntilChanged()
        ) { newMessages, taxesCount, finesCount, ordersCount ->
            newMessages + taxesCount + finesCount + ordersCount
        }.debounce(500)
    }
}
