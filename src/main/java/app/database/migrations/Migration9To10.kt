package app.database.migrations

import D0.b_2
import G0.g_2

class Migration9To10 : b_2(9, 10) {
    override fun a(database: g_2) {
        // url is the primary key, so the table holds at most one response per url.
        database.t(
            "CREATE TABLE IF NOT EXISTS widgets " +
                    "(url TEXT NOT NULL, response TEXT NOT NULL, timestamp INTEGER NOT NULL, " +
                    "PRIMARY KEY(url))"
        )
    }
}
