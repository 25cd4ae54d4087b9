/*
 * Performs the 34→35 step by adding a feature_config table keyed by feature_name, so it holds at
 * most one nullable data value per feature.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Таблица feature_config.
 */
class FeatureConfigMigration : Migration(34, 35) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val query1 = "CREATE TABLE IF NOT EXISTS feature_config (feature_name TEXT NOT NULL, data TEXT, PRIMARY KEY(feature_name))"
        database.execSQL(query1)
    }
}
