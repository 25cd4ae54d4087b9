package sdk

import android.content.Context
import com.google.firebase.FirebaseApp

/** Starts the Firebase SDK that Crashlytics, analytics and messaging run on; App catches its failure. */
object SdkInitializer {

    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
