package app.database.migrations

import D0.b_2
import G0.g_2

class Migration13To14 : b_2(13, 14) {

    override fun a(database: g_2) {
        // The default lets NOT NULL apply to existing fines, which get 0.
        database.t("ALTER TABLE fines ADD COLUMN days_left_to_pay INTEGER NOT NULL DEFAULT 0")
    }
}
