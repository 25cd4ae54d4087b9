package app.database.migrations

import D0.b_2
import G0.g_2

class Migration6To7 : b_2(6, 7) {
    override fun a(database: g_2) {
        // SQLite needs a non-null default to add a NOT NULL column, and existing rows get ''.
        database.t(
            "ALTER TABLE policies ADD COLUMN begin_date TEXT NOT NULL DEFAULT ''"
        )
    }
}
