/*
 * Downloads the body of a URL into a document URI chosen by the caller and reports the outcome as
 * Either. The copy runs on the IO dispatcher, and any exception there is caught, sent to the crash
 * logger and kept in a local variable. After the copy, the optional toast and notification are
 * chosen from that variable. On failure the target document is deleted and Failure is returned;
 * otherwise the result is Success(Unit).
 */
package app.storage

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log.DEBUG
import app.common.logMessage
import app.common.toast
import androidx.documentfile.provider.DocumentFile
import app.core.CrashlyticsLogger
import app.notifications.FileLoadNotifier
import either.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.R

class UriFileLoader(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val context: Context,
    private val crashlyticsManager: CrashlyticsLogger,
    private val fileLoadNotificationHelper: FileLoadNotifier,
) : UriDownloader {

    private val dispatcher: CoroutineDispatcher = coroutineDispatcherProvider.io()

    private val contentResolver: ContentResolver = context.contentResolver

    private val toastFunction: (resId: Int) -> Unit = { resId -> context.toast(context.getString(resId)) }

    override suspend fun download(url: String, fileUriToSaveIn: Uri, needNotification: Boolean): Either<Exception, Unit> {
        if (needNotification) {
            toastFunction(R.string.APP_ALERT_START_DOWNLOAD)
        }
        // Called before the try block, so an exception from this call reaches the caller directly
        // instead of being returned as a Failure.
        contentResolver.takePersistableUriPermission(fileUriToSaveIn, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        logMessage(DEBUG, "loading file started, $url to $fileUriToSaveIn")

        // The withContext block writes this variable and the code after it reads it, which carries
        // the outcome back from the IO dispatcher.
        var exception: Exception? = null

        withContext(context = dispatcher) {
            try {
                // Both streams are closed by use, even when copyTo throws partway through.
                java.net.URL(url).openStream().use { input ->
                    contentResolver.openOutputStream(fileUriToSaveIn)?.use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (ex: Exception) {
                crashlyticsManager.sendErrorToFirebase(ex, false)
                exception = ex
            }
            logMessage(DEBUG, "loading file finished")
        }

        if (needNotification) {
            // The same exception check picks both the toast text and which notification to show.
            toastFunction(if (exception == null) R.string.APP_ALERT_DOWNLOAD_COMPLETED else R.string.APP_ALERT_DOWNLOAD_COMPLETED_WITH_ERROR)
            if (exception == null) fileLoadNotificationHelper.showLoadingNotification(fileUriToSaveIn)
            else fileLoadNotificationHelper.showErrorNotification(fileUriToSaveIn)
        }

        // Removes whatever was partly written so that no incomplete file stays at the chosen URI.
        if (exception != null) deleteUnreadableFile(fileUriToSaveIn)

        return exception?.let { Either.Failure(it) } ?: Either.Success(Unit)
    }

    /**
     * isDeleted is false when fromSingleUri gives null or when the delete does not succeed; either
     * way it is only logged.
     */
    private suspend fun deleteUnreadableFile(fileUri: Uri) = withContext(context = dispatcher) {
        val isDeleted: Boolean =
            DocumentFile.fromSingleUri(context, fileUri)?.delete() ?: false

        logMessage(DEBUG, "loading file - deleted due to error, isDeleted: $isDeleted")
    }

}
