package app.notifications

import android.net.Uri

/** Tells the user in a notification that a file download into uri finished or failed. */
interface FileLoadNotifier {

    fun showLoadingNotification(uri: Uri)

    fun showErrorNotification(uri: Uri)
}
