package app.common

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import app.format.AmountFormatter

/** An amount in kopecks as the screens show it, with the ruble sign. */
@JvmName("formatKopecks")
fun formatAmount(kopecks: Long, context: Context): String = UiUtils.formatAmount(kopecks, context)

fun Long.formatAmount(context: Context): String = UiUtils.formatAmount(this, context)

fun Long.formatAmountWithProvider(provider: AmountFormatter): String =
    UiUtils.formatAmountWithProvider(this, provider)

fun Context.getQuantityStringFormatted(@PluralsRes id: Int, count: Int, vararg args: Any): String =
    UiUtils.getQuantityString(this, id, count, *args)

fun loadFont(context: Context, @FontRes fontRes: Int): Typeface? = UiUtils.getFontCompat(context, fontRes)

fun configureWebViewMinimal(webView: WebView) = UiUtils.configureWebViewMinimal(webView)

/** The name a file at this URL is saved under. */
fun String.fileNameFromUrl(): String = UiUtils.guessFileName(this, null, null) ?: substringAfterLast('/')

fun Uri.isSyredexScheme(): Boolean = scheme == "syredex"

fun Uri.isActionHost(): Boolean = host == "action"

fun Boolean.booleanToInt(): Int = UiUtils.booleanToInt(this)
