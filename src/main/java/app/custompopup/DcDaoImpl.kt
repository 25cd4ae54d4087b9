/*
 * Implements DcDao over the dc table with hand-written Room adapters and queries. Each insert or
 * update batch runs in one transaction through CoroutinesRoom, so the whole batch is written or
 * none of it is. findExistingIds suspends, while findByTransportId returns an RxJava Single that
 * runs the query when it is subscribed. DcDao.syncDocuments chains findExistingIds, insert and
 * update, so all of them must key on the same _id column.
 */
package app.custompopup

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.sqlite.db.SupportSQLiteStatement
import app.dc.data.DcEntity
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * Statements of DcDao on the dc table, in the form of Room's generated DAOs.
 */
class DcDaoImpl(private val db: RoomDatabase) : DcDao() {

    /**
     * Bind indices 1 to 4 follow the column order of the INSERT. With OR REPLACE, a card whose _id
     * is already stored overwrites that row instead of failing.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<DcEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `dc` (`_id`,`transport_id`,`number`,`issue_date`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: DcEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.carId)
            statement.bindString(3, entity.cardNumber)
            statement.bindString(4, entity.issueDate)
        }
    }

    /**
     * There are five placeholders: the four SET values, then the WHERE _id, so the id is bound
     * twice.
     */
    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<DcEntity>(db) {
        // OR ABORT stops the statement on a constraint violation. A card whose _id is not stored
        // matches no row and changes nothing.
        override fun createQuery(): String =
            "UPDATE OR ABORT `dc` SET `_id` = ?,`transport_id` = ?,`number` = ?,`issue_date` = ? WHERE `_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: DcEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.carId)
            statement.bindString(3, entity.cardNumber)
            statement.bindString(4, entity.issueDate)
            statement.bindLong(5, entity.id)
        }
    }

    override suspend fun insert(vararg cards: DcEntity) {
        // With true, CoroutinesRoom runs the block on Room's transaction dispatcher; the explicit
        // begin and end wrap the whole array in one transaction.
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                insertionAdapter.insert(cards)
                // This is reached only after every row is written; if any row throws,
                // endTransaction rolls back the whole batch.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun update(vararg cards: DcEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                // handleMultiple runs the UPDATE once for each card.
                updateAdapter.handleMultiple(cards)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun findExistingIds(ids: List<Long>): List<Long> {
        val sql = "SELECT _id FROM dc WHERE _id IN (" + ids.joinToString(",") { "?" } + ")"
        // The query object comes sized to the argument count and is released in the finally block
        // below.
        val statement = RoomSQLiteQuery.acquire(sql, ids.size)
        // SQLite arguments are 1-based. For example, ids [7, 9] bind the first ? to 7 and the
        // second to 9.
        ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id) }
        // false makes this a plain read outside any transaction.
        return CoroutinesRoom.execute(db, false, Callable {
            val cursor = db.query(statement)
            try {
                val result = ArrayList<Long>(cursor.count)
                // Column 0 is _id, the only selected column.
                while (cursor.moveToNext()) result.add(cursor.getLong(0))
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override fun findByTransportId(transportId: Long): Single<List<DcEntity>> {
        // The callable runs on each subscription, and each run acquires and releases its own
        // statement.
        return RxRoom.createSingle(Callable {
            val statement = RoomSQLiteQuery.acquire("SELECT * FROM dc WHERE transport_id = ?", 1)
            statement.bindLong(1, transportId)
            val cursor = db.query(statement)
            try {
                // Columns are found by name because SELECT * fixes no order; a missing column
                // throws.
                val id = cursor.getColumnIndexOrThrow("_id")
                val transport = cursor.getColumnIndexOrThrow("transport_id")
                val number = cursor.getColumnIndexOrThrow("number")
                val issueDate = cursor.getColumnIndexOrThrow("issue_date")
                val result = ArrayList<DcEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    // The constructor order id, carId, cardNumber, issueDate matches the columns
                    // _id, transport_id, number and issue_date.
                    result.add(DcEntity(cursor.getLong(id), cursor.getLong(transport), cursor.getString(number), cursor.getString(issueDate)))
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    companion object {
        /**
         * This DAO needs no type converters, so the list is empty.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
