/*
 * Adds a nullable year column and a details column defaulting to '[]' to taxes, then clears the
 * stored auto-update time of the tax preload repository.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.syredex.android.common.app.App

class Migration12To13 : Migration(12, 13) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE taxes ADD COLUMN year INTEGER")
        database.execSQL("ALTER TABLE taxes ADD COLUMN details TEXT NOT NULL DEFAULT '[]'")
        App.instance.taxPreloadRepository().clearAutoUpdateTime()
    }
}
