package common

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import app.common.DownloadPath
import java.io.File

fun Drawable.tintDrawable(@ColorInt color: Int): Drawable = apply { DrawableCompat.setTint(this, color) }

fun ImageView.setImageTint(@ColorInt color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

fun Context.hideSoftKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun <T> T?.requireValue(): T = this ?: throw IllegalStateException("Required value is null")

/** Where a downloaded file of this name is saved: the public Downloads folder. */
fun String.cachedFilePath(): String = File(DownloadPath(), this).absolutePath

@JvmName("cachedFilePathFor")
fun cachedFilePath(fileName: String): String = fileName.cachedFilePath()

/** Lets the user pick where to save a file named like the last part of path. */
fun Context.createSaveFileIntent(path: String, mimeType: String): Intent =
    Intent(Intent.ACTION_CREATE_DOCUMENT)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .setType(mimeType)
        .putExtra(Intent.EXTRA_TITLE, File(path).name)
