package extensions

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/**
 * Hands the image at [uri] to the system DownloadManager, which saves it into the public
 * Pictures folder and shows a notification when done.
 */
fun saveImageToGallery(context: Context, uri: Uri) {
    val fileName = uri.lastPathSegment ?: "image_${System.currentTimeMillis()}.jpg"
    val request = DownloadManager.Request(uri)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    downloadManager.enqueue(request)
}
