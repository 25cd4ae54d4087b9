/*
 * Lets migrations read legacy rows by column name without failing on schema gaps. Each read helper
 * returns its default when the column is absent, and the numeric ones also do so when the value is
 * NULL. hasTable looks a name up in sqlite_master, and mapRows turns every row into one block
 * result.
 */
package app.database.migrations

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

fun Cursor.readDouble(name: String, default: Double = 0.0): Double {
    val index = getColumnIndex(name)

    return if(index != -1 && !isNull(index)) getDouble(index) else default
}

fun Cursor.readInt(name: String, default: Int = 0): Int {
    val index = getColumnIndex(name)

    return if(index != -1 && !isNull(index)) getInt(index) else default
}

fun Cursor.readLong(name: String, default: Long = 0): Long {
    val index = getColumnIndex(name)

    return if(index != -1 && !isNull(index)) getLong(index) else default
}

fun Cursor.readString(name: String, default: String? = ""): String? {
    val index = getColumnIndex(name)

    return if(index != -1) getString(index) else default
}

fun SQLiteDatabase.hasTable(tableName: String): Boolean {
    return this.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?", arrayOf(tableName)).use { it.count > 0 }
}

fun <T> Cursor.mapRows(block: Cursor.() -> T): List<T> {
    val result = mutableListOf<T>()
    // Rewinds to the first row whatever the current position is, so an empty cursor yields an
    // empty list.
    if (moveToFirst()) {
        do {
            result.add(block())
        } while (moveToNext())
    }
    return result
}
