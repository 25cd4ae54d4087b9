/*
 * Reads and writes transport_owner rows in one RoomDatabase. An insert that ignores conflicting
 * rows and an update keyed by _id share bindOwner for the six columns. findExistingIds and
 * deleteTransports run their adapter inside one transaction through CoroutinesRoom, while
 * getByCarId returns a Single that reads the rows of one transport_id.
 */
package owner

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.Single
import app.owner.TransportCleaner
import app.owner.TransportOwnerEntity
import java.util.concurrent.Callable

/**
 * Statements of the transport_owner table, in the form of Room's generated DAOs.
 * removeMissingTransports inserts with IGNORE (findExistingIds gives -1 for a row that is stored
 * already) and updates those rows (deleteTransports).
 */
class TransportOwnerDaoImpl(private val db: RoomDatabase) : TransportCleaner() {

    /**
     * With OR IGNORE a row whose key conflicts keeps its stored values, and the insert reports -1
     * for it.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<TransportOwnerEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `transport_owner` (`_id`,`transport_id`,`surname`,`name`,`patronymic`,`address`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: TransportOwnerEntity) = bindOwner(statement, entity)
    }

    /**
     * The six columns are bound as for the insert, then the id again as parameter 7 for WHERE, so
     * _id is set to its own value. With OR ABORT a constraint conflict throws, and the transaction
     * ends without being marked successful.
     */
    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<TransportOwnerEntity>(db) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `transport_owner` SET `_id` = ?,`transport_id` = ?,`surname` = ?,`name` = ?,`patronymic` = ?,`address` = ? WHERE `_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: TransportOwnerEntity) {
            bindOwner(statement, entity)
            statement.bindLong(7, entity.id)
        }
    }

    /**
     * Parameters 1 to 6 follow the column order written in both statements.
     */
    private fun bindOwner(statement: SupportSQLiteStatement, entity: TransportOwnerEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.transportId)
        statement.bindString(3, entity.surname)
        statement.bindString(4, entity.name)
        statement.bindString(5, entity.patronymic)
        statement.bindString(6, entity.address)
    }

    /**
     * One id per entity, in list order; for three entities whose second is stored already the
     * result looks like [a, -1, c].
     */
    override suspend fun findExistingIds(orders: List<TransportOwnerEntity>): List<Long> =
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                val ids = insertionAdapter.insertAndReturnIdsList(orders)
                // Reached only when every insert succeeded; otherwise endTransaction in finally
                // rolls all of them back.
                db.setTransactionSuccessful()
                ids
            } finally {
                db.endTransaction()
            }
        })

    override suspend fun deleteTransports(orders: List<TransportOwnerEntity>) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                // Each entity updates the row with its own _id; an entity with no stored row
                // changes nothing.
                updateAdapter.handleMultiple(orders)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override fun getByCarId(transportId: Long): Single<List<TransportOwnerEntity>> {
        // The query runs on each subscription, not when getByCarId is called.
        return RxRoom.createSingle(Callable {
            val statement = RoomSQLiteQuery.acquire("SELECT * FROM transport_owner WHERE transport_id = ?", 1)
            statement.bindLong(1, transportId)
            val cursor = db.query(statement)
            try {
                // A column missing from the result makes getColumnIndexOrThrow throw, and the
                // Single fails.
                val id = cursor.getColumnIndexOrThrow("_id")
                val transport = cursor.getColumnIndexOrThrow("transport_id")
                val surname = cursor.getColumnIndexOrThrow("surname")
                val name = cursor.getColumnIndexOrThrow("name")
                val patronymic = cursor.getColumnIndexOrThrow("patronymic")
                val address = cursor.getColumnIndexOrThrow("address")
                // Sized to the row count; no matching rows gives an empty list, not an error.
                val result = ArrayList<TransportOwnerEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(
                        TransportOwnerEntity(
                            cursor.getLong(id),
                            cursor.getLong(transport),
                            cursor.getString(surname),
                            cursor.getString(name),
                            cursor.getString(patronymic),
                            cursor.getString(address),
                        )
                    )
                }
                result
            } finally {
                // Runs even when a read throws, so the cursor is closed and the statement returned
                // to the pool every time.
                cursor.close()
                statement.release()
            }
        })
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
