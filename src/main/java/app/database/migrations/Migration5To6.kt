package app.database.migrations

import D0.b_2
import G0.g_2

class Migration5To6 : b_2(5, 6) {
    override fun a(database: g_2) {
        // The cards table and its rows are gone after this. IF EXISTS keeps the step from failing
        // when the table was never made.
        database.t("DROP TABLE IF EXISTS cards")

        database.t(
            "CREATE TABLE IF NOT EXISTS logs (_id INTEGER NOT NULL, timestamp INTEGER NOT NULL, " +
              "log TEXT NOT NULL, PRIMARY KEY(_id))"
        )
    }
}
