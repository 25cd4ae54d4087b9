package app.database.migrations

import D0.b_2
import G0.g_2
import ru.syredex.android.common.app.App

class Migration12To13 : b_2(12, 13) {

    override fun a(database: g_2) {
        // Existing rows get a NULL year and details of '[]'.
        database.t("ALTER TABLE taxes ADD COLUMN year INTEGER")
        database.t("ALTER TABLE taxes ADD COLUMN details TEXT NOT NULL DEFAULT '[]'")
        App.instance.repository.clearCache()
    }
}
