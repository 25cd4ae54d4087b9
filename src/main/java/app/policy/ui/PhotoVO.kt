/*
 * Holds a photo's local file, preview URL and download URL, all optional.
 */
package app.policy.ui

import java.io.File

data class PhotoVO(
    val file: File? = null,
    val previewUrl: String? = null,
    val downloadUrl: String? = null
)
