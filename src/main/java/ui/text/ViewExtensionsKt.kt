/*
 * Collects extension helpers for window insets, TextInputLayout errors and values, bottom sheets,
 * date pickers, colour and size setters, and file paths under a "Transport" folder that use
 * external storage when it is mounted. The input helpers work together: setting a new value or
 * typing clears the error and disables its slot, and adjustErrorPadding refits the spacing of an
 * error that stays shown.
 */
package ui.text

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import api2.InternalServerException
import app.common.UiUtils
import java.io.File
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.galmelor.db.GalmelorPolicyEntity
import ru.syredex.android.R

fun Activity.setupWindowInsets(isDark: Boolean, rootView: View) {
    val listener: OnApplyWindowInsetsListener
    if (isDark) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // The decor no longer fits system windows, so the margins set by the listener are all that
        // keep content clear of the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Content goes under the status bar, so no top margin
        listener = OnApplyWindowInsetsListener { root, windowInset ->
            val insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
            // Throws ClassCastException unless rootView's layout params support margins.
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = insets.left
            params.bottomMargin = insets.bottom
            params.rightMargin = insets.right
            params.topMargin = 0
            root.layoutParams = params
            // Consuming the insets stops them reaching child views, so those views do not pad a
            // second time.
            WindowInsetsCompat.CONSUMED
        }
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, true)

        listener = OnApplyWindowInsetsListener { root, windowInset ->
            val insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top margin comes from the status bar only, while the other sides use all system
            // bars.
            val topInsets = windowInset.getInsets(WindowInsetsCompat.Type.statusBars())
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = insets.left
            params.bottomMargin = insets.bottom
            params.topMargin = topInsets.top
            params.rightMargin = insets.right
            root.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
    }
    ViewCompat.setOnApplyWindowInsetsListener(rootView, listener)
}

fun TextInputLayout.setInputError(error: String?) {
    if (error != null) {
        // An identical message is not set again, but the padding is still refit on every non-null
        // call.
        if (getError() != error) {
            setError(error)
        }
        adjustErrorPadding()
    } else {
        setError(null)
        isErrorEnabled = false
    }
}

/**
 * Example: "id=42;x" with "id=" and ";" gives "42"; a missing delimiter leaves that side of the
 * string unchanged.
 */
fun String.stripPrefixAndSuffix(after: String, before: String) = substringAfter(after).substringBefore(before)

fun TextInputLayout.adjustErrorPadding() {
    try {
        // Looks up the layout's own error view; if it does not exist yet, the null lookup throws
        // and the catch below swallows it.
        val textView = findViewById<TextView>(R.id.textinput_error)
        textView.includeFontPadding = false
        // Returns silently when the grandparent is not a ViewGroup.
        val linearLayout = textView.parent.parent as? ViewGroup ?: return
        val height = resources.getDimensionPixelSize(R.dimen.text_input_layout_error_padding_bottom)
        linearLayout.setPadding(linearLayout.paddingLeft, 0, linearLayout.paddingRight, height)
    } catch (ex: Exception) {
        UiUtils.ignoreError(ex)
    }
}

fun TextInputLayout.syncInputValue(value: String?) {
    if (value != null) {
        val text = editText?.text?.toString()
        // An unchanged value leaves the text and any error untouched.
        if (text != value) {
            UiUtils.setTextSafely(this, value)
            error = null
            isErrorEnabled = false
        }
    } else {
        // Clearing the value keeps the current error, and only refits its padding.
        editText?.text?.clear()
        val currentError = error
        if (!currentError.isNullOrBlank()) {
            adjustErrorPadding()
        }
    }
}

fun String.profileUri(): String {
    return Uri.parse(this).buildUpon().appendPath("profile").toString()
}

/**
 * Returns the Calendar, not a Date; read .time for the shifted value. A leap-day start plus one
 * year lands on the last day of February.
 */
fun Date.addYears(years: Int) = Calendar.getInstance().also { calendar ->
    calendar.time = this
    calendar.add(Calendar.YEAR, years)
}

fun TextInputLayout.addTrimmedTextListener(block: (String) -> Unit) {
    val editText = editText ?: return

    val watcher = DebouncedTextWatcher {
        // The field is read again when the delay ends, and text typed as "  abc " reaches block as
        // "abc".
        val field = this@addTrimmedTextListener.editText ?: return@DebouncedTextWatcher
        // Only changes made while the layout or its field has focus are reported, so text set from
        // code while unfocused is not echoed back to block.
        if (hasFocus()) {
            val value = field.text.toString().trim()
            block.invoke(value)
        }

        // The error is cleared whether or not block was called.
        error = null
        isErrorEnabled = false
    }

    editText.addTextChangedListener(watcher)
}

fun String.capitalize(): String {
    return if (isNotEmpty()) {
        // Only the first character changes, so "ёлка" becomes "Ёлка", while "1abc" and "" come
        // back unchanged.
        first()
            .let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + substring(1)
    } else {
        this
    }
}

fun TextView.setBackgroundTint(@ColorRes colorResId: Int) {
    // A state list lets the tint vary with the view's state.
    val colorList = ContextCompat.getColorStateList(context, colorResId)
    backgroundTintList = colorList
}

