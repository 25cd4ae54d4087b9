package app.order

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Person

/** The orders table through the app's own Room database (Database_Impl and OrderDao), as FinePreloader uses it. */
@RunWith(RobolectricTestRunner::class)
class OrderDaoTest {

    private fun order(id: Long, stsId: Long?, licenseId: Long?, innId: Long?) = OrderEntity(
        id, 1500, 1500, 1500, "N$id", null, null, null, 0, "UIN$id", "order $id", "dept", "", "notpaid",
        null, null, "entity", emptyList(), false, Person("Ivan", "Ivanov", "Ivanovich"), false, null,
        stsId, licenseId, innId, false, null,
    )

    @Test
    fun storedOrdersComeBackAndThoseOfRemovedDocumentsAreDeleted() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
            .allowMainThreadQueries().build()
        val dao = db.orderDao()
        dao.insert(arrayOf(order(1, 10, null, null), order(2, 20, null, null), order(3, null, 30, null), order(4, null, null, 40)))
        @Suppress("UNCHECKED_CAST")
        suspend fun ids() = (dao.getAll() as List<OrderEntity>).map { o -> o.id }.sorted()
        assertEquals(listOf(1L, 2L, 3L, 4L), ids())
        assertEquals("Ivanov", (dao.getAll() as List<OrderEntity>).first().person.surname)

        // FinePreloader.deleteObsoleteOrders with cars [10], no licences and no INNs left:
        dao.getLatest()            // orders of no document go
        dao.upsertAll(listOf(10L)) // orders of cars other than STS 10 go
        dao.count()                // no licence left: licence-only orders go
        dao.clearDocuments()       // no INN left: INN-only orders go
        assertEquals(listOf(1L), ids())
        db.close()
    }
}
