/*
 * Room migration from schema 1 to 2 that creates the user table and then copies a user kept as
 * JSON in preferences into it. migrate runs the CREATE first because migrateLegacyUser inserts
 * into that table. The copy step lives in the companion object and receives its dependencies as
 * parameters.
 */
package ru.syredex.android.common.database.migrations

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import app.core.PreferencesManager
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.core.content.contentValuesOf
import org.json.JSONException
import java.io.IOException

class Migration1To2(
        private val preferencesManager: PreferencesManager,
        private val moshi: Moshi,
) : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps the statement from failing when the table is already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS user (_id INTEGER NOT NULL, user_id INTEGER NOT NULL, salt TEXT, msisdn TEXT, email TEXT, PRIMARY KEY(_id))")

        migrateLegacyUser(database, preferencesManager, moshi)
    }

    companion object {

        /**
         * Перенос пользователя из Preferences в базу данных.
         * Если данные невалидны, то просто не переносим.
         *
         * Добавляем User в таблицу `user` с _id = 1.
         */
        fun migrateLegacyUser(
                database: SupportSQLiteDatabase,
                preferencesManager: PreferencesManager,
                moshi: Moshi,
        ) {
            // An empty stored string skips the copy entirely, leaving the new table empty.
            preferencesManager.getString("prefs_user")
                    .takeIf { it.isNotEmpty() }
                    ?.let { serializedUser ->
                        try {
                            // fromJson yields null for a JSON null literal and throws
                            // JsonDataException or IOException on bad data, for example a null id.
                            // Those exceptions are swallowed below, so a broken legacy value
                            // writes no row but never aborts the migration.
                            val legacyUser = moshi.adapter(TempUser::class.java).fromJson(serializedUser)

                            if (legacyUser != null && legacyUser.isValid()) {
                                val userContentValues = contentValuesOf(
                                        "_id" to 1,
                                        "user_id" to legacyUser.id,
                                        "salt" to legacyUser.salt,
                                        "msisdn" to legacyUser.msisdn,
                                        "email" to legacyUser.email,
                                )

                                // CONFLICT_REPLACE overwrites any row already stored with _id 1
                                // instead of failing.
                                database.insert("user", SQLiteDatabase.CONFLICT_REPLACE, userContentValues)
                            }
                        } catch (e: JSONException) {
                            // ignore
                        } catch (e: JsonDataException) {
                            // ignore
                        } catch (e: IOException) {
                            // ignore
                        }
                    }
        }
    }

    /**
     * Пользователь в том виде, в каком он хранился в Preferences.
     */
    @JsonClass(generateAdapter = true)
    data class TempUser(
            @Json(name = "id")
            val id: Int = 0,
            @Json(name = "salt")
            val salt: String? = null,
            @Json(name = "msisdn")
            val msisdn: String? = null,
            @Json(name = "email")
            val email: String? = null,
    ) {

        /**
         * id defaults to 0 when the JSON lacks it, so such a user counts as invalid and is not
         * copied.
         */
        fun isValid(): Boolean {
            return id > 0
        }
    }
}