fun TextView.setTextColorRes(@ColorRes colorResId: Int) {
    val color = UiUtils.getColorCompat(context, colorResId)
    setTextColor(color)
}

fun Context.createBottomSheetDialog(view: View?, darkTheme: Boolean = false): Dialog {
    @StyleRes val style = if (darkTheme) R.style.ThemeOverlay_BottomSheetDialog_Dark
    else R.style.ThemeOverlay_BottomSheetDialog_Light
    return BottomSheetDialog(this, style).apply {
        // With outside taps ignored, and the sheet expanded and not hideable, it cannot be tapped
        // or swiped away.
        setCanceledOnTouchOutside(false)
        setOnShowListener { dialog ->
            val contentView = view?.parent as View?
            if (contentView != null) {
                val behavior = BottomSheetBehavior.from(contentView)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = false
            }
        }
    }
}

/**
 * Opens in calendar mode on the current month; the selection arrives as a Long of UTC
 * milliseconds.
 */
fun createDatePicker(): MaterialDatePicker<Long> {
    return MaterialDatePicker.Builder.datePicker()
        .setPositiveButtonText(R.string.input_select_date)
        .setTitleText(R.string.title_select_date)
        .setCalendarConstraints(createDateConstraints())
        .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        .setTheme(R.style.CalendarDatePickerDialog)
        .build()
}

fun createDateConstraints(): CalendarConstraints {
    // Only the opening month is set, with no bounds or validator, so any date can be picked.
    val today = Calendar.getInstance().timeInMillis
    return CalendarConstraints.Builder()
        .setOpenAt(today)
        .build()
}

fun Context.getTransportCacheDir(): File {
    val cacheDir = cacheDir
    // Example: mounted storage gives the external cache's Transport folder, otherwise the internal
    // cache's.
    val baseDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        externalCacheDir
    } else {
        cacheDir
    }
    return File(baseDir, "Transport")
}

fun Context.getTransportFilesDir(): File {
    val filesDir = filesDir
    val baseDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        getExternalFilesDir(null)
    } else {
        filesDir
    }
    return File(baseDir, "Transport")
}

fun Throwable.toErrorBundle(): Bundle {
    return if (this is InternalServerException) {
        // Other throwables get the shared Bundle.EMPTY instance instead of a new bundle.
        bundleOf("error_message" to error.message)
    } else {
        Bundle.EMPTY
    }
}

fun Context.getTransportFile(vehiclePlate: String, policySeries: String, policyNumber: String): File {
    val filesDir = filesDir
    val baseDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        getExternalFilesDir(null)
    } else {
        filesDir
    }
    // Series and number are joined with no separator, so series "AB" and number "0123" give folder
    // "AB0123" inside the plate folder from getTransportPlateDir.
    return File(
        baseDir,
        "Transport" + File.separator + UiUtils.removeWhitespace(vehiclePlate) + File.separator + policySeries + policyNumber
    )
}

fun Context.getTransportPlateDir(vehiclePlate: String): File {
    val filesDir = filesDir
    val baseDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        getExternalFilesDir(null)
    } else {
        filesDir
    }
    return File(baseDir, "Transport" + File.separator + UiUtils.removeWhitespace(vehiclePlate))
}

fun GalmelorPolicyEntity.listPhotoFiles(context: Context, vehiclePlate: String): Array<File> {
    val directory = context.getTransportFile(vehiclePlate, series, number)
    // Suffixes are matched case-sensitively, so ".JPG" is skipped; a missing folder gives an empty
    // array.
    return directory.listFiles { _: File?, name: String ->
        name.endsWith(".jpg") ||
            name.endsWith(".jpeg") ||
            name.endsWith(".png")
    } ?: emptyArray()
}

/**
 * Order is enter, exit, popEnter, popExit; it must be called before the add or replace it should
 * animate.
 */
fun FragmentTransaction.applyFragmentAnimations() = setCustomAnimations(
    R.anim.enter,
    R.anim.exit,
    R.anim.pop_enter,
    R.anim.pop_exit,
)

fun Resources.formatDate(expirationTimeMillis: Long?): String {
    // A null timestamp gives an empty string.
    expirationTimeMillis ?: return ""
    val date = Date(expirationTimeMillis)
    val calendar = Calendar.getInstance().also { it.time = date }
    val day = calendar[Calendar.DAY_OF_MONTH]
    // The month name is always Russian, whatever the device locale, in the form a date takes ("30 декабря 2026").
    val monthName = DateFormatSymbols(Locale("ru")).months[calendar[Calendar.MONTH]]
    val year = calendar[Calendar.YEAR]

    return getString(R.string.input_transport_expiration_date_x, day, monthName, year)
}

@Suppress("DEPRECATION")
fun Fragment.setFragmentStatusBarColor(@ColorRes colorId: Int) {
    // Does nothing while the fragment is detached, because context or activity is null then.
    context?.let { activity?.window?.statusBarColor = UiUtils.getColorCompat(it, colorId) }
}

fun TextView.setTextSizeRes(@DimenRes dimensionId: Int) {
    val textSize = resources.getDimension(dimensionId)
    // getDimension already returns scaled pixels, so passing them as PX avoids scaling twice: 16sp
    // at density 2 goes through as 32 px.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
}
