/*
 * Builds an in-memory copy of the app database, fills it with orders and sets a message counter,
 * then reads the first value CountersFlowProvider emits, which adds the unpaid orders to the
 * unread messages.
 */
package app.custompopup

import androidx.room.Room
import app.counter.CounterImpl
import app.order.OrderEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Person

/** The app badge sums what the count queries answer: unread messages, unpaid taxes, fines and orders. */
@RunWith(RobolectricTestRunner::class)
class CountersFlowProviderTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    /**
     * An order that differs from the others only by id and status; the status is what decides
     * whether the count includes it.
     */
    private fun order(id: Long, status: String) = OrderEntity(
        id, 1500, 1500, 1500, "N$id", null, null, null, 0, "UIN$id", "order $id", "dept", "", status,
        null, null, "entity", emptyList(), false, Person("Ivan", "Ivanov", "Ivanovich"), false, null,
        10, null, null, false, null,
    )

    @Test
    fun theBadgeCountsUnpaidOrdersAndMessages() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
            .allowMainThreadQueries().build()
        db.orderDao().insert(arrayOf(order(1, "notpaid"), order(2, "notpaid"), order(3, "paid")))
        val messages = CounterImpl().apply { setValue(3) }
        // Two notpaid orders plus three messages give 5; the paid order is not counted, and the
        // fines and taxes tables stay empty.
        assertEquals(5, CountersFlowProvider(db, messages).countersFlow().first())
        db.close()
    }
}
