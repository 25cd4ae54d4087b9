/*
 * Performs the 25→26 step by creating two popup tables keyed by a text _id. popups_doc has
 * optional doc_type and doc_number columns that popups_screen lacks.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Добавленные таблицы: popups_doc, popups_screen.
 */
class PopupsTablesMigration : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // is_shown starts at 0 for inserted rows that omit it. In SQLite the backquoted names are
        // the same identifiers as the unquoted ones.
        val queryCreateTablePopupsDoc = "CREATE TABLE IF NOT EXISTS `popups_doc` (`_id` TEXT NOT NULL, `screen` TEXT NOT NULL, `content` TEXT NOT NULL, `is_shown` INTEGER NOT NULL DEFAULT 0, `doc_type` TEXT, `doc_number` TEXT, `event_on_show` TEXT, `event_on_close` TEXT, PRIMARY KEY(`_id`))"
        database.execSQL(queryCreateTablePopupsDoc)

        val queryCreateTablePopupsScreen = "CREATE TABLE IF NOT EXISTS `popups_screen` (`_id` TEXT NOT NULL, `screen` TEXT NOT NULL, `content` TEXT NOT NULL, `is_shown` INTEGER NOT NULL DEFAULT 0, `event_on_show` TEXT, `event_on_close` TEXT, PRIMARY KEY(`_id`))"
        database.execSQL(queryCreateTablePopupsScreen)
    }
}
