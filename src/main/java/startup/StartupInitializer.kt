package startup

import android.content.Context
import ru.syredex.android.common.app.App

/** Runs the start-up work that needs the app's graph: each analytics sink sets itself up. */
object StartupInitializer {

    fun init(context: Context) {
        App.appComponent.analyticsTracker().init()
    }
}
