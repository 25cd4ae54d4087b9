package app.database.migrations

import android.app.Application
import androidx.room.Room
import app.core.PreferencesManager
import app.di.AppModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.syredex.android.common.database.Database

/** An installed database of version 32 opens at the current schema (Room checks each table) and keeps its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseUpgradeTest {

    @Test
    fun aVersion32DatabaseIsMigratedToTheCurrentSchemaKeepingItsRows() {
        val context = RuntimeEnvironment.getApplication()
        val installed = Room.databaseBuilder(context, Database::class.java, "vendor.db").build()
        installed.openHelper.writableDatabase.apply {
            execSQL(
                "INSERT INTO taxes (_id, status, ordinance_number, type, type_text, full_name, found_by_type, amount, is_penalties, " +
                    "file_url, execution_completion_date, progress, document_type, document_number) " +
                    "VALUES (1, 'notpaid', '18209965210000000001', 1, 'Transport tax', 'Ivanov', 1, 150000, 0, '', '', '', 'inn', '770112345678')"
            )
            // Back to version 32: what the migrations to 33, 34 and 35 add is not there yet.
            execSQL("DROP TABLE feature_config")
            execSQL("DROP TABLE taxes_united")
            execSQL("ALTER TABLE taxes DROP COLUMN group_name")
            version = 32
        }
        installed.close()

        // The app's own database, with every migration it registers.
        val upgraded = AppModule().run { provideDatabase(context, provideMoshi(), PreferencesManager(context)) }
        val db = upgraded.openHelper.writableDatabase
        assertEquals(35, db.version)
        db.query("SELECT ordinance_number, amount, group_name FROM taxes").use { c ->
            c.moveToFirst()
            assertEquals(listOf("18209965210000000001", "150000", null), (0..2).map { c.getString(it) })
        }
        db.execSQL("INSERT INTO feature_config (feature_name, data) VALUES ('fuel', '{}')")
        upgraded.close()
    }
}
