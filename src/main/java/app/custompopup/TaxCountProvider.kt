/*
 * Exposes the number of tax documents as a flow: each list emission becomes its size, non-lists
 * become 0, and repeated counts are dropped.
 */
package app.custompopup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.syredex.android.common.database.Database

class TaxCountProvider(private val database: Database) {
    fun taxesCountFlow(): Flow<Int> {
        return database.taxDao().documentsFlow.map { (it as? List<*>)?.size ?: 0 }.distinctUntilChanged()
    }
}
