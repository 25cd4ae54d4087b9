/*
 * Small View and Context helpers: a click listener with a one-second gap, an application lookup
 * that returns null instead of throwing, a background tint from a color resource, font loading,
 * and a helper that turns null into an exception.
 */
package extensions

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.SystemClock
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/** A click listener that ignores clicks coming within a second of the last one it passed on. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // Each call keeps its own timestamp, so the one-second gap holds per listener, not across
    // views.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Clicks at 5000 and 5600 ms: the second is dropped because 600 is less than 1000. A click
        // at 6000 passes, since only accepted clicks move lastClick.
        if (now - lastClick >= 1000L) {
            lastClick = now
            onSafeClick(it)
        }
    }
}

/**
 * Returns null instead of throwing when the package manager cannot resolve the package name.
 */
fun getApplicationInfoOrNull(context: Context, packageName: String): ApplicationInfo? = try {
    context.packageManager.getApplicationInfo(packageName, 0)
} catch (e: PackageManager.NameNotFoundException) {
    null
}

fun View.setBackgroundTintRes(@ColorRes colorRes: Int) {
    // Resolves the color against the view's own context and wraps it in a single-value list, so
    // every state gets the same tint.
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

fun Context.getFontCompat(@FontRes fontRes: Int): Typeface? = ResourcesCompat.getFont(this, fontRes)

/**
 * Needed because the extension above compiles to the same JVM signature, static
 * getFontCompat(Context, int).
 */
@JvmName("getFontCompatFor")
fun getFontCompat(context: Context, @FontRes fontRes: Int): Typeface? = context.getFontCompat(fontRes)

/**
 * Returns the receiver when it is not null; otherwise throws the given error, or a new
 * IllegalStateException on each call.
 */
fun <T> T?.orThrow(error: Throwable = IllegalStateException("Required value is null")): T = this ?: throw error
