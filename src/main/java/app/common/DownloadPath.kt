/*
 * Returns the absolute path of the public Downloads directory each time it is invoked.
 */
package app.common

import android.os.Environment
import kotlin.jvm.internal.Lambda

internal object DownloadPath : Lambda<String>(0), Function0<String> {
    override fun invoke(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
}
