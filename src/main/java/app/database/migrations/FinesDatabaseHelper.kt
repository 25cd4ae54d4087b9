/*
 * Opens the legacy "arts" database at version 29 with empty create and upgrade callbacks, so
 * opening it never changes its tables.
 */
package app.database.migrations

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class FinesDatabaseHelper internal constructor(context: Context) : SQLiteOpenHelper(context, "arts", null, 29) {
    override fun onCreate(db: SQLiteDatabase) {
        // no-op
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // no-op
    }
}
